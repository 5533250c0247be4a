// Stand-in for the transport's work initializer: keeps its inputs.
package m3;

public class WorkInitializer {
    public final Object a, b, c, d;

    public WorkInitializer(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

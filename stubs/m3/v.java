// Stand-in for the transport's work initializer: keeps its inputs.
package m3;

public class v {
    public final Object a, b, c, d;

    public v(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

// Stand-in for the instance factory of the dependency injection library.
package e;

public class a_2 implements n1.b_2 {
    public final Object a;

    public a_2(Object instance) {
        a = instance;
    }

    @Override
    public Object get() {
        return a;
    }
}

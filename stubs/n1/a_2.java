// Stand-in for the caching provider of the dependency injection library: b asks a once;
// c gives what a provider gives, or a value that is no provider.
package n1;

public class a_2 implements q3.a_2 {
    public final q3.a_2 a;
    public Object b;

    private a_2(q3.a_2 provider) {
        a = provider;
    }

    public static q3.a_2 a(q3.a_2 provider) {
        return new a_2(provider);
    }

    public static Object c(Object value) {
        return value instanceof q3.a_2 ? ((q3.a_2) value).get() : value;
    }

    @Override
    public synchronized Object get() {
        if (b == null) b = a.get();
        return b;
    }
}

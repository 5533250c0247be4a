// Stand-in for a collector of the datastore library that passes values on to b.
package j0;

import n4.c_2;
import v3.g_2;

public class s_2 implements c_2 {
    public final int a;
    public final c_2 c;

    public s_2(int kind, c_2 collector) {
        a = kind;
        c = collector;
    }

    @Override
    public Object b(Object value, g_2 continuation) {
        return c.b(value, continuation);
    }
}

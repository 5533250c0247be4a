// Stand-in for the safe collector of the coroutines library: passes values on to d.
package o4;

import kotlin.coroutines.CoroutineContext;

import n4.c_2;
import v3.g_2;

public class i_2 extends v3.c_2 implements c_2 {
    public final c_2 d;

    public i_2(c_2 collector, CoroutineContext context) {
        super(null);
        d = collector;
        c = context;
    }

    @Override
    public Object b(Object value, g_2 continuation) {
        return d.b(value, continuation);
    }
}

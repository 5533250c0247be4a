// Stand-in for the datastore library's wrapper of a transform: runs the block d.
package n0;

import b4.p_2;
import v3.g_2;

public class c_2 extends v3.c_2 implements p_2 {
    public final p_2 d;
    public final int e;

    public c_2(p_2 block, Object completion, int kind) {
        super((g_2) completion);
        d = block;
        e = kind;
    }

    @Override
    public Object e(Object argument, Object continuation) {
        return d.e(argument, continuation);
    }
}

// Stand-in for the datastore library's wrapper of a transform: runs the block d.
package n0;

import b4.SuspendBlock;
import v3.g_2;

public class c_2 extends v3.ContinuationImpl implements SuspendBlock {
    public final SuspendBlock d;
    public final int e;

    public c_2(SuspendBlock block, Object completion, int kind) {
        super((g_2) completion);
        d = block;
        e = kind;
    }

    @Override
    public Object invoke(Object argument, Object continuation) {
        return d.invoke(argument, continuation);
    }
}

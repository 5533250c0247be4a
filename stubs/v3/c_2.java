// Stand-in for the continuation base of the Kotlin runtime: a its completion, c its context,
// b whether it is released; resuming runs i and hands a finished result on to a.
package v3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class c_2 implements g_2 {
    public final g_2 a;
    public CoroutineContext c;
    public boolean b;

    public c_2(g_2 completion) {
        a = completion;
        c = completion == null ? EmptyCoroutineContext.INSTANCE : completion.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        return c;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = i(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && a != null) a.resumeWith(outcome);
    }

    protected Object i(Object result) {
        return result;
    }

    public void n() {
        b = true;
    }
}

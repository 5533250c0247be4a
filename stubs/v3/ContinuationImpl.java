// Stand-in for the continuation base of the Kotlin runtime: its completion, its context and
// whether it is released; resuming runs invokeSuspend and hands a finished result on.
package v3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ContinuationImpl implements g_2 {
    public final g_2 completion;
    public CoroutineContext context;
    public boolean released;

    public ContinuationImpl(g_2 completion) {
        this.completion = completion;
        context = completion == null ? EmptyCoroutineContext.INSTANCE : completion.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) completion.resumeWith(outcome);
    }

    protected Object invokeSuspend(Object result) {
        return result;
    }

    public void releaseIntercepted() {
        released = true;
    }
}

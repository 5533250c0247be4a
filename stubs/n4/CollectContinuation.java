// Stand-in for the frame of a flow's collect: its flow, its collector, the result it resumes
// with and its label; resuming calls collect again with the sign bit of the label set.
package n4;

public class CollectContinuation extends v3.ContinuationImpl {
    public final Object flow;
    public v3.ContinuationImpl collector;
    public Object result;
    public int label;

    public CollectContinuation(Object owner, v3.ContinuationImpl completion) {
        super(completion);
        flow = owner;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ((Flow) flow).collect(null, this);
    }
}

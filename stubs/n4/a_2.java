// Stand-in for the frame of a flow's collect: d its flow, e its collector, f the result it
// resumes with, h its state; resuming calls collect again with the sign bit of h set.
package n4;

public class a_2 extends v3.c_2 {
    public final Object d;
    public v3.c_2 e;
    public Object f;
    public int h;

    public a_2(Object owner, v3.c_2 completion) {
        super(completion);
        d = owner;
    }

    @Override
    protected Object i(Object result) {
        f = result;
        h |= Integer.MIN_VALUE;
        return ((b_2) d).e(null, this);
    }
}

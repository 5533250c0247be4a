// Stand-in for a merged class: the edit-text helper of the emoji library (EditText), a flow that
// emits b, and factories (kinds 11, 16) whose product holds what their inputs give.
package a2;

import android.widget.EditText;

import dagger.internal.Factory;

public class g_2 implements n4.Flow, Factory<Object> {
    public final int a;
    public final Object b, c;

    public g_2(EditText editText) {
        this(0, editText, null);
    }

    public g_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public Object collect(n4.FlowCollector collector, v3.ContinuationImpl continuation) {
        return collector.emit(b, continuation);
    }

    @Override
    public Object get() {
        return new g_2(a, b_2.given(b), b_2.given(c));
    }
}

// Stand-in for a merged runnable of the activity library; kind 6 shows the soft keyboard for its view.
package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class m_2 implements Runnable {
    public final int a;
    public final View b;

    public m_2(int kind, View view) {
        a = kind;
        b = view;
    }

    @Override
    public void run() {
        b.getContext().getSystemService(InputMethodManager.class).showSoftInput(b, 0);
    }
}

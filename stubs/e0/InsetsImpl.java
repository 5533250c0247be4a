// Stand-in for the window insets implementation of the core library.
package e0;

import android.view.WindowInsets;

public class InsetsImpl {
    public final WindowInsets a;

    public InsetsImpl(WindowInsets insets) {
        a = insets;
    }

    public boolean m() {
        return a.isConsumed();
    }
}

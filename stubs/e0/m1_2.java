// Stand-in for the window insets of the core library, over the platform insets.
package e0;

import android.view.WindowInsets;

public class m1_2 {
    public final InsetsImpl a;

    public m1_2(WindowInsets insets) {
        a = new InsetsImpl(insets);
    }

    @SuppressWarnings("deprecation")
    public int d() {
        return a.a.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m1_2 && a.a.equals(((m1_2) other).a.a);
    }

    @Override
    public int hashCode() {
        return a.a.hashCode();
    }
}

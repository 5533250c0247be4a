// Stand-in for the window insets listener of the core library.
package e0;

import android.view.View;

public interface q_2 {
    m1_2 f(View view, m1_2 insets);
}

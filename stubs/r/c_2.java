// Stand-in for the layout params of the coordinator layout.
package r;

import android.widget.FrameLayout;

public class c_2 extends FrameLayout.LayoutParams {
    public c_2(int width, int height) {
        super(width, height);
    }
}

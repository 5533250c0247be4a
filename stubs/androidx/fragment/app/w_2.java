// Stand-in for the fragment activity: i its fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class w_2 extends Activity {
    public final l0_2 i = new l0_2();
}

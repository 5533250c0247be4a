// Stand-in for the fragment activity and its fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final FragmentManager fragmentManager = new FragmentManager();
}

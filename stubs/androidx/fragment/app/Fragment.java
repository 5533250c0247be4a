// Stand-in for a fragment; it keeps the last activity result it was given.
package androidx.fragment.app;

import android.content.Intent;

public class Fragment {
    public int requestCode, resultCode;
    public Intent data;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}

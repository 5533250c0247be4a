// Stand-in for a fragment; a, b, c keep the last activity result it was given.
package androidx.fragment.app;

import android.content.Intent;

public class u_2 {
    public int a, b;
    public Intent c;

    public void o(int requestCode, int resultCode, Intent data) {
        a = requestCode;
        b = resultCode;
        c = data;
    }
}

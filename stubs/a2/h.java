// Stand-in for the web bridge's logger.
package a2;

import android.util.Log;

public class h {
    public static void o(String message) {
        Log.w("Capacitor", message);
    }
}

// Stand-in for the web bridge's logger.
package com.getcapacitor;

import android.util.Log;

public class Logger {
    public static void warn(String message) {
        Log.w("Capacitor", message);
    }
}

// Stand-in for a merged class of the messaging and support libraries: the notification
// parameters of a message (b a Bundle, read by i), a content info holder (b the platform one),
// a message port (kind 3) and factories (kinds 14, 21) that keep their inputs.
package o3;

import android.os.Bundle;

public class c_2 {
    public int a;
    public Object b;
    public Object c;

    public c_2(Object value) {
        b = value;
    }

    public c_2(int kind, boolean flag) {
        a = kind;
        b = flag;
    }

    public c_2(int kind, Object value) {
        a = kind;
        b = value;
    }

    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    public String i(String key) {
        Bundle bundle = (Bundle) b;
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }
}

// Stand-in for a notification action of the support library.
package t;

import android.app.PendingIntent;

public class h {
    public final int a;
    public final CharSequence b;
    public final PendingIntent c;

    public h(int icon, CharSequence title, PendingIntent intent) {
        a = icon;
        b = title;
        c = intent;
    }
}

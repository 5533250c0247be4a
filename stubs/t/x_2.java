// Stand-in for the notification manager wrapper of the support library.
package t;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class x_2 {
    public final NotificationManager b;

    public x_2(Context context) {
        b = context.getSystemService(NotificationManager.class);
    }

    public void a(String tag, Notification notification) {
        b.notify(tag, 0, notification);
    }
}

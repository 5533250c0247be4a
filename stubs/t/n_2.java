// Stand-in for the notification builder of the support library.
package t;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class n_2 {
    public final Context a;
    public final String o;
    public final Notification v = new Notification();
    public final ArrayList<h> b = new ArrayList<>();
    public int p, j;
    public CharSequence e, f;
    public boolean k;
    public String n;
    public PendingIntent g;
    public RemoteViews r, s;
    public Bitmap h;
    public m_2 m;

    public n_2(Context context, String channelId) {
        a = context;
        o = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void d(Bitmap icon) {
        h = icon;
    }

    public void c(int flag, boolean on) {
        v.flags = on ? v.flags | flag : v.flags & ~flag;
    }

    public void e(m_2 style) {
        m = style;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(a, o)
                .setSmallIcon(v.icon).setWhen(v.when).setShowWhen(k).setDefaults(v.defaults)
                .setColor(p).setContentTitle(e).setContentText(f).setLargeIcon(h)
                .setPriority(j).setCategory(n).setContentIntent(g)
                .setCustomContentView(r).setCustomBigContentView(s);
        for (h action : b) {
            builder.addAction(new Notification.Action.Builder(action.a, action.b, action.c).build());
        }
        if (m != null) m.a(builder);
        Notification notification = builder.build();
        notification.flags |= v.flags;
        return notification;
    }
}

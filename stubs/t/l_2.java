// Stand-in for the big-text notification style of the support library.
package t;

import android.app.Notification;

public class l_2 extends m_2 {
    public CharSequence e;

    @Override
    public void a(Notification.Builder builder) {
        Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(e).setBigContentTitle(b);
        if (d) style.setSummaryText(c);
        builder.setStyle(style);
    }
}

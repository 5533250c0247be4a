// Stand-in for the notification style base of the support library.
package t;

import android.app.Notification;

public abstract class m_2 {
    public CharSequence b, c;
    public boolean d;

    public abstract void a(Notification.Builder builder);
}

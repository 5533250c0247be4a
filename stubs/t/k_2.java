// Stand-in for the big-picture notification style of the support library.
package t;

import android.app.Notification;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

public class k_2 extends m_2 {
    public IconCompat e;

    @Override
    public void a(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                .bigPicture((Bitmap) e.b).setBigContentTitle(b);
        if (d) style.setSummaryText(c);
        builder.setStyle(style);
    }
}

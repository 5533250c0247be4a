// Stand-in for the input content info of the core library (API 25 and up); a holds the platform one.
package g0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class f_2 {
    public final InputContentInfo a;

    public f_2(Uri linkUri, ClipDescription description, Uri contentUri) {
        a = new InputContentInfo(contentUri, description, linkUri);
    }
}

// Stand-in for the input content info of the core library (API 25 and up); a holds the platform one.
package g0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class InputContentInfoCompat {
    public final InputContentInfo a;

    public InputContentInfoCompat(Uri linkUri, ClipDescription description, Uri contentUri) {
        a = new InputContentInfo(contentUri, description, linkUri);
    }
}

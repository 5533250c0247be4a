// Stand-in for the content info builder of the core library.
package e0;

import android.net.Uri;
import android.os.Bundle;

public interface BuilderCompat {
    ContentInfoCompat build();

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}

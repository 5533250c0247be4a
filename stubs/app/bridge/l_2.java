// Stand-in for a WebView feature of the WebView support library. c lists the features that the
// device's WebView reports; Robolectric has none, so it starts empty.
package app.bridge;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public static final List<String> c = new ArrayList<>();
    public static final l_2 a = new l_2("WEB_MESSAGE_ARRAY_BUFFER");
    public final String d;

    public l_2(String name) {
        d = name;
    }

    public boolean b() {
        return c.contains(d);
    }
}

// Stand-in for a WebView feature of the WebView support library. webViewFeatures lists the
// features that the device's WebView reports; Robolectric has none, so it starts empty.
package app.bridge;

import java.util.ArrayList;
import java.util.List;

public class WebViewFeatureInternal {
    public static final List<String> webViewFeatures = new ArrayList<>();
    public static final WebViewFeatureInternal WEB_MESSAGE_ARRAY_BUFFER = new WebViewFeatureInternal("WEB_MESSAGE_ARRAY_BUFFER");
    public final String name;

    public WebViewFeatureInternal(String name) {
        this.name = name;
    }

    public boolean isSupportedByWebView() {
        return webViewFeatures.contains(name);
    }
}

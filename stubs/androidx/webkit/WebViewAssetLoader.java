// Stand-in for the WebView asset loader's path matcher: whether it serves http, its authority,
// its path and its handler.
package androidx.webkit;

import org.apache.cordova.engine.AssetPathHandler;

public class WebViewAssetLoader {
    public static class PathMatcher {
        public boolean httpEnabled;
        public String authority, path;
        public AssetPathHandler handler;
    }
}

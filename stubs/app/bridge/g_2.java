// Stand-in for the WebView support library's peer of a reply proxy.
package app.bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class g_2 {
    public final JsReplyProxyBoundaryInterface a;

    public g_2(JsReplyProxyBoundaryInterface proxy) {
        a = proxy;
    }
}

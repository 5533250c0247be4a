// Stand-in for the WebView support library's peer of a reply proxy.
package app.bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JavaScriptReplyProxyImpl {
    public final JsReplyProxyBoundaryInterface boundaryInterface;

    public JavaScriptReplyProxyImpl(JsReplyProxyBoundaryInterface proxy) {
        boundaryInterface = proxy;
    }
}

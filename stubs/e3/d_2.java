// Stand-in for a merged callable of the WebView support library; kind 2 makes a reply proxy's peer.
package e3;

import java.util.concurrent.Callable;

import app.bridge.JavaScriptReplyProxyImpl;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class d_2 implements Callable<Object> {
    public final int a;
    public final Object b;

    public d_2(int kind, Object value) {
        a = kind;
        b = value;
    }

    @Override
    public Object call() {
        return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) b);
    }
}

// Stand-in for a boundary interface of the WebView: the reply proxy of the page.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}

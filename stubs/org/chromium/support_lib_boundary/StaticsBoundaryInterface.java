// Stand-in for a boundary interface of the WebView: the WebView statics.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}

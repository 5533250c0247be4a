// Stand-in for a boundary interface of the WebView: a message port.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}

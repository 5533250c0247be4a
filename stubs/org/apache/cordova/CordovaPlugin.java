// Stand-in for a plugin of the hybrid web engine.
package org.apache.cordova;

public class CordovaPlugin {
    public Object pathHandler;

    public Object getPathHandler() {
        return pathHandler;
    }
}

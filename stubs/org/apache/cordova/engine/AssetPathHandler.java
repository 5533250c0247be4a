// Stand-in for the asset path handler of the web engine's client.
package org.apache.cordova.engine;

public class AssetPathHandler {
    public SystemWebViewClient client;
    public SystemWebViewEngine engine;
}

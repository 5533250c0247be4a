// Stand-in for the web view client of the hybrid web engine and its engine.
package org.apache.cordova.engine;

public class SystemWebViewClient {
    public SystemWebViewEngine parentEngine;
}

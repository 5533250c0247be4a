// Stand-in for the hybrid web engine: its WebView and its plugin manager.
package org.apache.cordova.engine;

import android.webkit.WebView;

import org.apache.cordova.PluginManager;

public class SystemWebViewEngine {
    public WebView webView;
    public PluginManager pluginManager;
}

// Stand-in for the plugin manager of the hybrid web engine: its plugins by name.
package org.apache.cordova;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    public final Map<String, CordovaPlugin> pluginMap = new LinkedHashMap<>();
}

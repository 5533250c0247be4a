// Stand-in for the plugin manager of the hybrid web engine: its plugin entries by name.
package org.apache.cordova;

import java.util.LinkedHashMap;
import java.util.Map;

import t4.m_2;

public class PluginManager {
    public final Map<String, m_2> a = new LinkedHashMap<>();
}

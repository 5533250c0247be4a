// Stand-in for the web bridge's checked exception for plugin loading.
package com.getcapacitor;

public class PluginLoadException extends Exception {
    public PluginLoadException(String message) {
        super(message);
    }
}

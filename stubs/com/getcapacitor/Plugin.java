// Stand-in for the plugin base class of the web bridge.
package com.getcapacitor;

public class Plugin {
}

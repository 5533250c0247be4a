// Stand-in for the web bridge's checked exception for plugin loading.
package com.getcapacitor;

public class i0_2 extends Exception {
    public i0_2(String message) {
        super(message);
    }
}

// Stand-in for the owner of the page's message handler.
package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.a0_2;

public class c_2 {
    public a0_2 c;
}

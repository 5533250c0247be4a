// Stand-in for the page's message handler of the web bridge: keeps what it is posted; d holds
// the reply proxy.
package com.getcapacitor;

import java.util.ArrayList;
import java.util.List;

public class a0_2 {
    public final List<String> a = new ArrayList<>();
    public Object d;

    public void postMessage(String message) {
        a.add(message);
    }
}

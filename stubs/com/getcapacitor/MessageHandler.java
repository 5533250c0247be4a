// Stand-in for the page's message handler of the web bridge: keeps what it is posted and the
// reply proxy.
package com.getcapacitor;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler {
    public final List<String> messages = new ArrayList<>();
    public Object javaScriptReplyProxy;

    public void postMessage(String message) {
        messages.add(message);
    }
}

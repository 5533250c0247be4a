// Stand-in for the web message listener of the page's message handler.
package com.getcapacitor;

public class MessageHandlerListener {
    public MessageHandler messageHandler;
}

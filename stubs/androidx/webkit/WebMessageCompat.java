// Stand-in for a web message of the WebView support library: its type (0 string) and its data.
package androidx.webkit;

public class WebMessageCompat {
    public int type;
    public Object data;

    public WebMessageCompat() {
    }

    public WebMessageCompat(String data) {
        this.data = data;
    }
}

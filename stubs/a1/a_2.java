// Stand-in for a web message of the WebView support library: a is its type (0 string), b its data.
package a1;

public class a_2 {
    public int a;
    public Object b;

    public a_2() {
    }

    public a_2(String data) {
        b = data;
    }
}

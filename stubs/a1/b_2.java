// Stand-in for a path matcher of the WebView asset loader.
package a1;

import u4.d_2;

public class b_2 {
    public boolean a;
    public String b, c;
    public d_2 d;
}

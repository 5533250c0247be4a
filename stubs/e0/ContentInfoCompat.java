// Stand-in for the content info of the core library; a holds the platform content info.
package e0;

import o3.c_2;

public class ContentInfoCompat {
    public final c_2 a;

    public ContentInfoCompat(c_2 compat) {
        a = compat;
    }
}

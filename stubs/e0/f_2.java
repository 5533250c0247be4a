// Stand-in for the content info of the core library; a holds the platform content info.
package e0;

import o3.c_2;

public class f_2 {
    public final c_2 a;

    public f_2(c_2 compat) {
        a = compat;
    }
}

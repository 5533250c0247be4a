// Stand-in for a merged class: the notification part of a push message, or the transport's
// uploader whose fields its builder sets.
package k;

import o3.c_2;

public class h3_2 {
    public Object b, c, d, e, f, g, h;

    public h3_2() {
    }

    public h3_2(c_2 params) {
        b = params.i("title");
        c = params.i("body");
        d = params.i("image");
        e = params.i("tag");
        g = params.i("android_channel_id");
    }
}

// Stand-in for the icon holder of the support library; type 1 holds a Bitmap in b.
package androidx.core.graphics.drawable;

public class IconCompat {
    public final int a;
    public Object b;

    public IconCompat(int type) {
        a = type;
    }
}

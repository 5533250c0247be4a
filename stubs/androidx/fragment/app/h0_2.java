// Stand-in for a launch of the fragment manager waiting for a result: b who, c request code.
package androidx.fragment.app;

public class h0_2 {
    public String b;
    public int c;
}

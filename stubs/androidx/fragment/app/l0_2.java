// Stand-in for the fragment manager: F the launches waiting for a result, c its fragments,
// a how often it prepared its menu, b whether it was resumed.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class l0_2 {
    public final ArrayDeque<h0_2> F = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();
    public int a;
    public boolean b;

    public void t() {
        a++;
    }

    public void O() {
        b = true;
    }
}

// Stand-in for the menu provider of the fragment manager a.
package androidx.fragment.app;

public class d0_2 {
    public l0_2 a;
}

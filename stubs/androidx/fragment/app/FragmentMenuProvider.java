// Stand-in for the menu provider of a fragment manager.
package androidx.fragment.app;

public class FragmentMenuProvider {
    public FragmentManager fragmentManager;
}

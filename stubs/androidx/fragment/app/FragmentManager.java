// Stand-in for the fragment manager: the launches waiting for a result, its fragments, how often
// it prepared its menu and whether it was resumed.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class FragmentManager {
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
    public int preparedMenus;
    public boolean resumed;

    public void dispatchPrepareOptionsMenu() {
        preparedMenus++;
    }

    public void dispatchResume() {
        resumed = true;
    }
}

// Stand-in for the fragment store of the fragment manager: its fragments by who.
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

public class FragmentStore {
    public final Map<String, Fragment> fragments = new HashMap<>();

    public Fragment findFragmentByWho(String who) {
        return fragments.get(who);
    }
}

// Stand-in for the fragment store of the fragment manager: a its fragments by who.
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

public class FragmentStore {
    public final Map<String, u_2> a = new HashMap<>();

    public u_2 e(String who) {
        return a.get(who);
    }
}

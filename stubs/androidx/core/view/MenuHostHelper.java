// Stand-in for the menu host of the core library: c its menu providers.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.d0_2;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<d0_2> c = new CopyOnWriteArrayList<>();
}

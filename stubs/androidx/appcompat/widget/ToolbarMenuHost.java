// Stand-in for the toolbar's menu host, a helper of the core library: its menu providers.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.FragmentMenuProvider;

public class ToolbarMenuHost {
    public final CopyOnWriteArrayList<FragmentMenuProvider> menuProviders = new CopyOnWriteArrayList<>();
}

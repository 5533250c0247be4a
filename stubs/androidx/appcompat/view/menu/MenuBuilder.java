// Stand-in for a menu of the appcompat library and its callback; closed is set once the menu closes.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    public boolean closed;

    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
        closed = true;
    }

    public interface Callback {
        void onMenuModeChange(MenuBuilder menu);

        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
    }
}

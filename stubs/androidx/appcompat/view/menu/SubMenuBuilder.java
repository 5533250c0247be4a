// Stand-in for a submenu of the appcompat library: its parent menu and its item.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class SubMenuBuilder extends MenuBuilder {
    public MenuBuilder parentMenu;
    public MenuItem item;

    @Override
    public MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}

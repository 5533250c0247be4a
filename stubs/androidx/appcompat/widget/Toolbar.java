// Stand-in for the toolbar of the appcompat library: its action menu view and its menu host.
package androidx.appcompat.widget;

public class Toolbar {
    public final ActionMenuView menuView = new ActionMenuView();
    public final ToolbarMenuHost menuHostHelper = new ToolbarMenuHost();
}

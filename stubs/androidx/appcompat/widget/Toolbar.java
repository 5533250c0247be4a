// Stand-in for the toolbar of the appcompat library: b its action menu view, H its menu host.
package androidx.appcompat.widget;

public class Toolbar {
    public final ActionMenuView b = new ActionMenuView();
    public final ToolbarMenuHost H = new ToolbarMenuHost();
}

// Stand-in for the action menu view of the appcompat library: u its presenter.
package androidx.appcompat.widget;

import k.k_2;

public class ActionMenuView {
    public k_2 u;
}

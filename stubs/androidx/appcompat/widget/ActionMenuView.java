// Stand-in for the action menu view of the appcompat library: its presenter.
package androidx.appcompat.widget;


public class ActionMenuView {
    public ActionMenuPresenter presenter;
}

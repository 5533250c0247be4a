// Stand-in for a menu of the appcompat library; a is set once the menu is closed.
package j;

public class n_2 {
    public boolean a;

    public n_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        a = true;
    }
}

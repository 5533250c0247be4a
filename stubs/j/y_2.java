// Stand-in for the menu presenter callback of the appcompat library.
package j;

public interface y_2 {
    void a(n_2 menu, boolean allMenusAreClosing);

    boolean g(n_2 subMenu);
}

// Stand-in for the action menu presenter of the appcompat library: d its menu, f its callback,
// g whether its overflow menu shows.
package k;

import j.n_2;
import j.y_2;

public class k_2 {
    public n_2 d;
    public y_2 f;
    public boolean g;

    public boolean f() {
        return g;
    }
}

// Stand-in for the menu callback of the appcompat library.
package j;

import android.view.MenuItem;

public interface l_2 {
    void h(n_2 menu);

    boolean i(n_2 menu, MenuItem item);
}

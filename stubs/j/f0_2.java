// Stand-in for a submenu of the appcompat library: z its parent, A its item.
package j;

import android.view.MenuItem;

public class f0_2 extends n_2 {
    public n_2 z;
    public MenuItem A;

    @Override
    public n_2 k() {
        return z.k();
    }
}

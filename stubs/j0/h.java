// Stand-in for the data store interface of the datastore library.
package j0;

import b4.p_2;
import n4.b_2;
import v3.g_2;

public interface h {
    b_2 getData();

    Object l(p_2 transform, g_2 continuation);
}

// Stand-in for a flow collector of the coroutines library; b takes one value.
package n4;

import v3.g_2;

public interface c_2 {
    Object b(Object value, g_2 continuation);
}

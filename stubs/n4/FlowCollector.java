// Stand-in for a flow collector of the coroutines library; emit takes one value.
package n4;

import v3.g_2;

public interface FlowCollector {
    Object emit(Object value, g_2 continuation);
}

// Stand-in for a collector of the datastore library that passes values on to c.
package j0;

import n4.FlowCollector;
import v3.g_2;

public class s_2 implements FlowCollector {
    public final int a;
    public final FlowCollector c;

    public s_2(int kind, FlowCollector collector) {
        a = kind;
        c = collector;
    }

    @Override
    public Object emit(Object value, g_2 continuation) {
        return c.emit(value, continuation);
    }
}

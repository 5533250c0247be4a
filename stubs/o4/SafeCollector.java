// Stand-in for the safe collector of the coroutines library: passes values on to its collector.
package o4;

import kotlin.coroutines.CoroutineContext;

import n4.FlowCollector;
import v3.g_2;

public class SafeCollector extends v3.ContinuationImpl implements FlowCollector {
    public final FlowCollector collector;

    public SafeCollector(FlowCollector collector, CoroutineContext context) {
        super(null);
        this.collector = collector;
        this.context = context;
    }

    @Override
    public Object emit(Object value, g_2 continuation) {
        return collector.emit(value, continuation);
    }
}

// Stand-in for a flow of the coroutines library.
package n4;

public interface Flow {
    Object collect(FlowCollector collector, v3.ContinuationImpl continuation);
}

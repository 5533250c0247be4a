// Stand-in for a suspend block of the Kotlin runtime: invoke takes its argument and continuation.
package b4;

public interface SuspendBlock {
    Object invoke(Object argument, Object continuation);
}

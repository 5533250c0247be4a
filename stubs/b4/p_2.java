// Stand-in for a suspend block of the Kotlin runtime: e takes its argument and continuation.
package b4;

public interface p_2 {
    Object e(Object argument, Object continuation);
}

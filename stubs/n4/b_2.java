// Stand-in for a flow of the coroutines library.
package n4;

public interface b_2 {
    Object e(c_2 collector, v3.c_2 continuation);
}

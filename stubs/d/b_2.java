// Stand-in for the activity result callback of the activity library.
package d;

public interface b_2 {
    void c(Object result);
}

// Stand-in for a callback interface of the appcompat library.
package k;

public interface a1_2 {
    void d(int state);

    void n(int position);
}

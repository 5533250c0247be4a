// Stand-in for a callback interface of the hybrid web engine.
package t4;

public interface d0_2 {
    void p(int position, float offset);
}

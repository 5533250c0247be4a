// Stand-in for a plugin entry of the hybrid web engine.
package t4;

public class m_2 {
    public Object a;

    public Object getPathHandler() {
        return a;
    }
}

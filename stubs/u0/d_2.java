// Stand-in for the profile install diagnostics of the profile installer.
package u0;

public interface d_2 {
    void k();

    void m(int code, Object extra);
}

// Stand-in for a clock of the transport runtime: a its kind.
package x1;

public class g_2 {
    public final int a;

    public g_2(int kind) {
        a = kind;
    }
}

// Stand-in for a launch of the fragment manager waiting for a result.
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public String who;
    public int requestCode;
}

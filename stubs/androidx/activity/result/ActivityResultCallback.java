// Stand-in for the activity result callback of the activity library.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}

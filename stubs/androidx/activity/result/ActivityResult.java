// Stand-in for an activity result of the activity library: its code and its data.
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    public int resultCode;
    public Intent data;
}

// Stand-in for an activity result of the activity library: b its code, c its data.
package d;

import android.content.Intent;

public class a_2 {
    public int b;
    public Intent c;
}

// Stand-in for the profile install receiver. Installing a profile is the device runtime's work:
// a keeps the action of the last request it received.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public String a;

    @Override
    public void onReceive(Context context, Intent intent) {
        a = intent.getAction();
    }
}

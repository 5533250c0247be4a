// Stand-in for a received push message of the messaging library.
package m3;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class t_2 {
    public final Bundle b;

    public t_2(Bundle bundle) {
        b = bundle;
    }

    public Map<String, String> a() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            Object value = b.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}

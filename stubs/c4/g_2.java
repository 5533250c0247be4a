// Stand-in for the coroutines library's check of a context: throws when it is cancelled.
package c4;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public class g_2 {
    public static void b(CoroutineContext context) {
        JobKt.ensureActive(context);
    }
}

// Stand-in for a continuation of the Kotlin runtime.
package v3;

import kotlin.coroutines.Continuation;

public interface g_2 extends Continuation<Object> {
}

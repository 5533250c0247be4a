// Stand-in for a data store of the datastore library, kept in memory: a holds its value.
package j0;

import b4.p_2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import n4.b_2;
import v3.g_2;

public class MemoryStore implements h {
    public Object a;

    public MemoryStore(Object initial) {
        a = initial;
    }

    @Override
    public b_2 getData() {
        return (collector, continuation) -> collector.b(a, continuation);
    }

    @Override
    public synchronized Object l(p_2 transform, g_2 continuation) {
        Object updated = transform.e(a, continuation);
        if (updated != IntrinsicsKt.getCOROUTINE_SUSPENDED()) a = updated;
        return updated;
    }
}

// Stand-in for a data store of the datastore library, kept in memory.
package androidx.datastore.core;

import b4.SuspendBlock;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import n4.Flow;
import v3.g_2;

public class MemoryStore implements DataStore {
    public Object value;

    public MemoryStore(Object initial) {
        value = initial;
    }

    @Override
    public Flow getData() {
        // Emits one value then ends; DataStore's data keeps emitting updates.
        return (collector, continuation) -> collector.emit(value, continuation);
    }

    @Override
    public synchronized Object updateData(SuspendBlock transform, g_2 continuation) {
        Object updated = transform.invoke(value, continuation);
        if (updated != IntrinsicsKt.getCOROUTINE_SUSPENDED()) value = updated;
        return updated;
    }
}

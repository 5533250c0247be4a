// Stand-in for the data store interface of the datastore library.
package androidx.datastore.core;

import b4.SuspendBlock;
import n4.Flow;
import v3.g_2;

public interface DataStore {
    Flow getData();

    Object updateData(SuspendBlock transform, g_2 continuation);
}

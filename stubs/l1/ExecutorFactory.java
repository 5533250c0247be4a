// Stand-in for the transport runtime's executor factory: it gives a new serial executor.
package l1;

import dagger.internal.Factory;

import java.util.concurrent.Executors;

public class ExecutorFactory implements Factory<Object> {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}

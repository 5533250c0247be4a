// Stand-in for the transport runtime's executor factory: a gives a new serial executor.
package l1;

import dagger.internal.Factory;

import java.util.concurrent.Executors;

public class m_2 implements Factory<Object> {
    public static final m_2 a = new m_2();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}

// Stand-in for the transport runtime's executor factory: a gives a new serial executor.
package l1;

import java.util.concurrent.Executors;

public class m_2 implements n1.b_2 {
    public static final m_2 a = new m_2();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}

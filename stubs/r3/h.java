// Stand-in for the unit value of the Kotlin runtime.
package r3;

import kotlin.Unit;

public class h {
    public static final Object a = Unit.INSTANCE;
}

// Stand-in for a merged class: the input content info of the core library below API 25
// (kind 8), and factories (kinds 13, 16) whose product holds what their inputs give.
package a2;

import dagger.internal.Factory;

import javax.inject.Provider;

public class b_2 implements Factory<Object> {
    public final Object a, b, c;
    public final int d;

    public b_2(Object first, Object second, Object third, int kind) {
        a = first;
        b = second;
        c = third;
        d = kind;
    }

    @Override
    public Object get() {
        return new b_2(given(a), given(b), given(c), d);
    }

    /** What an input gives: a provider's value, else the input itself. */
    static Object given(Object input) {
        return input instanceof Provider ? ((Provider<?>) input).get() : input;
    }
}

// Stand-in for a merged class: the input content info of the core library below API 25
// (kind 8), and factories (kinds 13, 16) whose product holds what their inputs give.
package a2;

import n1.a_2;

public class b_2 implements n1.b_2 {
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
        return new b_2(a_2.c(a), a_2.c(b), a_2.c(c), d);
    }
}

// Stand-in for the transport's scheduler: keeps its inputs.
package com.getcapacitor;

public class DefaultScheduler {
    public final Object a, b, c, d, e;

    public DefaultScheduler(Object a, Object b, Object c, Object d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}

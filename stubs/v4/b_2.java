// Stand-in for helpers of the WebView support library and the Kotlin runtime.
package v4;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import kotlin.ResultKt;

public class b_2 {
    public static Object castToSuppLibClass(Class<?> type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(b_2.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

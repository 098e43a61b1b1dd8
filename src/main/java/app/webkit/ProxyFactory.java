/*
 * Static helpers that build a dynamic proxy of one interface around a handler, and that reject
 * unsupported types with an explanatory error.
 */
package app.webkit;

import android.util.LruCache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public abstract class ProxyFactory {
    public static final LruCache cache = new LruCache(3);

    public static Object newProxy(Class type, InvocationHandler invocationHandler) {
        // A null handler yields null rather than a proxy.
        if (invocationHandler == null) {
            return null;
        }
        return type.cast(
                Proxy.newProxyInstance(
                        ProxyFactory.class.getClassLoader(),
                        new Class[] {type},
                        invocationHandler));
    }

    public static void unsupportedType(String typeName) {
        final String moreInfoMessage = "If you wish to display this " + typeName +
                ", use androidx.compose.foundation.Image.";
        // Always throws; this method never returns normally.
        throw new IllegalArgumentException(
                "Unsupported type: " + typeName + ". " + moreInfoMessage);
    }
}

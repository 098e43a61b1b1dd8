/*
 * Bridges a dynamic proxy to an adapter that may come from another class loader. Each call is
 * matched by declaring class name, method name and parameter types in the adapter's loader, then
 * run on the adapter.
 */
package app.webkit;

import androidx.webkit.internal.WebMessageListenerAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An InvocationHandler that forwards each call to the same-named method of the wrapped adapter,
 * resolved through the adapter's class loader.
 */
public final class ListenerInvocationHandler implements InvocationHandler {
    public final Object mAdapter;

    public ListenerInvocationHandler(WebMessageListenerAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Forwards the invocation to the wrapped adapter.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The interface is loaded again from the adapter's loader because the proxy's Method may
        // belong to a different loader, and its Class would then not match the adapter's.
        final ClassLoader loader = mAdapter.getClass().getClassLoader();
        final Class<?> listenerClass;
        try {
            // With initialize set to true, the class's static initializers run if they have not
            // already.
            listenerClass = Class.forName(method.getDeclaringClass().getName(), true, loader);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
        Class<?>[] paramTypes = method.getParameterTypes();
        try {
            final Method listenerMethod =
                    listenerClass.getDeclaredMethod(method.getName(), paramTypes);
            return listenerMethod.invoke(mAdapter, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the target exception lets callers see the adapter's own exception rather
            // than the reflection wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Missing methods or access failures become unchecked errors that name the method.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}

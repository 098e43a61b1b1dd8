/*
 * Checks that ProxyFactory.newProxy, given a ListenerInvocationHandler wrapped around a
 * WebMessageListenerAdapter, yields a WebMessageListenerBoundaryInterface whose calls reach a
 * plain listener lambda. proxyFor builds that chain for both tests. The first test follows one
 * message through the chain. The second shows that the lambda's exception reaches the caller as
 * the very same object.
 */
package app.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.webkit.internal.WebMessageListenerAdapter;
import androidx.webkit.internal.WebMessageListenerBoundaryInterface;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProxyFactoryTest {
    private static WebMessageListenerBoundaryInterface proxyFor(WebMessageListenerBoundaryInterface listener) {
        return (WebMessageListenerBoundaryInterface) ProxyFactory.newProxy(WebMessageListenerBoundaryInterface.class,
                new ListenerInvocationHandler(new WebMessageListenerAdapter(listener)));
    }

    @Test
    public void newProxyForwardsToTheAdapterAndNeedsAHandler() {
        List<String> messages = new ArrayList<>();
        proxyFor((view, message, origin, isMainFrame) -> messages.add(message)).onPostMessage(null, "hello", null, true);
        assertEquals(Collections.singletonList("hello"), messages);
        // Without a handler, newProxy returns null instead of a proxy.
        assertNull(ProxyFactory.newProxy(WebMessageListenerBoundaryInterface.class, null));
    }

    @Test
    public void handlerRethrowsTheTargetsOwnException() {
        IllegalStateException thrown = new IllegalStateException("listener failed");
        WebMessageListenerBoundaryInterface proxy = proxyFor((view, message, origin, isMainFrame) -> {
            throw thrown;
        });
        // assertSame shows that the exception was not wrapped on its way out of the proxy.
        assertSame(thrown, assertThrows(IllegalStateException.class, () -> proxy.onPostMessage(null, "x", null, false)));
    }
}

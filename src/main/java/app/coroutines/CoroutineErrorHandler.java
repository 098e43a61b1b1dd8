/*
 * Coroutine context element that acts as the exception handler for coroutines whose context
 * includes it.
 */
package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CoroutineErrorHandler() {
        // Registering under CoroutineExceptionHandler.Key is what lets coroutine code find this
        // element as the handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext ctx, Throwable ex) {
        // Uncaught exceptions are discarded.
    }
}

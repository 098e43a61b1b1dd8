package app.http2;

import h8.a0_2;
import h8.b0;
import p7.a_2;
import p7.h;

public final class CoroutineErrorHandler extends a_2 implements b0 {
    public CoroutineErrorHandler() {
        super(a0_2.b);
    }

    /**
     * Every exception is swallowed here, so failures reported to this handler leave no trace.
     */
    @Override
    public final void handleException(h ctx, Throwable ex) {
        // Uncaught exceptions are discarded.
    }
}

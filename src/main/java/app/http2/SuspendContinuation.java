package app.http2;

import r7.c;
import w8.n_2;

public final class SuspendContinuation extends c {
    public int label;

    public Object result;

    protected SuspendContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed before it is passed back in.
        this.label |= Integer.MIN_VALUE;
        return n_2.q(null, this);
    }
}

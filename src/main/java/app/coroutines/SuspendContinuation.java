/*
 * Continuation for a suspend function: on resume it stores the result, flags the label and calls
 * the owner function again with itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;

    public Object result;

    /** The suspend function this continuation resumes, called again with it. */
    public final Function2<Object, Continuation<Object>, Object> owner;

    public SuspendContinuation(Function2<Object, Continuation<Object>, Object> owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call; the low bits still hold the saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}

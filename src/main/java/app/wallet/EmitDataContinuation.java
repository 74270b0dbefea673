/*
 * Resume record for PrefsCollector.emit: on resume it stores the resumed value and calls emit
 * again, passing this continuation.
 */
package app.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitDataContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final PrefsCollector this$0;

    public EmitDataContinuation(PrefsCollector prefsCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = prefsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label distinguishes a resume from a first call. The value argument is
        // null on this path.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

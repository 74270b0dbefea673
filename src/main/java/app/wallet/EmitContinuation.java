/*
 * Resume record for PrefsCollector.emit: on resume it keeps the resumed value in result and calls
 * emit again, passing itself as the continuation.
 */
package app.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final PrefsCollector this$0;

    public EmitContinuation(PrefsCollector prefsCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = prefsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume. The emitted value is passed as null because emit
        // is re-entered, not restarted.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

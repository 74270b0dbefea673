/*
 * Resume record for WalletRepository.loadName: on resume it keeps the outcome in result and
 * re-enters loadName, with this object as its only argument.
 */
package app.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadNameContinuation extends ContinuationImpl {

    public WalletRepository L$0;

    public String L$1;

    public Object result;

    public int label;

    public final WalletRepository this$0;

    public LoadNameContinuation(WalletRepository walletRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = walletRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label lets the re-entered loadName tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadName(this);
    }
}

/*
 * Suspend lambda that builds a SwapToken describing SOL from the wallet repository and puts it
 * into tokenState. It runs once without suspending. It reads the current and total balances and
 * combines them with fixed strings and the number 9 in a new SwapToken, which then goes into the
 * holder.
 */
package app.wallet.ui3;

import app.wallet.WalletRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TokenInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletRepository model;
    public final U.Z_2 tokenState;

    public TokenInfoLoader(WalletRepository model, U.Z_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.tokenState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the repository and holder into a fresh instance for each run, and invoke
        // runs that instance's body at once.
        return new TokenInfoLoader(this.model, this.tokenState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TokenInfoLoader) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(result);
        WalletRepository wallet = model;
        // Both balances are read once when the coroutine runs, so later balance changes do not
        // reach tokenState.
        double doubleValue = wallet.getCurrentBalance().getValue();
        SwapToken info = new SwapToken("So11111111111111111111111111111111111111112", "SOL", "Solana", "asset:SolanaLogo", doubleValue, 9, wallet.getTotalBalance().getValue());
        // This replaces whatever tokenState held. A later run sets it again with the balances read
        // at that time.
        this.tokenState.setValue(info);
        return Unit.INSTANCE;
    }
}

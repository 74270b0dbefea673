/*
 * No-argument action that starts one coroutine in the held scope, working on a token repository
 * and a price quote. Mode 0 starts SubmitTransferTask and any other mode starts SaveSuspend.
 */
package app.token.detail;

import app.coroutines.CoroutineLauncher;
import app.scopes.CoroutineScopeHolder;
import app.wallet.ui3.SaveSuspend;
import app.wallet.PriceQuote;
import app.wallet.TokenRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int mode;
    public final CoroutineScopeHolder scope;
    public final TokenRepository tokenRepository;
    public final PriceQuote priceQuote;

    public LaunchAction(CoroutineScopeHolder coroutineScopeHolder, TokenRepository tokenRepository, PriceQuote priceQuote, int mode) {
        this.mode = mode;
        this.scope = coroutineScopeHolder;
        this.tokenRepository = tokenRepository;
        this.priceQuote = priceQuote;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        PriceQuote priceQuote = this.priceQuote;
        TokenRepository tokenRepository = this.tokenRepository;
        switch (mode) {
            case 0:
                // Each invoke builds a new task with a null continuation and launches it. The two
                // nulls and the trailing 3 are the same in both branches.
                CoroutineLauncher.launch(this.scope, null, null, new SubmitTransferTask(tokenRepository, priceQuote, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new SaveSuspend(tokenRepository, priceQuote, null), 3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Action that launches a coroutine with a string on a token repository. Mode 0 runs
 * WalletRequestJob and any other mode runs StoreValueCoroutine.
 */
package app.token.detail;

import app.coroutines.CoroutineLauncher;
import app.scopes.CoroutineScopeHolder;
import app.wallet.ui3.StoreValueCoroutine;
import app.wallet.TokenRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchWithText implements Function0 {
    public final int mode;
    public final CoroutineScopeHolder scope;
    public final TokenRepository tokenRepository;
    public final String text;

    public LaunchWithText(CoroutineScopeHolder coroutineScopeHolder, TokenRepository tokenRepository, String str, int mode) {
        this.mode = mode;
        this.scope = coroutineScopeHolder;
        this.tokenRepository = tokenRepository;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // The text is fixed at construction. Calling the action twice launches two separate
        // coroutines with the same text.
        String str = this.text;
        TokenRepository tokenRepository = this.tokenRepository;
        switch (mode) {
            case 0:
                CoroutineLauncher.launch(this.scope, null, null, new WalletRequestJob(tokenRepository, str, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new StoreValueCoroutine(tokenRepository, str, null), 3);
                return Unit.INSTANCE;
        }
    }
}

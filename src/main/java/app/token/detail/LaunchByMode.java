/*
 * No-argument action that launches a coroutine on a token repository with a double value. Mode 0
 * runs ApplyRateTask, 1 ApplyFeeTask, 2 UpdateAmountCoroutine, and anything else
 * SetValueCoroutine.
 */
package app.token.detail;

import app.coroutines.CoroutineLauncher;
import app.scopes.CoroutineScopeHolder;
import app.wallet.ui3.SetValueCoroutine;
import app.wallet.ui3.UpdateAmountCoroutine;
import app.wallet.TokenRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchByMode implements Function0 {
    public final int mode;
    public final CoroutineScopeHolder scope;
    public final TokenRepository tokenRepository;
    public final double value;

    public LaunchByMode(CoroutineScopeHolder coroutineScopeHolder, TokenRepository tokenRepository, double value, int mode) {
        this.mode = mode;
        this.scope = coroutineScopeHolder;
        this.tokenRepository = tokenRepository;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // The value is the one captured at construction, not read at click time. Every invoke
        // passes the same repository and value pair.
        double value = this.value;
        TokenRepository tokenRepository = this.tokenRepository;
        switch (mode) {
            case 0:
                // Each call creates a fresh task with a null continuation, so invoking twice
                // launches two coroutines.
                CoroutineLauncher.launch(this.scope, null, null, new ApplyRateTask(tokenRepository, value, null), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineLauncher.launch(this.scope, null, null, new ApplyFeeTask(tokenRepository, value, null), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineLauncher.launch(this.scope, null, null, new UpdateAmountCoroutine(tokenRepository, value, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new SetValueCoroutine(tokenRepository, value, null), 3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Action that launches a coroutine with an int value on a token repository. Mode 0 runs
 * UpdateIntValueTask and every other mode runs ApplyStepCoroutine.
 */
package app.token.detail;

import app.coroutines.CoroutineLauncher;
import app.scopes.CoroutineScopeHolder;
import app.wallet.ui3.ApplyStepCoroutine;
import app.wallet.TokenRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchScopedAction implements Function0 {
    public final int mode;
    public final int value;
    public final CoroutineScopeHolder scope;
    public final TokenRepository tokenRepository;

    public LaunchScopedAction(CoroutineScopeHolder coroutineScopeHolder, TokenRepository tokenRepository, int value, int mode) {
        this.mode = mode;
        this.scope = coroutineScopeHolder;
        this.tokenRepository = tokenRepository;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // The value is fixed when the action is built, so repeated invokes pass the same int each
        // time.
        int value = this.value;
        TokenRepository tokenRepository = this.tokenRepository;
        switch (mode) {
            case 0:
                // Each invoke builds and launches a new task with a null continuation.
                CoroutineLauncher.launch(this.scope, null, null, new UpdateIntValueTask(tokenRepository, value, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new ApplyStepCoroutine(tokenRepository, value, null), 3);
                return Unit.INSTANCE;
        }
    }
}

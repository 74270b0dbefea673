/*
 * Calls q0_2.d with onAction and a shared content value, but only while the shared state is at one
 * step. Kind 0 needs SeedMode.VERIFY, and any other kind needs a CreateWalletState whose step is
 * SAVE_SEED. Otherwise it draws nothing. State is read on every invoke, so the result follows the
 * latest value.
 */
package app.wallet.ui;

import Q.q0_2;

import U.Z_2;

import app.wallet.screens.CreateWalletLambdas;
import app.wallet.screens.CreateWalletState;
import app.wallet.screens.CreateWalletStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerifyActionHandler implements Function2 {

    public final int kind;
    public final Function0 onAction;
    public final Z_2 state;

    public VerifyActionHandler(Function0 arg1, Z_2 arg2, int arg3) {
        this.kind = arg3;
        this.onAction = arg1;
        this.state = arg2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else if ((SeedMode) this.state.getValue() == SeedMode.VERIFY) {
                    c0.b_2 content = ComposableSingletons.contentLambda;
                    q0_2.d(this.onAction, null, false, null, null, content, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0, so state must hold a CreateWalletState here.
            default: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else if (((CreateWalletState) this.state.getValue()).step == CreateWalletStep.SAVE_SEED) {
                    // Takes its content from CreateWalletLambdas.primaryLambda instead of
                    // ComposableSingletons, so the two kinds draw different content with the same
                    // onAction wiring.
                    c0.b_2 content = CreateWalletLambdas.primaryLambda;
                    q0_2.d(this.onAction, null, false, null, null, content, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

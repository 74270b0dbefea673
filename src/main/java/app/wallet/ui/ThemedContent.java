/*
 * Builds one of two content blocks from shared state, a dismiss callback and theme colors, with
 * kind choosing the block. Both branches wrap a ModeContent and a VerifyActionHandler of the
 * matching kind around state and onDismiss, then pass them to w_2.b with colors from C2_2.a. Kind
 * 0 gives a handler that shows its action when state holds SeedMode.VERIFY. Any other kind gives
 * one that shows it at CreateWalletStep.SAVE_SEED.
 */
package app.wallet.ui;

import Q.C2_2;
import Q.w_2;

import U.Z_2;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {

    public final int kind;
    public final AppColors theme;
    public final Z_2 state;
    public final Function0 onDismiss;

    public ThemedContent(AppColors arg1, Z_2 arg2, Function0 arg3, int arg4) {
        this.kind = arg4;
        this.theme = arg1;
        this.state = arg2;
        this.onDismiss = arg3;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                U.p_2 composer = (U.p_2) arg1;
                // When the low two bits of the flags equal 2 and composer.C() is true, only
                // composer.P() runs and nothing is built.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Both wrappers are built on each call with the current state and onDismiss,
                    // under fixed integer keys that differ between the two branches.
                    c0.b_2 modeContent = c0.g_2.b(-217855816, new ModeContent(this.state, 0), composer);
                    c0.b_2 verifyAction = c0.g_2.b(-1072395274, new VerifyActionHandler(this.onDismiss, this.state, 0), composer);
                    float elevation = C2_2.a;
                    // Only the theme's bg0 and text1 are used. text1 is passed twice to C2_2.a.
                    long background = this.theme.bg0;
                    long text1 = this.theme.text1;
                    w_2.b(modeContent, null, verifyAction, null, 0.0F, null, C2_2.a(background, text1, text1, composer, 18), composer, 390, 186);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 comes here and builds kind 1 wrappers.
            default: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    c0.b_2 modeContent = c0.g_2.b(-1262902247, new ModeContent(this.state, 1), composer);
                    c0.b_2 verifyAction = c0.g_2.b(750943131, new VerifyActionHandler(this.onDismiss, this.state, 1), composer);
                    float elevation = C2_2.a;
                    long background = this.theme.bg0;
                    long text1 = this.theme.text1;
                    w_2.b(modeContent, null, verifyAction, null, 0.0F, null, C2_2.a(background, text1, text1, composer, 18), composer, 390, 186);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

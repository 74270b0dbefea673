package app.wallet.ui;

import Q.w2_2;

import U.Z_2;

import app.theme.AppTypography;

import app.wallet.screens.CreateWalletState;

import kotlin.Unit;

import v.m0_2;

// Kinds 0 and 1 of ModeContent, the titles of the older create-wallet screen (its seed and words
// modes, SeedMode, and its steps, app.wallet.screens.CreateWalletState), moved out of
// ModeContent.java, which is in the build with the withdraw confirmation's text. With
// ThemedContent, VerifyActionHandler, ComposableSingletons and PreviewContent (that screen's top bar
// and its action) they wait for the names of that screen, which the first commit doesn't hold; the
// create-wallet wizard of app/wallet/ui3 is the fuller version. To bring them back, move the cases
// into ModeContent again.
public final class CreateWalletBranches {
    public final int kind;
    public final Z_2 state;

    public CreateWalletBranches(Z_2 arg1, int arg2) {
        this.kind = arg2;
        this.state = arg1;
    }

    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    int stringRes;
                    int flags;
                    // Each branch passes its own constant to m0_2.c together with its string
                    // resource. Keep each pair together when editing.
                    if ((SeedMode) this.state.getValue() == SeedMode.VERIFY) {
                        flags = -1932065131;
                        stringRes = R.string.title_words;
                    } else {
                        flags = -1932063629;
                        stringRes = R.string.title_seed;
                    }
                    w2_2.b(m0_2.c(composer, flags, stringRes, composer, false), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.textStyle(16.0F), composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Uses the current step's title string directly, with no resource lookup.
                    w2_2.b(((CreateWalletState) this.state.getValue()).step.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.textStyle(16.0F), composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}

package app.token.detail;

import app.wallet.ui.BackButtonLabel;
import app.wallet.ui.CancelButtonLabel;
import app.wallet.ui.CloseButtonLabel;
import app.wallet.ui.DismissButtonLabel;
import app.wallet.ui.DoneButtonLabel;
import app.wallet.ui.OkButtonLabel;

/**
 * Draws a button whose fixed label is picked by variant. 0 gives the token detail default, 1
 * cancel, 2 close, 3 done, 4 ok, 5 back, and any other value dismiss. onClick is passed through
 * unchanged. Variant 0, the token detail's back button, is in IconLambda.java, which is in the
 * build; the others stay here, out of the build: their labels (app.wallet.ui's CancelButtonLabel,
 * CloseButtonLabel, DoneButtonLabel, OkButtonLabel, BackButtonLabel, DismissButtonLabel) are not
 * in the first commit, and no code constructs IconLambda with them (its one caller, ContentLambda,
 * passes 0).
 */
public final class IconLambda implements l4.n_2 {
    public final int variant;
    public final l4.a_2 onClick;

    public IconLambda(int variant, l4.a_2 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int currentVariant = this.variant;
        U.p_2 composer1 = (U.p_2) composer;
        switch (currentVariant) {
            case 1: {
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = CancelButtonLabel.content;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
            case 2: {
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = CloseButtonLabel.content;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
            case 3: {
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = DoneButtonLabel.content;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
            case 4: {
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = OkButtonLabel.content;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
            case 5: {
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = BackButtonLabel.content;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
            default: {
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = DismissButtonLabel.content;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
        }
    }
}

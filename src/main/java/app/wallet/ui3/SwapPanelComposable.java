/*
 * Builds one of two text buttons, chosen by mode, whose click action is a ResetStateAction over
 * the same three state holders. Mode 0 uses reset mode 2 with TextButtonContent mode 1, and any
 * other mode uses reset mode 3 with TextButtonContent mode 2. Each pass either calls P, or fetches
 * the click action and passes it with the button content to Q.q0_2.g.
 */
package app.wallet.ui3;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwapPanelComposable implements Function2 {
    public final int mode;
    public final U.Z_2 stateOne;
    public final U.Z_2 stateTwo;
    public final U.Z_2 stateThree;
    public final AppColors colors;

    public SwapPanelComposable(U.Z_2 mutableState, U.Z_2 mutableState2, U.Z_2 mutableState3, AppColors appColors, int i) {
        this.mode = i;
        this.stateOne = mutableState;
        this.stateTwo = mutableState2;
        this.stateThree = mutableState3;
        this.colors = appColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // As a worked example for the test below, a second argument of 6 gives 6 & 3 = 2,
                // so skipping is possible, while 7 gives 3 and always draws.
                U.p_2 composer = (U.p_2) obj;
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.U(-1617652964);
                    Object remembered = composer.L();
                    // When L returns U.l_2.a, a new ResetStateAction is built and handed to e0.
                    // Any other value returned by L is used as the click action as it stands.
                    if (remembered == U.l_2.a) {
                        remembered = new ResetStateAction(this.stateOne, this.stateTwo, this.stateThree, 2);
                        composer.e0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    Q.q0_2.g(onClick, null, false, null, null, null, null, null, null, c0.g_2.b(-482066421, new TextButtonContent(this.colors, 1), composer), composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            default:
                U.p_2 composer2 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    // The default branch repeats the same steps, with its own fixed key passed to
                    // U.
                    composer2.U(-1617639479);
                    Object remembered2 = composer2.L();
                    if (remembered2 == U.l_2.a) {
                        remembered2 = new ResetStateAction(this.stateOne, this.stateTwo, this.stateThree, 3);
                        composer2.e0(remembered2);
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    composer2.q(false);
                    Q.q0_2.g(onClick2, null, false, null, null, null, null, null, null, c0.g_2.b(1414913037, new TextButtonContent(this.colors, 2), composer2), composer2, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}

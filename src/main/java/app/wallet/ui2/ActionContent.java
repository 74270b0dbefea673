/*
 * Draws one of thirty small pieces of UI content chosen by an integer variant: resource text, an
 * icon with a fixed content description, a call on Q.z_2 with bg4, or a decorated modifier chain.
 * An instance is built with a palette and a variant, then invoked with a composer and a
 * changed-flags integer. Each branch reads only those four values, applies the same low-two-bit
 * guard on changed, and returns Unit.INSTANCE.
 */
package app.wallet.ui2;

import Q.w2_2;

import app.common.StreamUtils;
import app.dialog.DeleteDialog;
import app.groupbuy.ui.GroupBuyScreensKt;
import app.icons.IconPainters;
import app.icons.SettingsIcon;
import app.res.Strings;
import app.theme.Typography;
import app.theme.SydarioColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function2 whose invoke takes the composer first and the changed flags second; swapping them
 * fails the casts inside invoke.
 */
public final class ActionContent implements Function2 {
    /**
     * Selects the switch branch. Variants 0 through 28 have their own cases, and any other value,
     * such as 29 or -1, falls to the default red delete icon.
     */
    public final int variant;
    /**
     * Palette read on every invoke; each branch picks one of bg4, text1, text2, text3, accentGreen
     * or accentRed from it.
     */
    public final SydarioColors colors;

    /**
     * Takes colors before variant, the reverse of the field order, so callers must keep this
     * argument order.
     */
    public ActionContent(SydarioColors colors, int variant) {
        this.variant = variant;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both fields are copied to locals once, so every branch of this call works from the same
        // pair.
        int variant = this.variant;
        SydarioColors colors = this.colors;
        U.p_2 composer = (U.p_2) composerObject;
        // The second argument must be a Number. intValue truncates wider types, and only the low
        // two bits are tested below.
        int changed = ((Number) changedObject).intValue();
        // Each variant draws its content unless nothing changed and the composer may skip the group.
        switch (variant) {
            case 0:
                // With changed = 6, 6 & 3 = 2, so composer.C() is consulted, and if it returns
                // true, P() runs instead of drawing. With changed = 4, 4 & 3 = 0, so the content
                // is drawn without calling C().
                if ((changed & 3) != 2 || !composer.C()) {
                    // Same call as variants 18 and 19: colors.bg4 with every other argument fixed.
                    Q.z_2.a.a(null, 0.0F, 0.0F, null, colors.bg4, composer, 196608, 15);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 1:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Text branches resolve a resource id through Strings.stringResource with the
                    // composer and pass the string to w2_2.b. Variants 1, 2, 4, 6, 8 and 21 all
                    // pair colors.text1 with Typography.text20.
                    w2_2.b(Strings.stringResource(2131689509, composer), null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text20, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 2:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689502, composer), null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text20, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 3:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Variants 3, 5, 7, 22 and 23 pair colors.text2 with Typography.text15;
                    // variant 28 keeps that style but tints with accentRed.
                    w2_2.b(Strings.stringResource(2131689503, composer), null, colors.text2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text15, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 4:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689780, composer), null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text20, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 5:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689778, composer), null, colors.text2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text15, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 6:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689777, composer), null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text20, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 7:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689776, composer), null, colors.text2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text15, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 8:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689763, composer), null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text20, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 9:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Variants 9 through 12 are identical: the close painter, description "Close",
                    // g0.n_2.b passed through c_2.k with 18, and tint text3.
                    Q.f0_2.a(GroupBuyScreensKt.getCloseIcon(), "Close", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 18), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 10:
                if ((changed & 3) != 2 || !composer.C()) {
                    Q.f0_2.a(GroupBuyScreensKt.getCloseIcon(), "Close", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 18), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 11:
                if ((changed & 3) != 2 || !composer.C()) {
                    Q.f0_2.a(GroupBuyScreensKt.getCloseIcon(), "Close", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 18), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 12:
                if ((changed & 3) != 2 || !composer.C()) {
                    Q.f0_2.a(GroupBuyScreensKt.getCloseIcon(), "Close", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 18), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 13:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Uses the same size argument 18 as the close icon; only the painter and
                    // description differ.
                    Q.f0_2.a(Strings.getCopyIcon(), "Copy CA", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 18), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 14:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Passes 16 to c_2.k, smaller than the 18 used by the close and copy icons.
                    Q.f0_2.a(SettingsIcon.getSettingsIcon(), "Trade Settings", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 16), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 15:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Starts from g0.n_2.b and chains layout calls with the numbers 12, 8, 36 and
                    // 4, adds H.e_2.a(2), then passes colors.text3 through n0.u_2.b with 0.3F. No
                    // text or icon is drawn here.
                    A.r_2.a(androidx.compose.foundation.a_2.b(X3.E_2.n(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.l(g0.n_2.b,
                            0.0F, 12, 0.0F, 8, 5), 36), 4), H.e_2.a(2)), n0.u_2.b(0.3F, colors.text3), n0.M_2.a), composer, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 16:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Passes null where the sized icons pass a c_2.k modifier, and the trailing
                    // integers change with it to 48 and 4 instead of 432 and 0.
                    Q.f0_2.a(IconPainters.getPasteIcon(), "Paste", null, colors.text3, composer, 48, 4);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 17:
                if ((changed & 3) != 2 || !composer.C()) {
                    // The only text branch without a Typography style: null fills that slot, and
                    // the last three integers become 0, 0 and 131066 instead of 0, 1572864 and
                    // 65530.
                    w2_2.b(Strings.stringResource(2131689646, composer), null, colors.text3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 18:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Variants 18 and 19 repeat variant 0 exactly.
                    Q.z_2.a.a(null, 0.0F, 0.0F, null, colors.bg4, composer, 196608, 15);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 19:
                if ((changed & 3) != 2 || !composer.C()) {
                    Q.z_2.a.a(null, 0.0F, 0.0F, null, colors.bg4, composer, 196608, 15);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 20:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Variants 20 and 27 pass accentRed through n0.u_2.b with 0.6F. Variant 20
                    // uses size argument 16 and variant 27 uses 14.
                    Q.f0_2.a(DeleteDialog.getDeleteIcon(), "Delete", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 16), n0.u_2.b(0.6F, colors.accentRed), composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 21:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689921, composer), null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text20, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 22:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689915, composer), null, colors.text2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text15, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 23:
                if ((changed & 3) != 2 || !composer.C()) {
                    w2_2.b(Strings.stringResource(2131689913, composer), null, colors.text2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text15, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 24:
                if ((changed & 3) != 2 || !composer.C()) {
                    // The only branch tinted accentGreen. Like the paste icon, it passes a null
                    // modifier with trailing 48 and 4.
                    Q.f0_2.a(IconPainters.getDeriveIcon(), "Derive wallet", null, colors.accentGreen, composer, 48, 4);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 25:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Variants 25 and 26 (rename and export) both use size argument 14 with tint
                    // text3.
                    Q.f0_2.a(Strings.getEditIcon(), "Rename", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 14), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 26:
                if ((changed & 3) != 2 || !composer.C()) {
                    Q.f0_2.a(StreamUtils.getExportIcon(), "Export", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 14), colors.text3, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 27:
                if ((changed & 3) != 2 || !composer.C()) {
                    Q.f0_2.a(DeleteDialog.getDeleteIcon(), "Delete", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 14), n0.u_2.b(0.6F, colors.accentRed), composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 28:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Same layout as the text2 rows, but the color slot holds accentRed.
                    w2_2.b(Strings.stringResource(2131689917, composer), null, colors.accentRed, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.text15, composer, 0, 1572864, 65530);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                if ((changed & 3) != 2 || !composer.C()) {
                    // Reached by every variant outside 0 to 28. It draws the delete icon with a
                    // null content description, size 16, and plain accentRed without the 0.6F call
                    // used in variants 20 and 27.
                    Q.f0_2.a(DeleteDialog.getDeleteIcon(), null, androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 16), colors.accentRed, composer, 432, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
        }
    }
}

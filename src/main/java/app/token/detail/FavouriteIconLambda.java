/*
 * Draws the favourite toggle icon for the token detail, choosing both the icon and its tint from
 * isFavourite.
 */
package app.token.detail;

import app.theme.SydarioColors;

public final class FavouriteIconLambda implements l4.n_2 {
    public final boolean isFavourite;
    public final SydarioColors item;

    public FavouriteIconLambda(boolean isFavourite, SydarioColors item) {
        this.isFavourite = isFavourite;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        U.p_2 composer1 = (U.p_2) composer;
        // The same skip check as the other composables here: low bits equal to 2 plus
        // composer1.C() means only P() runs.
        if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
            composer1.P();
        } else {
            boolean favourite = this.isFavourite;
            androidx.compose.ui.graphics.vector.ImageVector icon = favourite ? O.b_2.o() : X3.E_2.E();
            SydarioColors colors = this.item;
            // A favourited icon uses accentYellow; an unfavourited one uses the result of n0.u_2.b
            // applied to 0.4f and text3.
            long tint = favourite ? colors.accentYellow : n0.u_2.b(0.4f, colors.text3);
            Q.f0_2.a(icon, "Toggle favourite", androidx.compose.foundation.layout.c_2.k(g0.n_2.b, 20), tint, composer1, 432, 0);
        }
        return W3.B_2.a;
    }
}

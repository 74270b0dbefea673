package app.token.detail;

import kotlin.jvm.functions.Function0;

/**
 * Draws a button whose fixed label is picked by variant: 0 gives the token detail default (the
 * back arrow, ContentLambda's navigation icon). The other variants, dialog buttons whose labels
 * the first commit lacks, are in IconLambda.2.java, out of the build. onClick is passed through
 * unchanged.
 */
public final class IconLambda implements l4.n_2 {
    public final int variant;
    public final Function0 onClick;

    public IconLambda(int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int currentVariant = this.variant;
        U.p_2 composer1 = (U.p_2) composer;
        switch (currentVariant) {
            case 0: {
                // When the low two bits of flags equal 2 and composer1.C() is true, only P() is
                // called and no button is emitted.
                if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
                    composer1.P();
                } else {
                    c0.b_2 content = TokenDetailDefaults.defaultStyle;
                    Q.q0_2.d(onClick, null, false, null, null, content, composer1, 196608, 30);
                }
                return W3.B_2.a;
            }
            default:
                return W3.B_2.a;
        }
    }
}

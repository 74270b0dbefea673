/*
 * A stateless, shared function that draws one element from the preview_sample_status string
 * resource, passed to f0_2.a. ComposableSingletons wraps its INSTANCE once.
 */
package app.wallet.ui;

import Q.f0_2;

import com.sydario.wallet.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContent implements Function2 {

    public static final PreviewContent INSTANCE = new PreviewContent();

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        U.p_2 composer = (U.p_2) arg0;
        // When the low two bits of the flags equal 2 and composer.C() is true, only composer.P()
        // runs and the string resource is not looked up.
        if ((((Number) arg1).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            f0_2.a(a.a_2.W(), a.a_2.i0(R.string.preview_sample_status, composer), null, 0L, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }
}

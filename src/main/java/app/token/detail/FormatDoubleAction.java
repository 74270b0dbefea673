/*
 * Formats the stored double with %g and passes the string to a callback when invoked.
 */
package app.token.detail;

import java.util.Arrays;

public final class FormatDoubleAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onResult;
    public final double value;

    public FormatDoubleAction(kotlin.jvm.functions.Function1 onResult, double value) {
        this.onResult = onResult;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // %g uses the default locale and six significant digits, so 1234.5 becomes "1234.50", and
        // very large or very small values switch to scientific notation.
        String s = String.format("%g", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        onResult.invoke(s);
        return W3.B_2.a;
    }
}

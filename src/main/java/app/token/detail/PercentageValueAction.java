/*
 * Raises a value by a percentage, truncates the result to an int and reports it as text to a
 * callback. The two variants differ only in whether a non-positive result is still reported.
 */
package app.token.detail;

public final class PercentageValueAction implements kotlin.jvm.functions.Function0 {
    public final int percent;
    public final int variant;
    public final Double value;
    public final kotlin.jvm.functions.Function1 onResult;

    public PercentageValueAction(Double value, int percent, kotlin.jvm.functions.Function1 onResult, int variant) {
        this.variant = variant;
        this.value = value;
        this.percent = percent;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        int variant1 = this.variant;
        switch (variant1) {
            case 0: {
                Double value1 = this.value;
                // A null or non-positive value produces no callback in either branch.
                if (value1 != null) {
                    double doubleValue = value1;
                    if (!(doubleValue <= 0.0)) {
                        // Example: value 200.0 and percent 15 give 1.15 × 200 = 230.0, reported as
                        // "230"; percent -100 gives 0.0, which this branch drops.
                        double adjusted = (percent / 100.0 + 1.0) * doubleValue;
                        if (adjusted > 0.0) {
                            // The (int) cast truncates toward zero, so 230.9 becomes "230", and
                            // results past Integer.MAX_VALUE saturate to it.
                            String s = String.valueOf((int) adjusted);
                            onResult.invoke(s);
                        }
                    }
                }
                return W3.B_2.a;
            }
            default: {
                Double value1 = this.value;
                if (value1 != null) {
                    double doubleValue = value1;
                    if (!(doubleValue <= 0.0)) {
                        // This branch does not check the product, so percent -100 reports "0", and
                        // percent -150 on 200 reports "-100".
                        String s = String.valueOf((int) ((percent / 100.0 + 1.0) * doubleValue));
                        onResult.invoke(s);
                    }
                }
                return W3.B_2.a;
            }
        }
    }
}

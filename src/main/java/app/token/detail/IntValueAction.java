/*
 * Delivers a stored int to a target when invoked. Variants 0 and 2 pass it boxed to a Function1,
 * variant 1 passes its decimal text, and variant 3 calls U.e0_2.f with the raw int.
 */
package app.token.detail;

public final class IntValueAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object target;
    public final int value;

    /**
     * Use only variants 0 to 2 with this constructor. A higher variant reaches the default branch
     * and fails when casting an kotlin.jvm.functions.Function1 to U.e0_2.
     */
    public IntValueAction(kotlin.jvm.functions.Function1 target, int value, int variant) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    /**
     * This constructor always selects variant 3, which is the only branch that treats target as a
     * U.e0_2.
     */
    public IntValueAction(int value, U.e0_2 target) {
        variant = 3;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Autoboxing turns value into the Integer the Function1 receives.
                Integer boxed = value;
                ((kotlin.jvm.functions.Function1) target).invoke(boxed);
                return W3.B_2.a;
            }
            case 1: {
                // Example: value 42 is delivered as the string "42", and -7 as "-7".
                String s = String.valueOf(value);
                ((kotlin.jvm.functions.Function1) target).invoke(s);
                return W3.B_2.a;
            }
            case 2: {
                Integer boxed = value;
                ((kotlin.jvm.functions.Function1) target).invoke(boxed);
                return W3.B_2.a;
            }
            default:
                ((U.e0_2) target).f(value);
                return W3.B_2.a;
        }
    }
}

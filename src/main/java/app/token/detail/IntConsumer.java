/*
 * Adapts a boxed Integer callback to U.e0_2.f: it unboxes the argument and passes it on, whatever
 * variant holds.
 */
package app.token.detail;

public final class IntConsumer implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final U.e0_2 target;

    public IntConsumer(int variant, U.e0_2 target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int variant1 = this.variant;
        // A null or non-Integer argument fails here, before target is reached.
        int intValue = (Integer) value;
        switch (variant1) {
            case 0:
                target.f(intValue);
                return W3.B_2.a;
            default:
                target.f(intValue);
                return W3.B_2.a;
        }
    }
}

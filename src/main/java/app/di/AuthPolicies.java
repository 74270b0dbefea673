package app.di;

public abstract class AuthPolicies {
    /**
     * Two shared policies that differ only in their integer argument and content lambda.
     */
    public static final c0.b_2 standardPolicy;
    public static final c0.b_2 strictPolicy;

    static {
        ContentLambda standardContent = ContentLambda.STANDARD;
        standardPolicy = new c0.b_2(false, -222637664, standardContent);
        ContentLambda strictContent = ContentLambda.STRICT;
        strictPolicy = new c0.b_2(false, -685489787, strictContent);
    }
}

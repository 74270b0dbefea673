/*
 * Builds two static c0.b_2 values once, at class load. Each takes false, a fixed integer and a
 * content object from ContentLambda.INSTANCE.
 */
package app.di;

public abstract class AuthPolicies {
    public static final c0.b_2 themeContent;
    public static final c0.b_2 strictPolicy;

    static {
        Object standardContent = ContentLambda.INSTANCE.getSurfaceContent();
        themeContent = new c0.b_2(false, -222637664, standardContent);
        Object strictContent = ContentLambda.INSTANCE.getBoxContent();
        strictPolicy = new c0.b_2(false, -685489787, strictContent);
    }
}

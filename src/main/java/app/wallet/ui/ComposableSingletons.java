/*
 * Builds one shared value at class load, wrapping PreviewContent.INSTANCE, for VerifyActionHandler
 * to reuse.
 */
package app.wallet.ui;

public abstract class ComposableSingletons {

    public static final c0.b_2 contentLambda;

    static {
        PreviewContent content = PreviewContent.INSTANCE;
        contentLambda = new c0.b_2(false, -1608745730, content);
    }
}

/*
 * Builds two static c0.b_2 holders at class load, each wrapping one shared EmptyContent instance
 * with false and its own integer key.
 */
package app.wallet.ui2;

public abstract class WalletComposables {
    public static final c0.b_2 FirstComposable;
    public static final c0.b_2 SecondComposable;

    static {
        EmptyContent emptyContent = EmptyContent.FIRST;
        FirstComposable = new c0.b_2(false, -324931621, emptyContent);
        EmptyContent emptyContent2 = EmptyContent.SECOND;
        SecondComposable = new c0.b_2(false, 556613246, emptyContent2);
    }
}

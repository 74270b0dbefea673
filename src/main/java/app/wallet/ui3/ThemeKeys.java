/*
 * Builds eight shared ComposableBlock constants once, at class load. Each pairs a fixed integer
 * and a false flag with one content lambda: five come from WalletScreenContent and three from
 * ButtonContents. Because they are static finals, every reference yields the same instance.
 */
package app.wallet.ui3;

import app.composables.ComposableBlock;

public abstract class ThemeKeys {
    public static final ComposableBlock primaryColor = new ComposableBlock(false, -585047127, WalletScreenContent.titleSix);
    public static final ComposableBlock secondaryColor = new ComposableBlock(false, 430460562, WalletScreenContent.titleSeven);
    public static final ComposableBlock tertiaryColor = new ComposableBlock(false, 1173802498, WalletScreenContent.titleEight);
    public static final ComposableBlock backgroundColor = new ComposableBlock(false, -2124086696, WalletScreenContent.titleNine);
    public static final ComposableBlock surfaceColor = new ComposableBlock(false, -443617801, WalletScreenContent.backButtonSeven);
    public static final ComposableBlock errorColor = new ComposableBlock(false, 540929163, ButtonContents.ConfirmTextButton);
    public static final ComposableBlock onPrimaryColor = new ComposableBlock(false, -838375282, ButtonContents.RecentItem);
    public static final ComposableBlock onSurfaceColor = new ComposableBlock(false, -607029321, ButtonContents.AddressBookItem);
}

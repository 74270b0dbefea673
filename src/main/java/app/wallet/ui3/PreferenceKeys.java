/*
 * Builds three shared ComposableBlock constants once, at class load. Two wrap WalletScreenContent
 * entries and one wraps ButtonContents.ChoiceButtonBold, so callers reuse the same instances.
 */
package app.wallet.ui3;

import app.composables.ComposableBlock;

public abstract class PreferenceKeys {
    public static final ComposableBlock firstSetting = new ComposableBlock(false, 773076047, WalletScreenContent.titleFour);
    public static final ComposableBlock secondSetting = new ComposableBlock(false, 547518510, WalletScreenContent.backButtonFive);
    public static final ComposableBlock thirdSetting = new ComposableBlock(false, -983448770, ButtonContents.ChoiceButtonBold);
}

/*
 * Builds four shared ComposableBlock constants once, at class load. Two wrap WalletScreenContent
 * entries and two wrap ButtonContents buttons, each with a fixed integer and a false flag.
 */
package app.wallet.ui3;

import app.composables.ComposableBlock;

public abstract class ToggleKeys {
    public static final ComposableBlock firstToggle = new ComposableBlock(false, 1170584272, WalletScreenContent.titleFive);
    public static final ComposableBlock secondToggle = new ComposableBlock(false, -841843985, WalletScreenContent.backButtonSix);
    public static final ComposableBlock thirdToggle = new ComposableBlock(false, 1054274456, ButtonContents.SettingsOutlinedButton);
    public static final ComposableBlock fourthToggle = new ComposableBlock(false, 1775355452, ButtonContents.AddGroupOutlinedButton);
}

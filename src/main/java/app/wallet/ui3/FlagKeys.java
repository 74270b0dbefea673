/*
 * Holds one shared ComposableBlock, built once around ButtonContents.InnerBox.
 */
package app.wallet.ui3;

import app.composables.ComposableBlock;

public abstract class FlagKeys {
    public static final ComposableBlock defaultFlag = new ComposableBlock(false, 1211559038, ButtonContents.InnerBox);
}

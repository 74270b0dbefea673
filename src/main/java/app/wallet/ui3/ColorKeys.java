/*
 * Builds four shared ComposableBlock constants once, when the class loads. Each pairs a fixed
 * integer and a false flag with one ButtonContents entry, so every caller reuses the same
 * instance.
 */
package app.wallet.ui3;

import app.composables.ComposableBlock;

public abstract class ColorKeys {
    public static final ComposableBlock primaryKey = new ComposableBlock(false, -1146688134, ButtonContents.ContinueButton);
    public static final ComposableBlock accentKey = new ComposableBlock(false, -1067526368, ButtonContents.AddCircleButton);
    public static final ComposableBlock surfaceKey = new ComposableBlock(false, 1117291102, ButtonContents.CalendarOutlinedButton);
    public static final ComposableBlock errorKey = new ComposableBlock(false, 1852635939, ButtonContents.ListOutlinedButton);
}

/*
 * Renders one label for a TextButton row: variant 1 shows the confirm string in the accent green
 * color, and every other variant shows the cancel string in the secondary text color from the
 * supplied AppColors.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compat.Strings
import app.theme.AppColors

// Text content for TextButton, chosen by variant
class TextButtonContent(
    private val variant: Int, // determines which Text() call to render
    private val style: AppColors,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        when (variant) {
            0 -> {
                Text(Strings.stringResource(R.string.tw_cancel), color = style.text2)
            }
            1 -> {
                Text(Strings.stringResource(R.string.tw_confirm), color = style.accentGreen)
            }
            else -> {
                Text(Strings.stringResource(R.string.tw_cancel), color = style.text2)
            }
        }
    }
}

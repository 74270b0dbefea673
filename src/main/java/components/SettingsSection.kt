/*
 * Lays out one titled settings section: an overline title in the secondary text colour over the
 * caller's content, in a full-width column with 16 dp below it so consecutive sections stay apart.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.OverlineTextStyle

/** A titled section of a settings sheet. */
@Composable
fun SettingsSection(title: String, colors: AppColors, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Text(title, Modifier.padding(bottom = 8.dp), color = colors.textSecondary, style = OverlineTextStyle)
        content()
    }
}

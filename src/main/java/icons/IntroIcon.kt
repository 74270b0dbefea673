package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the forgot-PIN header. */
object IntroIcon {
    fun vector(): ImageVector = Icons.Filled.Refresh
}

package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the screens' notices. */
object NoticeIcons {
    @JvmStatic
    fun info(): ImageVector = Icons.Filled.Info
}

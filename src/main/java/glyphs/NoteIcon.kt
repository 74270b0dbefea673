package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the forgot-PIN note. */
object NoteIcon {
    fun vector(): ImageVector = Icons.Filled.Info
}

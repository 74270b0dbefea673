package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the new-PIN step. */
object EntryIcon {
    fun vector(): ImageVector = Icons.Filled.Lock
}

package app.sheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Paid
import androidx.compose.ui.graphics.vector.ImageVector

/** The trade bar's icons: the Jito tip's, and the group's on a group trade's buttons. */
object BuySheetIcons {
    fun tipIcon(): ImageVector = Icons.Filled.Paid

    fun icon(): ImageVector = Icons.Filled.Groups
}

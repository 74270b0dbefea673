package app.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons, drawn with the Material icon set. */
object AppIcons {
    val wallet: ImageVector get() = Icons.Filled.AccountBox
    val walletSelected: ImageVector get() = Icons.Filled.CheckCircle
    /** The wallet list's top bar action: add a wallet. */
    val topBarAction: ImageVector get() = Icons.Filled.Add
}

package app.wallet.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of ButtonContents' settings row, from the Material icon set. */
fun settingsIcon(): ImageVector = Icons.Filled.Settings

package app.groupbuy.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a wallet group (the wallet list's group rows). */
fun groupIcon(): ImageVector = Icons.Filled.Groups

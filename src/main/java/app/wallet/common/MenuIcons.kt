package app.wallet.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of ButtonContents' calendar and list rows, from the Material icon set. */
fun calendarIcon(): ImageVector = Icons.Filled.DateRange

fun listIcon(): ImageVector = Icons.AutoMirrored.Filled.List

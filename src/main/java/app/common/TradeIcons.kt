package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The trade bar's slippage icon. */
object CommonIcons {
    fun slippage(): ImageVector = Icons.Filled.SwapVert
}

/** The trade bar's priority fee icon. */
object FeeIcons {
    fun priorityFee(): ImageVector = Icons.Filled.LocalGasStation
}

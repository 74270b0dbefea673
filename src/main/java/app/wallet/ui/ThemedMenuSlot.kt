package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.wallet.ui3.WalletMenuSlot
import theme.AppColors

/** The wallet menu's delete item, in the error color: its text (kind 28) and its icon (kind 29). */
class ThemedMenuSlot(colors: AppColors, kind: Int) : WalletMenuSlot(colors, kind) {
    @Composable
    override fun Content() {
        if (kind == 28) Text("Delete", color = colors.error) else Icon(Icons.Filled.Delete, contentDescription = null, tint = colors.error)
    }
}

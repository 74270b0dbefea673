package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import theme.AppColors

/** The wallet menu's delete item, in the error color: its text (kind 28) and its icon (kind 29). */
class ThemedMenuSlot(private val colors: AppColors, private val kind: Int) : (Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content() {
        if (kind == 28) Text("Delete", color = colors.error) else Icon(Icons.Filled.Delete, contentDescription = null, tint = colors.error)
    }
}

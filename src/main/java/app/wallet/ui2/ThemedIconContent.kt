package app.wallet.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.theme.SydarioColors

/** The icon of a row's icon button ([kind] 20: a wallet group's delete, in the muted text color). */
class ThemedIconContent(private val colors: SydarioColors, @Suppress("UNUSED_PARAMETER") kind: Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val icon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Delete", tint = Color(colors.text3.toULong())) }
        (icon as (Composer, Int) -> Unit)(composer, changed)
    }
}

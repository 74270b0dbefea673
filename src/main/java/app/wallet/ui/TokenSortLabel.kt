package app.wallet.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.trading.TokenSort
import theme.AppColors
import theme.LabelTextStyle
import theme.LocalAppColors

/** A sort menu entry's text: the sort's name, with an arrow for the direction while it is the selected one. */
class TokenSortLabel(val sort: TokenSort, val selectedSort: TokenSort?, val ascending: Boolean) : (Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content() {
        val colors = LocalAppColors.current
        val arrow = if (sort != selectedSort) "" else if (ascending) " ↑" else " ↓"
        Text(sort.label + arrow, color = if (sort == selectedSort) colors.accent else colors.text, style = LabelTextStyle)
    }
}

/** The sort menu's last entry, shown while a sort is selected: back to the list's own order. */
class TokenSortTrailing(val theme: AppColors, val kind: Int) : (Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text("Clear sort", color = theme.textMuted, style = LabelTextStyle) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

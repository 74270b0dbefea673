package app.trading

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import theme.AppColors
import app.wallet.ui.TokenSortLabel
import app.wallet.ui.TokenSortTrailing

/**
 * Content of the dropdown menu for choosing the token sort in the market view.
 *
 * @param selectedSort The currently selected token sort.
 * @param onDismiss The callback of the extra item shown while a sort is selected.
 * @param onSelect The callback that is invoked when a sort is picked.
 * @param ascending Whether the current sort is ascending.
 * @param expanded The expanded state of the dropdown.
 * @param theme The colors used by the extra item.
 */
class TokenDropdownContent(
    val selectedSort: TokenSort?,
    val onDismiss: () -> Unit,
    val onSelect: (TokenSort?) -> Unit,
    val ascending: Boolean,
    val expanded: MutableState<Boolean>,
    val theme: AppColors,
) : (ColumnScope, Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is; the body checks the flags itself.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { Content(scope, flags) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    fun Content(scope: ColumnScope, flags: Int) {
        val composer = currentComposer
        // The body is skipped only when the flag bits masked by 17 equal 16 and the composer
        // allows skipping.
        if (flags and 17 != 16 || !composer.skipping) {
            // The loop sits in its own group so the remembered slots stay aligned when the entry
            // count differs.
            composer.startReplaceableGroup(-1352243900)
            for (sort in TokenSort.entries) {
                val text = composableLambda(
                    composer,
                    729411752,
                    true,
                    TokenSortLabel(sort, selectedSort, ascending)
                )
                composer.startReplaceableGroup(1299022413)
                // The click lambda is rebuilt only when onSelect or the sort changes; otherwise
                // the remembered one is reused.
                val selectChanged = composer.changed(onSelect) or composer.changed(sort)
                var select = composer.rememberedValue()
                if (selectChanged || select == Composer.Empty) {
                    // Flipping expanded first closes the open menu before the sort callback runs.
                    select = {
                        expanded.value = expanded.value.not()
                        onSelect(sort)
                    }
                    composer.updateRememberedValue(select)
                }
                composer.endReplaceableGroup()
                DropdownMenuItem(
                    text = asComposable(text),
                    onClick = select as () -> Unit,
                    leadingIcon = null,
                    trailingIcon = null
                )
            }
            composer.endReplaceableGroup()

            // Extra item, shown only while a sort is selected
            val e = selectedSort
            // Without a selected sort, neither the divider nor the extra item is shown.
            if (e != null) {
                HorizontalDivider()
                val trailing = composableLambda(
                    composer,
                    1853599198,
                    true,
                    TokenSortTrailing(theme, 11)
                )
                val tmp = composer
                // This group keeps the remembered dismiss lambda apart from the per-sort slots
                // above.
                tmp.startReplaceableGroup(-1352209784)
                val tmp2 = tmp
                // Only a change in onDismiss rebuilds the lambda; expanded is captured from the
                // first build.
                val dismissChanged = tmp2.changed(onDismiss)
                var dismiss = tmp2.rememberedValue()
                if (dismissChanged || dismiss == Composer.Empty) {
                    dismiss = {
                        expanded.value = expanded.value.not()
                        onDismiss()
                    }
                    tmp2.updateRememberedValue(dismiss)
                }
                tmp2.endReplaceableGroup()
                DropdownMenuItem(
                    text = asComposable(trailing),
                    onClick = dismiss as () -> Unit,
                    leadingIcon = null,
                    trailingIcon = null
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

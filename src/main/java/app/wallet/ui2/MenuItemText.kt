package app.wallet.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import theme.AppColors

/**
 * The label of a dropdown item that ScreenContentLambda kind 0 lists: [WalletTitleItem] of entry
 * [index] of [titles], or [name] itself, accented when it is [selected].
 */
class MenuItemText(
    private val titles: List<*>,
    private val index: Int,
    private val name: String,
    private val selected: String,
    private val colors: AppColors,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { WalletTitleItem(titles as List<String>, index, name, selected, colors) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** A dropdown item's click (ScreenContentLambda kind 0; [kind] 1 is its only one): closes the menu, then picks [name]. */
@Suppress("UNCHECKED_CAST")
class MenuItemAction(
    private val onSelect: Function1<*, *>,
    private val name: String,
    private val expanded: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        (expanded as MutableState<Boolean>).value = false
        (onSelect as (String) -> Unit)(name)
    }
}

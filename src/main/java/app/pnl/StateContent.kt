package app.pnl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * An item of the wallet tab's list over its state (ui2/WalletListBuilder's mode 2 puts kind 7
 * between the stats and the assets). The first commit holds no body for it: the item keeps its
 * place in the list and draws nothing.
 */
class StateContent(private val state: MutableState<*>, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(receiver: LazyItemScope, composer: Composer, changed: Int) {
    }
}

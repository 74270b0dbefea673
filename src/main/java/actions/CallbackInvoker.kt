package actions

import com.sydario.wallet.ui.screen.search.RecentSearch

/** Calls [callback] for [item], as [kind] says: 4 hands on a recent search's mint (the search tab opens its token). */
class CallbackInvoker(private val callback: Function1<*, *>, private val kind: Int, private val item: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            4 -> (callback as (String) -> Any?)((item as RecentSearch).mint)
            else -> throw NotImplementedError("kind $kind")
        }
    }
}

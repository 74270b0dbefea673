package wallet.ui

import app.trade.model.PumpToken
import com.sydario.wallet.ui.screen.search.RecentSearch

/** One-argument lambdas merged into one class, chosen by kind; 9 keys the trenchscope list by mint,
 * 1 the search tab's recent searches, 19 ends a send's failed prompt. */
class DismissCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        9 -> (value as PumpToken).mint
        1 -> (value as RecentSearch).mint
        // A send's biometric prompt that fails or is dismissed: nothing is sent.
        19 -> Unit
        else -> throw NotImplementedError("kind $kind")
    }
}

package wallet.ui

import app.trade.model.PumpToken

/** One-argument lambdas merged into one class, chosen by kind; 9 keys the trenchscope list by mint. */
class DismissCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        9 -> (value as PumpToken).mint
        else -> throw NotImplementedError("kind $kind")
    }
}

package app.wallet.ui

import app.wallet.ui3.WalletHomeViewModel
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * [LambdaDispatcher]'s kind 7, moved here so it builds without that dispatcher's other kinds: the
 * wallet tab's dismiss of a past trigger order, by its key, for the view model in [target].
 */
class OrderDismissAction(val target: Any) : (String) -> Unit {
    override fun invoke(arg: String) {
        val orderKey = arg as kotlin.String
        val manager = (target as WalletHomeViewModel).triggerOrderManager
        // The set is copied before adding, so repeating a key leaves it unchanged. The set is
        // saved as JSON with apply(), which writes asynchronously, and the matching orders are
        // then removed from the visible list.
        val dismissed = manager.dismissedKeys().toMutableSet()
        dismissed.add(orderKey)
        val editor = manager.prefs.edit()
        editor.putString(manager.dismissedKey, manager.json.encodeToString(SetSerializer(kotlin.String.serializer()), dismissed)).apply()
        manager.orders.value = manager.orders.value.filter { o -> o.orderKey != orderKey }; Unit
    }
}

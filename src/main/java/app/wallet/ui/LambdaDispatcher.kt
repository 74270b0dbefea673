package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.wallet.ui3.WalletHomeViewModel
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Runs one of several single-argument callbacks, chosen by [kind], against the captured [target].
 * The search tab's recent match (kind 1) is filters.TokenFilter, its query change (kind 3) [SearchQueryAction].
 */
class LambdaDispatcher(val kind: Int, val target: Any) : Function1<Any?, Any> {
    /**
     * Each kind casts arg and target to its own expected types, so a mismatched kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> { val p = arg as GraphicsLayerScope; p.translationX = (target as Animatable<Float, *>).value; Unit }
            2 -> { (target as FocusManager).clearFocus(); Unit }
            7 -> { val orderKey = arg as kotlin.String
        val manager = (target as WalletHomeViewModel).triggerOrderManager
        // The set is copied before adding, so repeating a key leaves it unchanged. The set is
        // saved as JSON with apply(), which writes asynchronously, and the matching orders are
        // then removed from the visible list.
        val dismissed = manager.dismissedKeys().toMutableSet()
        dismissed.add(orderKey)
        val editor = manager.prefs.edit()
        editor.putString(manager.dismissedKey, manager.json.encodeToString(SetSerializer(kotlin.String.serializer()), dismissed)).apply()
        manager.orders.value = manager.orders.value.filter { o -> o.orderKey != orderKey }; Unit }
            // Kinds 1 and 3 (search) are in SearchBranches.kt; the others, library code that R8 merged
            // in here, in LibraryInternals.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

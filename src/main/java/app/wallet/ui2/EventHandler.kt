/*
 * Turns a one-argument callback into coroutine launches against a TokenRepository, with the action
 * picked by the kind fixed at construction. Each call casts the incoming value to the type that
 * its kind expects, starts one coroutine in the given scope, and returns Unit at once without
 * waiting for it.
 */
package app.wallet.ui2

import app.wallet.ui3.ApplyStepCoroutine as UpdateIntValueAltTask
import app.wallet.PriceQuote
import app.wallet.LanguageLookup
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventHandler(
    private val scope: CoroutineScope,
    private val source: TokenRepository,
    private val kind: Int
) : Function1<Any?, Any?> {
    // kind selects which action is launched for the incoming value
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-String value throws here, before any coroutine is launched.
                val tag = value as String
                val session = LanguageLookup.findByTag(tag)
                scope.launch { source.updateSessionState(session) }
            }
            1 -> {
                val enabled = value as Boolean
                scope.launch(block = SetEnabledCoroutine(source, enabled, null))
            }
            2 -> {
                val forceSync = value as Boolean
                scope.launch(block = PinSyncCoroutine2(source, forceSync, null))
            }
            3 -> {
                val walletId = value as String
                scope.launch(block = LoadWalletCoroutine(source, walletId, null))
            }
            4 -> {
                val label = value as String
                // Only the first quote whose label matches is used, and an unknown label launches
                // nothing.
                val quote = PriceQuote.quotes.firstOrNull { it.label == label }
                if (quote != null) {
                    scope.launch(block = UpdateWalletCoroutine(source, quote, null))
                }
            }
            5 -> {
                val address = value as String
                scope.launch(block = RequestCoroutine(source, address, null))
            }
            else -> {
                val text = value as String
                val number = text.toIntOrNull()
                if (number != null) {
                    val intValue = number.toInt()
                    scope.launch(block = UpdateIntValueAltTask(source, intValue, null))
                }
            }
        }
        return Unit
    }

}

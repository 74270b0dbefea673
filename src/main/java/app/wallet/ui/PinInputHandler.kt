/*
 * Handles each change to a six-digit PIN field in two steps tracked by pinState: step 0 collects
 * the first PIN and moves to step 1 once six digits are entered, and step 1 collects the
 * confirmation. A match stores the PIN, launches PinSetupCoroutine, calls clear(0) on pinStore and
 * then onSuccess; a mismatch sets an error and empties the confirmation while staying in step 1.
 */
package app.wallet.ui

import U.Z_2
import U.e0_2
import app.wallet.PinManager
import app.wallet.TokenRepository
import kotlinx.coroutines.launch
import listener.TradeListener
import listener.TradeListenerImpl

class PinInputHandler(
    val session: PinManager,
    val scope: L5.c_2,
    val pinStore: TradeListener,
    val onSuccess: Function0<Unit>,
    val errorMessage: Z_2<String?>,
    val pinState: e0_2,
    val firstPin: Z_2<String?>,
    val confirmPin: Z_2<String?>,
    val pinRepo: TokenRepository
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        // Non-digits are dropped and the rest is cut to six, so 12-34-5678 becomes 123456.
        val digits = (o as String).filter { it.isDigit() }.take(6)
        errorMessage.value = null
        val step = pinState.d()
        if (step == 0) {
            firstPin.value = digits
            if (digits.length == 6) {
                pinState.f(1)
                confirmPin.value = ""
            }
        } else {
            confirmPin.value = digits
            if (digits.length == 6) {
                if (digits == firstPin.value) {
                    session.setPin(digits)
                    val que = PinSetupCoroutine(pinRepo)
                    // The coroutine is launched but not awaited, so onSuccess may run before the
                    // command has been sent.
                    scope.launch(block = que)
                    (pinStore as TradeListenerImpl).clear(0)
                    onSuccess()
                } else {
                    errorMessage.value = "PINs don't match"
                    confirmPin.value = ""
                }
            }
        }
    }
}

/*
 * Buffers PIN digits in the owner and verifies the PIN once six are entered, publishing progress,
 * errors and unlock through its state; the other kind only sets an error.
 */
package app.wallet.ui

import kotlinx.coroutines.flow.update

class PinEntryHandler(val owner: PinEntryState, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // The buffer is cleared before verifying, so each try starts empty; 2 stored failures
            // give "3 attempts remaining".
            0 -> { val digit = arg as kotlin.Int; val o = owner; if (o.digits.length < 6) { o.digits.append(digit); o.state.update { st -> st.copy(filled = o.digits.length, error = null) }; if (o.digits.length == 6) { val pin = o.digits.toString(); o.digits.setLength(0); if (o.pinManager.verifyPin(pin)) { o.state.update { st -> st.copy(unlocked = true) } } else { val msg = if (o.pinManager.isLockedOut) "Too many attempts. Try again in 30 seconds." else "Incorrect PIN. ${5 - o.pinManager.secureStorage.prefs.getInt("pin_failed_attempts", 0)} attempts remaining."; o.state.update { st -> st.copy(filled = 0, error = msg, attempts = st.attempts + 1) } } } }; Unit }
            else -> { val msg = arg as kotlin.String; owner.state.update { st -> st.copy(error = msg) }; Unit }
        }
    }
}

package app.wallet.ui

import U.Z_2
import U.e0_2
import app.wallet.PinManager
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope
import listener.TradeListener
import runtime.IntValueState
import runtime.ReadableState

/** The new-PIN field of the forgot-PIN screen: PinInputHandler over the screen's states. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun PinValueChangeHandler(
    session: PinManager,
    scope: CoroutineScope,
    pinStore: TradeListener,
    onSuccess: () -> Unit,
    errorMessage: ReadableState,
    pinState: IntValueState,
    firstPin: ReadableState,
    confirmPin: ReadableState,
    pinRepo: TokenRepository,
): (String) -> Unit = PinInputHandler(
    session, scope, pinStore, onSuccess, Z_2(errorMessage) as Z_2<String?>, e0_2(pinState.real),
    Z_2(firstPin) as Z_2<String?>, Z_2(confirmPin) as Z_2<String?>, pinRepo,
)

/*
 * One class serves as three callbacks, told apart by kind. Each public constructor fixes the kind
 * and stores its arguments in four untyped slots. invoke then casts the slots and its own argument
 * back according to that kind. The slot order differs between constructors, so a constructor and
 * its branch must change together, or the casts fail with ClassCastException.
 */
package wallet.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.sydario.wallet.ui.screen.search.RecentSearch
import home.GridItemContent
import home.LockScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import security.SecurityController
import security.SecuritySettingsStore
import settings.SettingToggleTask
import theme.WalletColors

/**
 * Kinds 1, 2 and 3 of [SearchScreenLambda], with their constructors: moved out of
 * SearchScreenLambda.kt, which is in the build with kind 0 (the search tab's recent searches),
 * while the names these kinds need (home.LockScreenViewModel, home.GridItemContent,
 * security.SecurityController, security.SecuritySettingsStore, settings.SettingToggleTask) are not
 * written. To bring them back, move the constructors and the branches into SearchScreenLambda again.
 */
@Suppress("UNCHECKED_CAST")
class SearchScreenLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Any?) -> Unit {

    /**
     * Kind 2 stores the lock view model first, then pinError, pinInput and unlocked, in parameter
     * order.
     */
    constructor(
        lockState: LockScreenViewModel,
        pinError: MutableState<String?>,
        pinInput: MutableState<String>,
        unlocked: MutableState<Boolean>,
    ) : this(2, lockState, pinError, pinInput, unlocked)

    /**
     * Kind 1 reorders its arguments: scope first, state second, settings third, controller fourth.
     */
    constructor(
        scope: CoroutineScope,
        settings: SecuritySettingsStore,
        controller: SecurityController,
        state: MutableState<*>,
    ) : this(1, scope, state, settings, controller)

    /**
     * Kind 3 stores colors first, related second, items third and extra fourth.
     */
    constructor(
        items: List<*>,
        related: List<*>,
        extra: List<*>,
        colors: WalletColors,
    ) : this(3, colors, related, items, extra)

    override fun invoke(scope: Any?) {
        // Only 1 and 2 are matched by value. Kind 3, and any other kind, reaches the grid branch.
        when (kind) {
            1 -> {
                // The argument is the toggle's new value. The task is launched in the stored scope
                // and not awaited.
                val enabled = scope as Boolean
                val controller = fourth as SecurityController
                val state = second as MutableState<*>
                val settings = third as SecuritySettingsStore
                (first as CoroutineScope).launch(
                    block = SettingToggleTask(enabled, settings, controller, state, null),
                )
            }
            2 -> {
                val pin = scope as String
                val pinError = second as MutableState<String?>
                // The old error is cleared on every input, so an "Incorrect PIN" message
                // disappears once typing resumes.
                pinError.value = null
                val pinInput = third as MutableState<String>
                pinInput.value = pin
                // A full PIN has six digits; only then is it checked
                if (pin.length == 6) {
                    // Shorter input is only stored. For example, "12345" is kept with no check,
                    // while the sixth digit triggers verifyPin.
                    if ((first as LockScreenViewModel).pinStore.verifyPin(pin)) {
                        (fourth as MutableState<Boolean>).value = true
                    } else {
                        pinError.value = "Incorrect PIN"
                        // After a wrong six-digit PIN the field is emptied, so the next digit
                        // starts a new attempt instead of making a seventh.
                        pinInput.value = ""
                    }
                }
            }
            else -> {
                val s = scope as LazyGridScope
                val items = third as List<*>
                val colors = first as WalletColors
                // The grid gets one cell per element of the items list, the third slot. The
                // related and extra lists are passed to GridItemContent along with the colors.
                s.items(
                    count = items.size,
                    contentType = ListItemAccessor(items, 16),
                    itemContent = GridItemContent(items, second as List<*>, fourth as List<*>, colors),
                )
            }
        }
    }
}

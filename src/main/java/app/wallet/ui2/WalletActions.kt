package app.wallet.ui2

import D3.CopyPnlCardAction
import H3.ExportUiState
import H3.ExportViewModel
import H3.SaveWalletsSuspend
import H3.WalletListViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.sydario.wallet.data.model.StoredWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.wallet.MarketRepository
import app.wallet.TokenRepository

/**
 * Click handlers shared by several wallet screens; [kind] selects which one runs. The wallet list's
 * rename (kind 10) is in [WalletRenameAction]; the address book's and the send screen's kinds 0, 1
 * and 11 are in [SendActions].
 */
class WalletActions : Function0<Any> {
    /**
     * Selects the branch that invoke runs. Each field holds a different type per kind and is cast
     * back in invoke, so a kind paired with arguments in the wrong order throws ClassCastException
     * there.
     */
    val kind: Int
    val target: Any?
    val state: Any?
    val payload: Any?
    val extra: Any?

    constructor(scope: CoroutineScope, extra: Function0<*>, state: MutableState<*>, repository: TokenRepository) {
        kind = 8
        target = scope
        this.extra = extra
        this.state = state
        payload = repository
    }

    /**
     * Generic constructor for kinds set by the caller. Its order is target, payload, state, extra,
     * while the other generic constructor takes extra before state.
     */
    constructor(target: Any?, payload: Any?, state: MutableState<*>, extra: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.state = state
        this.extra = extra
    }

    constructor(target: Any?, payload: Any?, extra: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
        this.state = state
    }

    /**
     * Kind 12 has no branch of its own and falls through to the else branch.
     */
    constructor(text: String, clipboard: ClipboardManager, haptic: HapticFeedback, state: MutableState<*>) {
        kind = 12
        payload = text
        target = clipboard
        extra = haptic
        this.state = state
    }

    override fun invoke(): Any {
        when (kind) {
            // The reset runs asynchronously. Both flags are cleared at once, without waiting for
            // it.
            2 -> {
                val repository = payload as TokenRepository
                (target as CoroutineScope).launch(block = ResetCoroutine(repository, null))
                (state as MutableState<Boolean>).value = false
                (extra as MutableState<Boolean>).value = false
            }
            3 -> {
                val context = extra as Context
                val haptic = state as HapticFeedback
                val layer = payload as q0.c_2
                (target as CoroutineScope).launch(block = CopyPnlCardAction(layer, context, haptic, null))
            }
            4 -> {
                (target as MarketRepository).toggleFavourite(payload as String, extra as String)
                (state as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            5 -> {
                // Words are joined with single spaces, so ["a", "b", "c"] becomes "a b c".
                val text = AnnotatedString((payload as List<*>).joinToString(" "))
                (target as ClipboardManager).setText(text)
                (extra as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (state as MutableState<Boolean>).value = true
            }
            6 -> {
                // An empty or missing clipboard sets "Nothing on clipboard" with no haptic
                // feedback.
                val text = (target as ClipboardManager).getText()?.text?.trim()
                val errorState = state as MutableState<String?>
                if (text != null && !text.isBlank()) {
                    val matches = (payload as (String) -> Boolean).invoke(text)
                    val haptic = extra as HapticFeedback
                    if (!matches) {
                        errorState.value = "Pasted phrase doesn't match"
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    } else {
                        errorState.value = null
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                } else {
                    errorState.value = "Nothing on clipboard"
                }
            }
            7 -> {
                val text = AnnotatedString((state as MutableState<ExportUiState>).value.exportText())
                (target as ClipboardManager).setText(text)
                (payload as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (extra as ExportViewModel).state.update { it.copy(copied = true) }
            }
            8 -> {
                // Only parseable positive amounts survive: ["1.5", "abc", "0", "-2"] gives [1.5].
                // The save is launched only if some remain, and the callback runs either way.
                val amounts = (state as MutableState<List<String>>).value
                    .mapNotNull { it.toDoubleOrNull() }
                    .filter { it > 0.0 }
                if (!amounts.isEmpty()) {
                    val repository = payload as TokenRepository
                    (target as CoroutineScope).launch(block = SaveWalletsSuspend(repository, amounts, null))
                }
                (extra as () -> Any?).invoke()
            }
            9 -> {
                val text = AnnotatedString((payload as StoredWallet).address)
                (target as ClipboardManager).setText(text)
                (extra as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (state as MutableState<Boolean>).value = true
            }
            else -> {
                val text = payload as String
                // Empty text copies nothing and leaves the flag unchanged.
                if (text.length > 0) {
                    (target as ClipboardManager).setText(AnnotatedString(text))
                    (extra as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                    (state as MutableState<Boolean>).value = true
                }
            }
        }
        return Unit
    }
}

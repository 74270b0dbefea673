/*
 * Maps a numeric kind to one captured UI action, so a single Function0 class can serve many
 * Compose callbacks. Each instance holds a receiver, a kind and a payload, and invoke casts both
 * to the types that kind expects and runs that action once. Every branch ends in Unit, so the
 * returned value carries no result.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import app.token.detail.TokenDetailUiState
import app.trade.model.DisplayOrder
import app.ui.ExportDialog
import app.wallet.ui3.ImportMode
import app.wallet.ui3.SeedPhraseViewModel
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.SetupStep
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.Trade
import kotlinx.coroutines.flow.update

/**
 * A receiver or payload of the wrong type for its kind fails with ClassCastException when invoked,
 * not when constructed.
 */
class ActionDispatcher(val receiver: Any, val kind: Int, val payload: Any) : Function0<Any> {
    /**
     * Takes the payload first and stores the context as receiver, so callers of this form pass
     * arguments in a different order.
     */
    constructor(payload: Any, context: Context, kind: Int) : this(context, kind, payload)

    override fun invoke(): Any {
        return when (kind) {
            // Skipped without error when the receiver has another type, because the cast is
            // nullable.
            0 -> { (receiver as? i.i_2)?.let { act -> (payload as PinEntryState).authenticate(act) }; Unit }
            // Kind 1, the search tab's clear, is in [SearchClearAction].
            2 -> { (payload as MutableState<Any?>).value = receiver; Unit }
            3 -> { (payload as MutableState<Any?>).value = receiver; Unit }
            4 -> { (payload as MutableState<kotlin.String>).value = receiver as kotlin.String; Unit }
            // Any exception from starting the activity, such as no app able to view the link, is
            // swallowed.
            5 -> { val s = payload as TokenDetailUiState; val context = receiver as Context; try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/search?q=${s.symbol}"))) } catch (_: Exception) {  }; Unit }
            // Mode and input change in one update, so observers never see the new mode paired with
            // the old input.
            6 -> { val vm = receiver as SeedPhraseViewModel; val m = payload as ImportMode; vm.mutableState.update { st -> st.copy(mode = m, input = (""  as kotlin.CharSequence).toString()) }; Unit }
            // Pasted text is trimmed; an empty clipboard yields null and leaves the input
            // untouched.
            7 -> { val clip = receiver as ClipboardManager; clip.getText()?.text?.trim()?.let { txt -> (payload as SeedPhraseViewModel).setInput(txt) }; Unit }
            // Haptic feedback fires before the export dialog is shown.
            8 -> { (receiver as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress); ExportDialog.setVisible(payload as MutableState<kotlin.Boolean>, true); Unit }
            9 -> { (payload as MutableState<SetupStep>).value = receiver as SetupStep; Unit }
            // A trade with an empty signature opens nothing.
            10 -> { val trade = payload as Trade; if (trade.signature.isNotEmpty()) { (receiver as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://solscan.io/tx/${  trade.signature}"))) }; Unit }
            // Only the order's key reaches the callback.
            11 -> { val order = payload as DisplayOrder; (receiver as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(order.orderKey); Unit }
            12 -> { val clip = receiver as ClipboardManager; clip.getText()?.text?.trim()?.let { txt -> (payload as SendViewModel).setAddress(txt) }; Unit }
            20 -> { (receiver as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(payload as kotlin.String); Unit }
            // Kinds 1 (search) and 5 (token detail) are in SearchBranches.kt; 13 to 19, library code
            // that R8 merged in here, in LibraryInternals.kt.
            21 -> { (receiver as kotlin.Function1<kotlin.Any?, kotlin.Unit>).invoke(payload); Unit }
            else -> { val wlt = payload as StoredWallet; (receiver as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(wlt.id); Unit }
        }
    }
}

package app.wallet.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import app.token.detail.TokenDetailState
import app.trade.model.DisplayOrder
import app.ui.ExportDialog
import app.wallet.MarketRepository
import app.wallet.ui3.ImportMode
import app.wallet.ui3.SeedPhraseViewModel
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.SetupStep
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.Trade
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.coroutines.flow.update
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

@OptIn(InternalSerializationApi::class)
class ActionDispatcher(val receiver: Any, val kind: Int, val payload: Any) : Function0<Any> {
    /**
     * Argument order differs from the primary constructor: the context becomes receiver.
     */
    constructor(payload: Any, context: Context, kind: Int) : this(context, kind, payload)

    override fun invoke(): Any {
        return when (kind) {
            // Runs authenticate only when receiver has the expected type; otherwise nothing
            // happens.
            0 -> { (receiver as? i.i_2)?.let { act -> (payload as PinEntryState).authenticate(act) }; Unit }
            // Kind 1, the search tab's clear, is in [SearchClearAction].
            2 -> { (payload as MutableState<Any?>).value = receiver; Unit }
            3 -> { (payload as MutableState<Any?>).value = receiver; Unit }
            4 -> { (payload as MutableState<kotlin.String>).value = receiver as kotlin.String; Unit }
            // Any launch failure, such as no app handling the intent, is ignored.
            5 -> { val s = payload as TokenDetailState; val context = receiver as Context; try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/search?q=${s.tokenSymbol}"))) } catch (_: Exception) {  }; Unit }
            // Changing import mode always discards the typed input.
            6 -> { val vm = receiver as SeedPhraseViewModel; val m = payload as ImportMode; vm.state.update { st -> st.copy(mode = m, input = (""  as kotlin.CharSequence).toString()) }; Unit }
            // An empty clipboard does nothing; otherwise the text is trimmed before use.
            7 -> { val clip = receiver as ClipboardManager; clip.getText()?.text?.trim()?.let { txt -> (payload as SeedPhraseViewModel).setInput(txt) }; Unit }
            8 -> { (receiver as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress); ExportDialog.setVisible(payload as MutableState<kotlin.Boolean>, true); Unit }
            9 -> { (payload as MutableState<SetupStep>).value = receiver as SetupStep; Unit }
            // Trades without a signature have nothing to open.
            10 -> { val trade = payload as Trade; if (trade.txSignature.isNotEmpty()) { (receiver as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://solscan.io/tx/${  trade.txSignature}"))) }; Unit }
            11 -> { val order = payload as DisplayOrder; (receiver as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(order.orderKey); Unit }
            12 -> { val clip = receiver as ClipboardManager; clip.getText()?.text?.trim()?.let { txt -> (payload as SendViewModel).setAddress(txt) }; Unit }
            13 -> { O.f.U(Pair(receiver, payload)) }
            // One element per entry of o.a, in order, none optional.
            14 -> { val o = receiver as e6.z_2; val d: e6.d0_2 = e6.y_2(payload as kotlin.String, o.a.size); for (e in o.a) { d.addElement(e.name, false) }; d }
            15 -> { val builder = LambdaDispatcher(12, payload as e6.Z_2); buildSerialDescriptor(receiver as kotlin.String, c6.j.k, *arrayOf<SerialDescriptor>()) { builder(this) } }
            16 -> { val descriptor = receiver as SerialDescriptor; val json = payload as Json
        // element names are only lower-cased for case-insensitive enum decoding
        val ignoreCase = json.configuration.m && descriptor.kind == c6.i_2.g
        val builder = LinkedHashMap<kotlin.String, kotlin.Int>()
        g6.w_2.r(json, descriptor)
        // Each JsonNames alias maps to the element index. The primary name is added only in
        // ignore-case mode, lowercased.
        for (i in 0 until descriptor.elementsCount) {
            val anns = descriptor.getElementAnnotations(i)
            val named = anns.filterIsInstance<JsonNames>().firstOrNull()
            named?.names?.forEach { nm -> g6.w_2.h(builder, descriptor, if (ignoreCase) nm.lowercase() else nm, i) }
            val primary = if (ignoreCase) descriptor.getElementName(i).lowercase() else null
            if (primary != null) {
                g6.w_2.h(builder, descriptor, primary, i)
            }
        }
        // A descriptor with no mapped names yields an empty map.
        builder.ifEmpty { kotlin.collections.emptyMap<kotlin.String, kotlin.Int>() } as kotlin.collections.Map<kotlin.String, kotlin.Int> }
            17 -> { OkHttpEngineKt.a(receiver as a4.h_2, payload as OutgoingContent) }
            18 -> { Url.g(receiver as kotlin.collections.List<*>, payload as Url) }
            19 -> { WebSocketExtensionsConfig.b(receiver as WebSocketExtensionFactory<*, *>, payload as kotlin.Function1<Any?, Any?>) }
            20 -> { (receiver as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(payload as kotlin.String); Unit }
            21 -> { (receiver as kotlin.Function1<kotlin.Any?, kotlin.Unit>).invoke(payload); Unit }
            else -> { val wlt = payload as StoredWallet; (receiver as kotlin.Function1<kotlin.String, kotlin.Unit>).invoke(wlt.id); Unit }
        }
    }
}

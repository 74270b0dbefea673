package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.IntSize
import app.wallet.MarketRepository
import app.wallet.ui3.WalletHomeViewModel
import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.ui.screen.search.RecentSearch
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.websocket.PingPongKt
import java.util.Locale
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.json.JsonElement

/**
 * Runs one of several single-argument callbacks, chosen by [kind], against the captured [target].
 * The wallet tab's dismiss of a trigger order (kind 7) is in [OrderDismissAction].
 * The search tab's recent match (kind 1) is filters.TokenFilter, its query change (kind 3) [SearchQueryAction].
 */
@OptIn(InternalSerializationApi::class)
class LambdaDispatcher(val kind: Int, val target: Any) : Function1<Any?, Any> {
    /**
     * Each kind casts arg and target to its own expected types, so a mismatched kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> { val p = arg as GraphicsLayerScope; p.n((target as Animatable<Float, *>).value); Unit }
            2 -> { (target as FocusManager).clearFocus(); Unit }
            4 -> { val index = arg as kotlin.Int; (target as C5.l_2).l(index) }
            5 -> { val scope = arg as ContentDrawScope
        // Records drawContent into the layer at the scope size truncated to whole pixels, so 100.7
        // x 50.2 becomes 100 x 50. The layer is then drawn in place.
        val draw = LambdaDispatcher(6, scope); val layer = target as GraphicsLayer; scope.run { layer.record(IntSize(size.width.toInt(), size.height.toInt())) { draw(this) }; drawLayer(layer) }; Unit }
            6 -> { (target as ContentDrawScope).drawContent(); Unit }
            // A collection that contains itself prints "(this Collection)" instead of calling its
            // own toString again.
            8 -> { arg.let { if (arg === target) "(this Collection)" else arg.toString() } }
            // Same self-reference guard for keys and values, giving "key=value" for each entry.
            9 -> { val eo = arg as kotlin.collections.Map.Entry<*, *>; val t = target as kotlin.collections.Map<*, *>; val k = eo.key; val v = eo.value; "${  k.let { if (k === t) "(this Map)" else k.toString()  }  }=${ v.let { if (v === t) "(this Map)" else v.toString()  }  }" }
            // Polymorphic descriptor with two elements: a String "type" and a "value" named
            // "kotlinx.serialization.Polymorphic<...>".
            10 -> { val d = arg as ClassSerialDescriptorBuilder; val owner = target as PolymorphicSerializer<*>; d.element("type", serialDescriptor<kotlin.String>()); d.element("value", buildSerialDescriptor(("kotlinx.serialization.Polymorphic<" as kotlin.CharSequence).toString() +  owner.baseClass.i() + (">" as kotlin.CharSequence).toString(), c6.h_2.g)); d.annotations = emptyList<kotlin.Annotation>(); Unit }
            11 -> { val e = arg as kotlin.Int; val owner = target as c6.g_2; "${owner.f[e]}: ${owner.g[e].serialName}" }
            12 -> { val d = arg as ClassSerialDescriptorBuilder; val owner = target as e6.Z_2; d.annotations = owner.b; Unit }
            13 -> { val o = arg as kotlin.Int; val owner = target as e6.d0_2; "${owner.e[o]}: ${owner.getElementDescriptor(o).serialName}" }
            14 -> { val d = arg as ClassSerialDescriptorBuilder; val owner = target as e6.r0_2; d.element("first", owner.a.descriptor); d.element("second", owner.b.descriptor); d.element("third", owner.c.descriptor); Unit }
            15 -> { (target as g2.e_2).m = true; Unit }
            16 -> { val v = arg as JsonElement; val owner = target as g6.z_2; owner.M(owner.a.last() as kotlin.String, v); Unit }
            17 -> { val v = arg as JsonElement; (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = v; Unit }
            18 -> { RestRequestExecutor.a(target as PostgrestRequest, arg as HttpRequestBuilder) }
            19 -> { HttpClient.a(target as HttpClient, arg as kotlin.Throwable) }
            20 -> { HttpClientConfig.b(target as HttpClientPlugin<*, *>, arg as HttpClient) }
            21 -> { HttpClientKt.a(target as HttpClientEngine, arg as kotlin.Throwable) }
            22 -> { OkHttpEngine.g(target as k6.E_2, arg as kotlin.Throwable) }
            23 -> { ResponseObserverKt.b(target as kotlin.Function2<Any?, Any?, Any?>, arg as ResponseObserverConfig) }
            24 -> { CodecsKt.d(target as kotlin.text.StringBuilder, arg as kotlin.Byte) }
            25 -> { PingPongKt.a(target as G5.i0_2, arg as kotlin.Throwable) }
            26 -> { val tr = arg as KTypeProjection
    // A null variance is a star projection.
    tr.variance.let { v -> if (v == null) "*" else {
        val name = (tr.type as? kotlin.jvm.internal.E_2)?.k(true) ?: tr.type.toString()
        when (v) {
            KVariance.INVARIANT -> name
            KVariance.IN -> "in $name"
            KVariance.OUT -> "out $name"
        }
    }
} }
            else -> { (target as U.d0_2).f(((arg as a1.j).a shr 32).toInt().toFloat()); Unit }
        }
    }
}

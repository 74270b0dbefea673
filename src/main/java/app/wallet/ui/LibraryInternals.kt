/*
 * Two function objects send each invoke through a when on an int kind. ActionDispatcher takes no
 * argument and combines its receiver with its payload. LambdaDispatcher applies its target to the
 * argument of the call. Some kinds build on others: ActionDispatcher kind 15 fills its descriptor
 * through LambdaDispatcher kind 12, and LambdaDispatcher kind 5 records its content through kind
 * 6. Kinds that work by side effect return Unit.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.IntSize
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.PingPongKt
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames

// Library code that R8 merged into the app's dispatchers (kotlinx.serialization descriptors and
// JSON names, ktor's OkHttp engine, URLs, websockets, client, codecs and pings, supabase's postgrest
// executor, Compose's graphics layer, kotlin-reflect's type projections, collection toString),
// moved out of ActionDispatcher.kt (kinds 13 to 19) and LambdaDispatcher.kt (kinds 4 to 6, 8 to 26
// and else), which are in the build with their app kinds. Not compiled: the real libraries are in
// the build.

@OptIn(InternalSerializationApi::class)
class ActionDispatcher(val receiver: Any, val kind: Int, val payload: Any) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            13 -> { O.f.U(Pair(receiver, payload)) }
            // Kind 14 passes the payload string and the size of the receiver's list, then adds
            // each element's name in list order, each with false as the second argument.
            14 -> { val o = receiver as e6.z_2; val d: e6.d0_2 = e6.y_2(payload as kotlin.String, o.a.size); for (e in o.a) { d.addElement(e.name, false) }; d }
            // Kind 15 names the descriptor after the receiver, gives it no type parameters and
            // lets LambdaDispatcher kind 12 copy the payload's field b into the builder's
            // annotations.
            15 -> { val builder = LambdaDispatcher(12, payload as e6.Z_2); buildSerialDescriptor(receiver as kotlin.String, c6.j.k, *arrayOf<SerialDescriptor>()) { builder(this) } }
            16 -> { val descriptor = receiver as SerialDescriptor; val json = payload as Json
        // element names are only lower-cased for case-insensitive enum decoding
        val ignoreCase = json.configuration.m && descriptor.kind == c6.i_2.g
        // The map keeps insertion order, so an element's alternative names are entered before its
        // own lower-cased name.
        val builder = LinkedHashMap<kotlin.String, kotlin.Int>()
        g6.w_2.r(json, descriptor)
        for (i in 0 until descriptor.elementsCount) {
            val anns = descriptor.getElementAnnotations(i)
            val named = anns.filterIsInstance<JsonNames>().firstOrNull()
            // Only the first JsonNames annotation of each element is read. Each of its names maps
            // to index i and is lower-cased when matching ignores case.
            named?.names?.forEach { nm -> g6.w_2.h(builder, descriptor, if (ignoreCase) nm.lowercase() else nm, i) }
            // The element's own name is added only when matching ignores case. For example, an
            // enum entry Red with no alternative names yields red→0 in that case and adds nothing
            // otherwise.
            val primary = if (ignoreCase) descriptor.getElementName(i).lowercase() else null
            if (primary != null) {
                g6.w_2.h(builder, descriptor, primary, i)
            }
        }
        // An empty builder is replaced by emptyMap(), so the map is returned as is only when it
        // holds entries.
        builder.ifEmpty { kotlin.collections.emptyMap<kotlin.String, kotlin.Int>() } as kotlin.collections.Map<kotlin.String, kotlin.Int> }
            // Kinds 17 to 19 only cast both captured values, pass them to a library call and
            // return its result.
            17 -> { OkHttpEngineKt.a(receiver as a4.h_2, payload as OutgoingContent) }
            18 -> { Url.g(receiver as kotlin.collections.List<*>, payload as Url) }
            19 -> { WebSocketExtensionsConfig.b(receiver as WebSocketExtensionFactory<*, *>, payload as kotlin.Function1<Any?, Any?>) }
        }
    }
}

@OptIn(InternalSerializationApi::class)
class LambdaDispatcher(val kind: Int, val target: Any) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            4 -> { val index = arg as kotlin.Int; (target as C5.l_2).l(index) }
            5 -> { val scope = arg as ContentDrawScope
        // Kind 5 records into the layer at the scope's size, with width and height cut to whole
        // pixels (a 100.7 by 50.2 area records at 100 by 50). It then draws the layer. The content
        // itself is drawn inside the recording, through kind 6.
        val draw = LambdaDispatcher(6, scope); val layer = target as GraphicsLayer; scope.run { layer.record(IntSize(size.width.toInt(), size.height.toInt())) { draw(this) }; drawLayer(layer) }; Unit }
            6 -> { (target as ContentDrawScope).drawContent(); Unit }
            // Kinds 8 and 9 print (this Collection) or (this Map) when an element, key or value is
            // the container itself, which keeps toString from recursing without end. A map that
            // holds itself as a value prints key=(this Map).
            8 -> { arg.let { if (arg === target) "(this Collection)" else arg.toString() } }
            9 -> { val eo = arg as kotlin.collections.Map.Entry<*, *>; val t = target as kotlin.collections.Map<*, *>; val k = eo.key; val v = eo.value; "${  k.let { if (k === t) "(this Map)" else k.toString()  }  }=${ v.let { if (v === t) "(this Map)" else v.toString()  }  }" }
            // Kind 10 describes a polymorphic value as two elements. The first is the type string.
            // The second is a descriptor named kotlinx.serialization.Polymorphic< plus the base
            // class's i() plus >. The builder's annotations are then cleared.
            10 -> { val d = arg as ClassSerialDescriptorBuilder; val owner = target as PolymorphicSerializer<*>; d.element("type", serialDescriptor<kotlin.String>()); d.element("value", buildSerialDescriptor(("kotlinx.serialization.Polymorphic<" as kotlin.CharSequence).toString() +  owner.baseClass.i() + (">" as kotlin.CharSequence).toString(), c6.h_2.g)); d.annotations = emptyList<kotlin.Annotation>(); Unit }
            // Kinds 11 and 13 format element e as the name stored at e, a colon, and the serial
            // name of that element's descriptor.
            11 -> { val e = arg as kotlin.Int; val owner = target as c6.g_2; "${owner.f[e]}: ${owner.g[e].serialName}" }
            12 -> { val d = arg as ClassSerialDescriptorBuilder; val owner = target as e6.Z_2; d.annotations = owner.b; Unit }
            13 -> { val o = arg as kotlin.Int; val owner = target as e6.d0_2; "${owner.e[o]}: ${owner.getElementDescriptor(o).serialName}" }
            // Kind 14 declares exactly three elements, first, second and third, each with the
            // descriptor of one captured serializer.
            14 -> { val d = arg as ClassSerialDescriptorBuilder; val owner = target as e6.r0_2; d.element("first", owner.a.descriptor); d.element("second", owner.b.descriptor); d.element("third", owner.c.descriptor); Unit }
            15 -> { (target as g2.e_2).m = true; Unit }
            // Kind 16 writes the value under the last entry of owner.a, so that entry must be the
            // key currently being written.
            16 -> { val v = arg as JsonElement; val owner = target as g6.z_2; owner.M(owner.a.last() as kotlin.String, v); Unit }
            // Kind 17 stores the element in a shared Ref, so the code that created the Ref can
            // read it after the call.
            17 -> { val v = arg as JsonElement; (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = v; Unit }
            18 -> { RestRequestExecutor.a(target as PostgrestRequest, arg as HttpRequestBuilder) }
            19 -> { HttpClient.a(target as HttpClient, arg as kotlin.Throwable) }
            20 -> { HttpClientConfig.b(target as HttpClientPlugin<*, *>, arg as HttpClient) }
            21 -> { HttpClientKt.a(target as HttpClientEngine, arg as kotlin.Throwable) }
            22 -> { OkHttpEngine.g(target as k6.E_2, arg as kotlin.Throwable) }
            23 -> { ResponseObserverKt.b(target as kotlin.Function2<Any?, Any?, Any?>, arg as ResponseObserverConfig) }
            24 -> { CodecsKt.d(target as kotlin.text.StringBuilder, arg as kotlin.Byte) }
            25 -> { PingPongKt.a(target as G5.i0_2, arg as kotlin.Throwable) }
            // Kind 26 prints a type projection. A null variance is the star projection *.
            // Otherwise the type's name is printed with an in or out prefix, for example out
            // kotlin.String, and INVARIANT adds no prefix.
            26 -> { val tr = arg as KTypeProjection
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

/*
 * Provides one two-argument function object whose kind picks the operation. Most kinds are
 * accumulator steps for folding over coroutine context elements, such as counting, finding,
 * joining names and merging contexts. Kinds 9 and 10 look up serializers for a class and its type
 * arguments, and the last kinds hand their arguments to retry and URL helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import concurrency.ElementHolder
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.o
import io.ktor.client.plugins.websocket.p
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import lambdas.TypeListLambda
import modules.SerializerCache
import serialization.BuiltinSerializers
import serialization.SerializersLookup
import threadcontext.CounterElement

class FoldOperation(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Returns the accumulated Boolean unchanged and ignores the element.
        0 -> { p1 as Boolean }
        1 -> { (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element) }
        2 -> { (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element) }
        // Counts elements and ignores what they are.
        3 -> { (p1 as Int) + 1 }
        4 -> {
            val element = p2 as CoroutineContext.Element?
            if (element is CounterElement) {
                // A non-Int accumulator counts as 1. Starting from 0, the first CounterElement
                // becomes the accumulator, and the next one gives 1 + 1 = 2. Other elements leave
                // the accumulator as it is.
                val count = p1 as? Int ?: 1
                if (count == 0) element else count + 1
            } else p1
        }
        // Keeps the first CounterElement it finds and ignores any later ones.
        5 -> { p1 as CounterElement? ?: p2 as? CounterElement }
        6 -> { p1 as ElementHolder? }
        7 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Joins element names, so "" then A then B gives "A" and then "A, B".
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        8 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // If the element's key is already in the accumulator, the old entry is dropped, so the
            // new element replaces it.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else {
                // Keeps the interceptor as the outermost element
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    // For example, with accumulator [A, D], where D is the interceptor, adding B
                    // gives left A and builds ((A, B), D).
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
        9 -> {
            val clazz = p1 as KClass<Any>
            val types = p2 as List<KType>
            // The !! throws if no serializer is found for one of the type arguments.
            val serializers = SerializersLookup.serializersFor(SerializerCache.instance, types, true)!!
            SerializersLookup.parametrizedSerializer(clazz, serializers, TypeListLambda(types, 1))
        }
        10 -> {
            val clazz = p1 as KClass<Any>
            val types = p2 as List<KType>
            val serializers = SerializersLookup.serializersFor(SerializerCache.instance, types, true)!!
            val serializer: KSerializer<*>? = SerializersLookup.parametrizedSerializer(clazz, serializers, TypeListLambda(types, 2))
            // Returns null when no parametrized serializer exists, and a nullable wrapper
            // otherwise.
            if (serializer != null) BuiltinSerializers.nullable(serializer) else null
        }
        11 -> { HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext, p2 as HttpRequestBuilder) }
        12 -> { o(p1 as URLBuilder, p2 as URLBuilder) }
        else -> { p(p1 as URLBuilder, p2 as URLBuilder) }
    }
}

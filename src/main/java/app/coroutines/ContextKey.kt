/*
 * Derives a context key from a base key, and rootKey always points to the first key in the chain
 * that is not itself a ContextKey.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

class ContextKey(baseKey: CoroutineContext.Key<*>, val resolver: (CoroutineContext.Element) -> CoroutineContext.Element?) : CoroutineContext.Key<CoroutineContext.Element> {

    val rootKey: CoroutineContext.Key<*> = if (baseKey is ContextKey) baseKey.rootKey else baseKey
}

/*
 * Turns a no-argument delegate into a one-argument function. The kind picks what happens: the
 * argument is ignored, passed with the delegate to ConcurrentMap.computeValue, or cast to
 * Throwable for handleFailure, or the delegate runs only for effect and Unit is returned.
 */
package app.iter

import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.handleFailure

class DispatchFunction : Function1<Any?, Any?> {
    val kind: Int
    val delegate: Function0<*>

    constructor(kind: Int, delegate: Function0<*>) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> delegate.invoke()
            1 -> ConcurrentMap.computeValue(delegate, p1)
            2 -> handleFailure(delegate, p1 as Throwable)
            else -> {
                delegate.invoke()
                Unit
            }
        }
    }
}

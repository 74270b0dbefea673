/*
 * Resumes a suspended runWithTimeout call: on resumption it stores the result, sets the sign bit
 * of label, and calls CoroutineLauncher.runWithTimeout again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelayedContinuation(
    completion: Continuation<Unit>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var ref: kotlin.jvm.internal.x_2? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Result.value holds the raw value, so a failure is stored as its wrapper instead of being
        // thrown.
        result = `$result`.value
        label = label or Integer.MIN_VALUE
        return CoroutineLauncher.runWithTimeout(0L, null, this)
    }
}

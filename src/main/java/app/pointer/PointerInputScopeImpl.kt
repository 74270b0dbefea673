/*
 * Connects a B_2 node to a coroutine that waits for pointer events: the object is both that
 * coroutine's receiver scope and the Continuation that completes it. awaitPointerEvent suspends
 * and stores the continuation and the requested pass. Code outside this class resumes the stored
 * continuation with an event. The only resume in this class is the failure sent by
 * awaitWithTimeout's timer. Most b_2 overrides forward straight to node. When the coroutine ends,
 * resumeWith calls node.w.n(this) under a lock on node.w and then passes the result to
 * resumeContinuation.
 */
package app.pointer

import F0.f
import G0.h1_2
import a1.b_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import l6.a_2
import app.feed.ui.k_2
import app.pointer.B_2
import app.pointer.h_2
import app.pointer.i_2
import app.pointer.j
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max

internal class PointerInputScopeImpl(
    val node: B_2,
    val resumeContinuation: CancellableContinuation<Any?>,
) : b_2, Continuation<Any?> {
    /**
     * EmptyCoroutineContext has no elements, so this continuation brings no dispatcher or Job of
     * its own.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    /**
     * Set by awaitPointerEvent and failed by the timeout job; this class never resets it to null.
     */
    var pendingContinuation: CancellableContinuation<h_2>? = null
    /**
     * The pass requested by the most recent awaitPointerEvent; it starts as Main.
     */
    var pointerPass = i_2.Main

    /**
     * Each axis subtracts part of node.z from the result of node.V: the high 32 bits for k_2.d and
     * the low 32 bits for k_2.b. Each result is clamped at 0 and halved. Example: k_2.d gives 300
     * and the high half of z is 100, so the first value is max(0, 200) / 2 = 100; if z's half is
     * larger than the value, the result is 0.
     */
    override val center: Long get() = node.V(f.t(node).w.g()).run {
            a_2.b(
                max(0.0f, k_2.d(this) - (node.z shr Int.SIZE_BITS).toInt()) / 2.0.toFloat(),
                max(0.0f, k_2.b(this) - (node.z and 0xFFFFFFFF).toInt()) / 2.0.toFloat(),
            )
        }

    override fun c(): Float {
        return node.c()
    }

    override fun o(): Float {
        return node.o()
    }

    override fun N(density: Float): Int {
        return node.N(density)
    }

    override fun H(offset: Long): Float {
        return node.H(offset)
    }

    override fun Z(offset: Long): Float {
        return node.Z(offset)
    }

    /**
     * Divides by node.c() itself instead of forwarding; for example, 6 with c() at 2 gives 3.
     */
    override fun q0(size: Float): Float {
        return size / node.c()
    }

    override fun A(fontScale: Float): Float {
        return node.c() * fontScale
    }

    override fun y(pixels: Float): Long {
        return node.y(pixels)
    }

    override fun h0(sp: Float): Long {
        return node.h0(sp)
    }

    override fun V(rect: Long): Long {
        return node.V(rect)
    }

    override fun z(pixels: Long): Long {
        return node.z(pixels)
    }

    override fun p0(dp: Int): Float {
        return node.p0(dp)
    }

    /**
     * This is the same f.t(node).w object that center reads.
     */
    val layoutCoordinates: h1_2
        get() = f.t(node).w

    /**
     * If delayMillis is 0 or less, the stored continuation is failed with j before the block runs,
     * and the timer is still launched. The finally block cancels the timer whether block returns
     * or throws.
     */
    suspend fun <T> awaitWithTimeout(delayMillis: Long, block: suspend PointerInputScopeImpl.() -> T): T {
        if (delayMillis <= 0L) {
            pendingContinuation?.resumeWith(Result.failure(j(delayMillis)))
        }
        // Fails the pending pointer event wait once the time has run out
        val timeoutJob = node.v0().launch {
            // The two delays add up to delayMillis; for example, 500 waits 499 ms and then 1 ms
            // before failing the pending wait.
            delay(delayMillis - 1L)
            delay(1L)
            pendingContinuation?.resumeWith(Result.failure(j(delayMillis)))
        }
        try {
            return block(this)
        } finally {
            timeoutJob.cancel(z0.b_2.a)
        }
    }

    /**
     * Only a j thrown by the timeout becomes null; any other exception propagates.
     */
    suspend fun <T> awaitWithTimeoutOrNull(
        delayMillis: Long,
        block: suspend PointerInputScopeImpl.() -> T
    ): T? {
        return try {
            awaitWithTimeout(delayMillis, block)
        } catch (timeout: j) {
            null
        }
    }

    /**
     * Records the pass and the continuation, then suspends until another party resumes the
     * continuation with an h_2 or the timeout fails it.
     */
    suspend fun awaitPointerEvent(pass: i_2): h_2 = suspendCancellableCoroutine { continuation ->
        pointerPass = pass
        pendingContinuation = continuation
    }

    /**
     * Runs when the coroutine that uses this object as its completion finishes; the lock on node.w
     * is held only for the n call, and the result is handed on after the lock is released.
     */
    override fun resumeWith(result: Result<Any?>) {
        synchronized(node.w) {
            node.w.n(this)
        }
        resumeContinuation.resumeWith(result)
    }
}

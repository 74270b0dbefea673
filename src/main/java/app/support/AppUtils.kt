/*
 * Collects unrelated helpers in one class whose kind field decides what getCryptoInstance builds.
 * The companion keeps a singly linked queue of timeout nodes sorted by deadline: scheduleTimeout
 * starts a daemon watchdog thread on first use and inserts a node, and awaitTimeout, called again
 * and again, either waits or unlinks the expired head. Other companion helpers build byte strings
 * from hex, UTF-8 or array ranges, and turn strings and files into paths. They also create
 * back-stack entries with random ids, build typefaces, and delete whole spans around a collapsed
 * cursor. The overrides a and d both go through createTypeface.
 */
package app.support

import B6.A_2
import D1.B_2
import D1.t_2
import R1.p_2
import R1.w_2
import T0.m_2
import T0.q_2
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import androidx.lifecycle.o_2
import java.io.File
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import kotlin.math.max
import kotlin.math.min

class AppUtils(@JvmField val kind: Int) : G6.a_2, a4.g_2, q_2 {
    /**
     * The no-arg form fixes kind at 28, which getCryptoInstance does not list, so such an instance
     * produces Signature objects.
     */
    constructor() : this(28) {
        t_2()
        val options = S0.b_2()
        options.a = S0.a_2.a
        options.b = S0.a_2.b
        options.c = 0
    }

    companion object {
        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        fun scheduleTimeout(node: B6.f, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock: ReentrantLock = B6.f.h
            // The sentinel head and the watchdog thread are created only on the first call; later
            // calls reuse them.
            if (B6.f.l == null) {
                B6.f.l = B6.f()

                val thread = B6.c_2("Okio Watchdog")
                // As a daemon thread, the watchdog does not keep the JVM running by itself.
                thread.isDaemon = true
                thread.start()
            }

            val nanoTime = System.nanoTime()
            // node.g becomes an absolute System.nanoTime value; for example, with now = 100,
            // timeoutNanos = 50 and node.c() = 130, the first branch gives min(50, 30) + 100 =
            // 130. With neither a timeout nor a deadline there is nothing to wait for, so the call
            // throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                // If the timeout and the deadline are defined, end at the earlier of the two.
                node.g = minOf(timeoutNanos, node.c() - nanoTime) + nanoTime
            } else if (timeoutNanos != 0L) {
                // If the timeout is defined, go that many nanoseconds into the future.
                node.g = timeoutNanos + nanoTime
            } else if (hasDeadline) {
                // If the deadline is defined, go there.
                node.g = node.c()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.g - nanoTime
            var iter = B6.f.l
            while (true) {
                val next = iter!!.f
                // The walk stops before the first node whose deadline is strictly later, so a node
                // with an equal deadline goes after those already queued.
                if (next == null || remainingNanos < next.g - nanoTime) break
                iter = next
            }
            node.f = iter.f
            iter.f = node
            // The condition is signalled only when the new node is now first after the sentinel,
            // since only then does a thread waiting in awaitTimeout need a shorter wait.
            if (iter === B6.f.l) {
                B6.f.i.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): B6.f? {
            // Returns null whenever the caller should check again, the sentinel head when the
            // queue stayed empty for the idle limit, or the expired node.
            val node = B6.f.l!!.f
            if (node == null) {
                val startNanos = System.nanoTime()
                B6.f.i.await(B6.f.j, TimeUnit.MILLISECONDS)
                // Idle is reported only if the queue is still empty and at least B6.f.k
                // nanoseconds really passed; a signal or early wake-up gives null instead.
                return if (B6.f.l!!.f == null && System.nanoTime() - startNanos >= B6.f.k) {
                    B6.f.l // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            val waitNanos = node.g - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0L) {
                B6.f.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            B6.f.l!!.f = node.f
            // Clearing node.f detaches the node completely before it is returned with e set to 2.
            node.f = null
            node.e = 2
            return node
        }

        @JvmStatic
        fun isNonClassFile(path: A_2): Boolean {
            val root = C6.g_2.f
            // Returns true for any path whose b() text does not end in .class, compared without
            // regard to case, so Foo.CLASS counts as a class file.
            return !path.b().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun decodeHex(s: String): B6.l_2 {
            // Odd-length input throws IllegalArgumentException before anything is decoded.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val bytes = ByteArray(s.length / 2)
            for (i in bytes.indices) {
                // Each pair of characters makes one byte: the first character's value shifted left
                // four bits plus the second's, so a 6-character string yields 3 bytes.
                val d1 = C6.b_2.a(s[i * 2]) shl 4
                val d2 = C6.b_2.a(s[i * 2 + 1])
                bytes[i] = (d2 + d1).toByte()
            }
            return B6.l_2(bytes)
        }

        @JvmStatic
        fun encodeUtf8(text: String): B6.l_2 {
            val byteString = B6.l_2(text.toByteArray(C5.a_2.b))
            byteString.c = text
            return byteString
        }

        @JvmStatic
        fun toPath(s: String, normalize: Boolean): A_2 {
            val slash = C6.c_2.a
            val buffer = B6.i_2()
            // The string is written into a fresh buffer, which is then passed to C6.c_2.d together
            // with the normalize flag.
            buffer.Z(s)
            return C6.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): A_2 {
            val separator = A_2.b
            // The file's toString form is converted without normalization.
            return toPath(file.toString(), false)
        }

        /**
         * Each call makes a new random UUID string for the entry, so two entries built from the
         * same arguments still differ.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: w_2,
            bundle: Bundle?,
            hostLifecycleState: o_2,
            viewModelStoreProvider: p_2?
        ): R1.k_2 =
            R1.k_2(context, destination, bundle, hostLifecycleState, viewModelStoreProvider, UUID.randomUUID().toString(), null)

        @JvmStatic
        fun createTypeface(familyName: String?, weight: T0.k_2, style: Int): Typeface {
            // The shortcut applies only when style matches 0 under T0.i_2.a, weight equals
            // T0.k_2.c and the family name is null or empty; with any other weight or style, an
            // empty name still reaches Typeface.create(String, int).
            if (T0.i_2.a(style, 0) &&
                weight == T0.k_2.c &&
                (familyName == null || familyName.isEmpty())
            ) {
                return Typeface.DEFAULT
            }

            val base = when (familyName) {
                null -> Typeface.DEFAULT
                else -> Typeface.create(familyName, Typeface.NORMAL)
            }
            // The result uses weight.a as its numeric weight and is italic when T0.i_2.a(style, 1)
            // holds.
            return Typeface.create(base, weight.a, T0.i_2.a(style, 1))
        }

        @JvmStatic
        fun deleteSpanAtCursor(
            editor: F1.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Returns false and changes nothing for a null editable, negative lengths, no
            // selection, or a selection that is not collapsed to a cursor.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Step back over beforeLength code points; -1 if that would split a surrogate pair.
                var remaining = max(beforeLength, 0)
                start = -1
                if (selectionStart >= 0 && editable.length >= selectionStart && remaining >= 0) {
                    var index = selectionStart
                    var inPair = false
                    while (true) {
                        if (remaining == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running out of text before all beforeLength code points are consumed
                            // still succeeds with start 0, unless the walk stopped between the two
                            // halves of a pair.
                            if (!inPair) {
                                start = 0
                            }
                            break
                        }
                        val charAt = editable[index]
                        if (inPair) {
                            if (!Character.isHighSurrogate(charAt)) {
                                break
                            }
                            remaining--
                            inPair = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--
                        } else if (Character.isHighSurrogate(charAt)) {
                            break
                        } else {
                            inPair = true
                        }
                    }
                }

                // Step forward over afterLength code points; -1 if that would split a surrogate pair.
                remaining = max(afterLength, 0)
                val length = editable.length
                end = -1
                if (selectionEnd >= 0 && length >= selectionEnd && remaining >= 0) {
                    var index = selectionEnd
                    var inPair = false
                    while (true) {
                        if (remaining == 0) {
                            end = index
                            break
                        }
                        if (index >= length) {
                            // As on the backward walk, reaching the end early gives end = length
                            // unless a high surrogate was left without its low half.
                            if (!inPair) {
                                end = length
                            }
                            break
                        }
                        val charAt = editable[index]
                        if (inPair) {
                            if (!Character.isLowSurrogate(charAt)) {
                                break
                            }
                            remaining--
                            index++
                            inPair = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(charAt)) {
                            break
                        } else {
                            index++
                            inPair = true
                        }
                    }
                }

                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // UTF-16 units are counted directly and clamped to the text; for example, cursor 5
                // with beforeLength 10 and afterLength 2 in 6 characters gives the range 0 to 6.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            // Only B_2 spans overlapping the range count; when there are none, nothing is deleted
            // and false is returned even though a range was computed.
            val spans = editable.getSpans(start, end, B_2::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // Widen the range so that every touched span is deleted whole.
                for (span in spans) {
                    start = min(editable.getSpanStart(span), start)
                    end = max(editable.getSpanEnd(span), end)
                }
                val deleteStart = max(start, 0)
                val deleteEnd = min(end, editable.length)
                // The delete is bracketed by editor.beginBatchEdit and endBatchEdit, so it is
                // reported as one batched change.
                editor.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                editor.endBatchEdit()
                return true
            }
            return false
        }

        @JvmStatic
        fun toByteString(offset: Int, byteCount: Int, bytes: ByteArray): B6.l_2 {
            var count = byteCount
            // -1234567890 stands for "up to the end of the array".
            if (count == -1234567890) {
                count = bytes.size
            }
            // B6.b_2.e receives the array size, offset and count before the copy, which covers
            // offset up to offset + count, exclusive.
            B6.b_2.e(bytes.size, offset, count)
            return B6.l_2(bytes.copyOfRange(offset, count + offset))
        }
    }

    /**
     * Same as d but with no family name, so the default-typeface shortcut in createTypeface can
     * apply.
     */
    override fun a(weight: T0.k_2, style: Int): Typeface =
        AppUtils.Companion.createTypeface(null, weight, style)

    /**
     * Every name maps to the same I6.b_2.a value.
     */
    override fun b(name: String): G6.b_2 = I6.b_2.a

    override fun d(family: m_2, weight: T0.k_2, style: Int): Typeface =
        AppUtils.Companion.createTypeface(family.d, weight, style)

    fun isEmpty(sequence: CharSequence): Boolean = false

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getCryptoInstance(algorithm: String, provider: Provider?): Any = when (kind) {
        20 -> provider?.let { MessageDigest.getInstance(algorithm, it) } ?: MessageDigest.getInstance(
            algorithm
        )

        17 -> provider?.let { KeyFactory.getInstance(algorithm, it) } ?: KeyFactory.getInstance(algorithm)

        15 -> provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher.getInstance(algorithm)

        18 -> provider?.let { KeyPairGenerator.getInstance(algorithm, it) }
            ?: KeyPairGenerator.getInstance(algorithm)

        16 -> provider?.let { KeyAgreement.getInstance(algorithm, it) } ?: KeyAgreement.getInstance(algorithm)

        19 -> provider?.let { Mac.getInstance(algorithm, it) } ?: Mac.getInstance(algorithm)

        else -> provider?.let {
            Signature.getInstance(
                algorithm,
                it
            )
        } ?: Signature.getInstance(algorithm)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<android.content.pm.Signature>? {
        @Suppress("DEPRECATION")
        val info =
            manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        @Suppress("DEPRECATION")
        return info.signatures
    }

}

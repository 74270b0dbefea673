/*
 * Implements RandomBase by forwarding to Default for every operation except nextLongUntil, so the
 * generator's state and behaviour come from Default rather than from this class.
 */
package app.random

import java.io.Serializable

/**
 * Default random number generator
 */
internal class DefaultRandom internal constructor() : RandomBase(), Serializable {

    override fun nextBits(bitCount: Int): Int =
        Default.nextBits(bitCount)

    override fun nextInt(): Int =
        Default.nextInt()

    override fun nextBytes(array: ByteArray) {
        Default.nextBytes(array)
    }

    /**
     * Returns the caller's own array once Default.fillBytes has written into it, with count passed
     * on unchanged.
     */
    override fun fillBytes(count: Int, array: ByteArray): ByteArray {
        Default.fillBytes(count, array)
        return array
    }

    override fun nextLong(): Long =
        Default.nextLong()

    override fun nextLongUntil(until: Long): Long =
        throw NullPointerException()

    override fun nextLongFrom(from: Long): Long =
        Default.nextLongFrom(from)

}

package app.random

import java.util.Random

abstract class AbstractRandom internal constructor() : RandomBase() {

    /**
     * Read on every call, so a subclass may supply a different instance per call or thread.
     */
    abstract val random: Random

    // Upper bitCount bits of a random int; 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (random.nextInt() ushr (32 - bitCount))

    override fun nextInt(): Int =
        random.nextInt()

    override fun nextBytes(array: ByteArray) {
        random.nextBytes(array)
    }

    override fun nextLong(): Long =
        random.nextLong()
}

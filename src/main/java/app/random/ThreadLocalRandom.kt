/*
 * Supplies AbstractRandom's generator by casting whatever randomHolder.get() returns to
 * java.util.Random.
 */
package app.random

import shared.SendAmountToken

import java.util.Random

class ThreadLocalRandom : AbstractRandom() {

    override val random: Random
        get() = randomHolder.get() as Random

    val randomHolder = SendAmountToken(5)
}

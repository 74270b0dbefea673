/*
 * Checks that the PIN manager's lockout grows with each round of five wrong PINs and starts again
 * at the shortest tier after a correct PIN. lockOut() reads the stored lockout end to measure each
 * round's length, then moves that end into the past so the next round can begin at once.
 */
package app.wallet

import androidx.test.core.app.ApplicationProvider
import app.storage.SecurePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.AndroidKeyStoreStandIn

/** PinManager's lockout tiers. */
@RunWith(RobolectricTestRunner::class)
class PinManagerTest {
    private lateinit var prefs: SecurePrefs
    private lateinit var pins: PinManager

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        prefs = SecurePrefs(ApplicationProvider.getApplicationContext())
        pins = PinManager(prefs)
        pins.setPin("135790")
    }

    /** Five wrong PINs, then the lockout's length in seconds; the lockout is then ended. */
    private fun lockOut(): Long {
        repeat(4) { assertFalse(pins.verifyPin("000000")); assertFalse(pins.isLockedOut) }
        assertFalse(pins.verifyPin("000000"))
        assertTrue(pins.isLockedOut)
        // Adding 999 before dividing rounds the remaining milliseconds up to whole seconds. For
        // example, 29_998 ms left becomes 30.
        val seconds = (prefs.getString("pin_lockout_until")!!.toLong() - System.currentTimeMillis() + 999) / 1000
        // Setting the end 1 ms in the past ends the lockout without waiting.
        prefs.putString("pin_lockout_until", (System.currentTimeMillis() - 1).toString())
        return seconds
    }

    @Test
    fun eachLockoutLastsLongerUntilTheRightPinStartsAgain() {
        assertEquals(30L, lockOut())
        assertEquals(60L, lockOut())
        assertEquals(300L, lockOut())
        assertEquals(900L, lockOut())
        // Once the tier reaches 900 s, it stays there on later rounds.
        assertEquals(900L, lockOut())
        assertTrue(pins.verifyPin("135790"))
        assertEquals(30L, lockOut())
    }
}

/*
 * Tests the PIN lock that MainActivity shows at start when a wallet is stored: the right PIN, five
 * wrong PINs ending in a lockout, Forgot PIN through the wallet's phrase, and biometric unlock
 * with its fallback. setUp stores a wallet, sets PIN, and sends Command.PIN through
 * TokenRepository. It also resets BiometricStandIn so each test starts from the same biometric
 * settings. enter taps keypad buttons by their digit labels; typeDigits types into a field and
 * draws after each digit; start builds the activity and waits out the splash.
 */
package com.sydario.wallet.pin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.solana.wallet.SolanaWallet
import app.storage.SecurePrefs
import app.wallet.Command
import app.wallet.PinManager
import app.wallet.TokenRepository
import com.sydario.wallet.MainActivity
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.start.Screens
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.biometric.BiometricStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The lock screen at start: a stored wallet with the PIN lock on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinLockTest {
    /**
     * Assigned in setUp before every test.
     */
    private lateinit var component: SupabaseComponent

    @After
    fun settle() = Screens.settle()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // BiometricStandIn's fields are shared across tests and set by some of them, so they are
        // reset here.
        BiometricStandIn.reset()
        component = fromApplicationContext(ApplicationProvider.getApplicationContext<Application>(), ComponentHolder::class.java) as SupabaseComponent
        // What the create flow leaves: the phrase, the key of account 0, the wallet list; then a PIN
        // and the PIN lock method.
        storeWallet(component.provider1.get() as SecurePrefs, PHRASE)
        (component.provider16.get() as PinManager).setPin(PIN)
        // runBlocking finishes setting the PIN lock method before any test starts the activity.
        runBlocking { (component.provider5.get() as TokenRepository).sendCommand(Command.PIN) }
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        return activity
    }

    /** Lets the app run, then draws the screen so that what changed is laid out. */
    private fun show(activity: MainActivity, millis: Long) {
        Screens.run(millis)
        Screens.draw(activity)
        Screens.run(50)
    }

    /** Types a PIN into the PIN field digit by digit, as the keyboard does. */
    private fun typeDigits(activity: MainActivity, pin: String) {
        // The field gets growing prefixes: for 135790 it receives 1, 13, 135 and so on up to
        // 135790, with each prefix drawn before the next.
        for (n in 1..pin.length) {
            assertTrue(Screens.type(activity, 0, pin.substring(0, n)))
            show(activity, 100)
        }
    }

    private fun enter(activity: MainActivity, pin: String) {
        for (digit in pin) {
            // Each keypad button is found by the text of its digit.
            assertTrue(Screens.click(activity, digit.toString()))
            Screens.run(100)
        }
        // The extra 500 ms gives the entered PIN time to be checked.
        Screens.run(500)
    }

    @Test
    fun theRightPinOpensTheApp() {
        val activity = start()
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCK_TITLE))
        enter(activity, PIN)
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCK_TITLE))
    }

    @Test
    fun fiveWrongPinsCountDownThenLockOutUntilTheTimeIsUp() {
        val activity = start()
        // Four wrong PINs count the remaining attempts down as 4, 3, 2 and 1; the fifth starts the
        // lockout.
        for (left in 4 downTo 1) {
            enter(activity, "111111")
            assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Incorrect PIN. $left attempts remaining."))
        }
        enter(activity, "111111")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCKED_OUT))
        // During the lockout the right PIN is refused too.
        enter(activity, PIN)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCKED_OUT))
        assertTrue(Screens.texts(activity).contains(LOCK_TITLE))
        // The first tier's 30 s pass. PinManager compares the wall clock (System.currentTimeMillis,
        // which Robolectric doesn't move) with the end it stored, so the end is moved back instead.
        val prefs = component.provider1.get() as SecurePrefs
        val end = prefs.getString("pin_lockout_until")!!.toLong()
        // The stored end time is 30 s after the lockout began, so it must lie 25 to 30 s ahead,
        // which allows for up to 5 s elapsed in the test.
        assertTrue(end - System.currentTimeMillis() in 25_000L..30_000L)
        // Setting the end time to one millisecond ago makes the lockout appear to have run out.
        prefs.putString("pin_lockout_until", (System.currentTimeMillis() - 1).toString())
        enter(activity, PIN)
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCK_TITLE))
    }

    @Test
    fun forgotPinWithTheWalletsPhraseSetsANewPin() {
        val activity = start()
        assertTrue(Screens.click(activity, "Forgot PIN?"))
        show(activity, 1000)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Forgot PIN"))
        // A valid phrase of another wallet is refused.
        assertTrue(Screens.type(activity, 0, OTHER_PHRASE))
        show(activity, 300)
        assertTrue(Screens.click(activity, "Continue"))
        show(activity, 1000)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("This recovery phrase doesn't match any wallet on this device."))
        // The wallet's own phrase leads to the new PIN, typed twice.
        assertTrue(Screens.type(activity, 0, PHRASE))
        show(activity, 300)
        assertTrue(Screens.click(activity, "Continue"))
        show(activity, 1000)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Set a new PIN"))
        typeDigits(activity, NEW_PIN)
        show(activity, 500)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Confirm your new PIN"))
        typeDigits(activity, NEW_PIN)
        show(activity, 1000)
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains("Confirm your new PIN"))
        assertFalse(Screens.texts(activity).contains(LOCK_TITLE))
        // At the next start only the new PIN opens.
        val next = start()
        enter(next, PIN)
        assertTrue(Screens.texts(next).toString(), Screens.texts(next).contains("Incorrect PIN. 4 attempts remaining."))
        enter(next, NEW_PIN)
        assertFalse(Screens.texts(next).toString(), Screens.texts(next).contains(LOCK_TITLE))
    }

    @Test
    fun biometricsOpenTheAppWhenTheUserAuthenticates() {
        // Biometrics are switched on through TokenRepository before the activity starts.
        runBlocking { (component.provider5.get() as TokenRepository).setEnabled(true) }
        BiometricStandIn.canAuthenticate = 0
        val activity = start()
        // A positive prompt count shows that a biometric prompt was raised, and the lock screen
        // must be gone.
        assertTrue(BiometricStandIn.prompts > 0)
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCK_TITLE))
    }

    @Test
    fun failedBiometricsFallBackToThePin() {
        runBlocking { (component.provider5.get() as TokenRepository).setEnabled(true) }
        BiometricStandIn.canAuthenticate = 0
        BiometricStandIn.errorCode = 7
        val activity = start()
        // The error message set on BiometricStandIn is shown on the lock screen, and the PIN still
        // unlocks the app.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(BiometricStandIn.errorMessage))
        assertTrue(Screens.texts(activity).contains(LOCK_TITLE))
        enter(activity, PIN)
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCK_TITLE))
    }

    companion object {
        const val PIN = "246810"
        const val NEW_PIN = "135790"
        const val OTHER_PHRASE = "legal winner thank year wave sausage worth useful legal winner thank yellow"
        const val LOCK_TITLE = "Enter your PIN"
        /**
         * The 30 seconds in this message match the first lockout tier checked above.
         */
        const val LOCKED_OUT = "Too many attempts. Try again in 30 seconds."
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

        /** Stores a wallet as the create flow does (app/wallet/ui3/CreateWalletSuspend.kt). */
        fun storeWallet(prefs: SecurePrefs, phrase: String) {
            // With fixed ids, the seed and key entries land under seed_phrase_seed-1 and the key
            // for wallet-1.
            val seedId = "seed-1"
            val keyId = "wallet-1"
            val account = SolanaWallet.deriveFromMnemonic(0, phrase)
            prefs.putString("seed_phrase_$seedId", phrase)
            prefs.putInt(1, "seed_next_index_$seedId")
            prefs.putWalletKey(account.privateKeyBase58, keyId)
            // The list entry carries seedId, which ties the wallet to the phrase stored under the
            // same id.
            val wallet = StoredWallet(keyId, "Wallet 1", account.publicAddress, true, 0L, 0, seedId)
            // The list is serialized with kotlinx.serialization as a one-item list and written
            // under wallets_list.
            prefs.putString("wallets_list", Json.encodeToString(ListSerializer(StoredWallet.serializer()), listOf(wallet)))
        }
    }
}

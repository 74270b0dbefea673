/*
 * Robolectric UI tests for the PIN-lock and biometric rows of the settings tab. setUp stores a
 * wallet, sets a PIN and sends Command.PIN, so each start lands on the lock screen. Every test
 * then goes through unlockToSettings: build the activity, type the PIN key by key, and open the
 * Settings tab. The DI component and its stored data outlive each activity, so a later start()
 * within the same test reads what the earlier screen saved.
 */
package com.sydario.wallet.pin

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.storage.SecurePrefs
import app.wallet.Command
import app.wallet.PinManager
import app.wallet.TokenRepository
import com.sydario.wallet.MainActivity
import com.sydario.wallet.pin.PinLockTest.Companion.LOCK_TITLE
import com.sydario.wallet.pin.PinLockTest.Companion.NEW_PIN
import com.sydario.wallet.pin.PinLockTest.Companion.PHRASE
import com.sydario.wallet.pin.PinLockTest.Companion.PIN
import com.sydario.wallet.start.Screens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.biometric.BiometricStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The security rows of the settings tab: a stored wallet with the PIN lock on, unlocked, then the settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecuritySettingsTest {
    /**
     * The app's dependency graph, taken from the application context. Its numbered providers are
     * cast to the types these tests need, and it is the same graph that every activity started
     * here uses.
     */
    private lateinit var component: SupabaseComponent

    /**
     * Drains the UI tasks that this test's activities left scheduled.
     */
    @After
    fun settle() = Screens.settle()

    @Before
    fun setUp() {
        // Installed before anything below stores data, since setUp's calls come ahead of any
        // activity.
        AndroidKeyStoreStandIn.install()
        // Clears canAuthenticate, which the biometric test sets, so no value carries over into the
        // next test.
        BiometricStandIn.reset()
        component = fromApplicationContext(ApplicationProvider.getApplicationContext<Application>(), ComponentHolder::class.java) as SupabaseComponent
        // A stored wallet is what makes a start show the lock screen and not the wallet setup.
        PinLockTest.storeWallet(component.provider1.get() as SecurePrefs, PHRASE)
        (component.provider16.get() as PinManager).setPin(PIN)
        // sendCommand suspends, so runBlocking waits until the command has gone through before any
        // activity is built.
        runBlocking { (component.provider5.get() as TokenRepository).sendCommand(Command.PIN) }
    }

    /**
     * Each call builds a new activity on the same app data and runs it through setup(). It then
     * gives start-up 3 s of looper time.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        return activity
    }

    /**
     * The PIN keys are found by their digit text, and each click is asserted, so a missing key
     * fails at that digit. The final 500 ms lets the entry be checked.
     */
    private fun enter(activity: MainActivity, pin: String) {
        for (digit in pin) {
            assertTrue(Screens.click(activity, digit.toString()))
            Screens.run(100)
        }
        Screens.run(500)
    }

    /** Starts the app, unlocks it with [pin] and opens the settings tab. */
    private fun unlockToSettings(pin: String): MainActivity {
        val activity = start()
        // The failure message is the list of texts on screen.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(LOCK_TITLE))
        enter(activity, pin)
        assertTrue(Screens.texts(activity).toString(), Screens.click(activity, "Settings"))
        Screens.run(1000)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("PIN lock"))
        return activity
    }

    @Test
    fun turningThePinLockOffOpensTheMainShellAtTheNextStart() {
        val settings = unlockToSettings(PIN)
        // With the lock on, the switch's semantics report ToggleableState.On.
        assertEquals(ToggleableState.On, Screens.switchBy(settings, "PIN lock")!!.config[SemanticsProperties.ToggleableState])
        assertTrue(Screens.toggle(settings, "PIN lock"))
        Screens.run(500)
        assertEquals(ToggleableState.Off, Screens.switchBy(settings, "PIN lock")!!.config[SemanticsProperties.ToggleableState])
        // A fresh activity reads the lock setting from storage, so it opens straight onto the
        // shell tabs.
        val next = start()
        val texts = Screens.texts(next)
        assertFalse(texts.toString(), texts.contains(LOCK_TITLE))
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Wallet", "Settings")))
    }

    @Test
    fun changingThePinMakesOnlyTheNewOneWork() {
        val settings = unlockToSettings(PIN)
        assertTrue(Screens.click(settings, "Change PIN"))
        Screens.run(500)
        // The dialog's field follows the settings screen's four (slippage, presets, RPC URL); the PIN
        // goes in twice.
        assertTrue(Screens.type(settings, 4, NEW_PIN))
        Screens.run(300)
        assertTrue(Screens.type(settings, 4, NEW_PIN))
        Screens.run(500)
        // The dialog's "Set a PIN" text is gone, so both entries were accepted.
        assertFalse(Screens.texts(settings).contains("Set a PIN"))
        val next = start()
        enter(next, PIN)
        // The old PIN now counts as one wrong entry, which leaves four attempts.
        assertTrue(Screens.texts(next).toString(), Screens.texts(next).contains("Incorrect PIN. 4 attempts remaining."))
        enter(next, NEW_PIN)
        assertFalse(Screens.texts(next).toString(), Screens.texts(next).contains(LOCK_TITLE))
    }

    @Test
    fun theBiometricSwitchFollowsWhetherTheDeviceCanAuthenticate() {
        // The device can authenticate: the switch can be turned on, and that is stored.
        BiometricStandIn.canAuthenticate = 0
        // Screens reads the passed activity's window first, so the lookups find this activity's
        // switch ahead of any earlier one.
        val with = unlockToSettings(PIN)
        var switch = Screens.switchBy(with, "Biometric unlock")!!
        assertFalse(switch.config.contains(SemanticsProperties.Disabled))
        assertFalse(Screens.texts(with).contains("This device has no biometric hardware"))
        assertTrue(Screens.toggle(with, "Biometric unlock"))
        Screens.run(500)
        // The toggle is persisted: the repository's flagRepo now yields true.
        assertEquals(true, runBlocking { (component.provider5.get() as TokenRepository).flagRepo.first() })
        assertEquals(ToggleableState.On, Screens.switchBy(with, "Biometric unlock")!!.config[SemanticsProperties.ToggleableState])

        // No biometric hardware: the switch is off and disabled, and says why.
        BiometricStandIn.canAuthenticate = 12
        // This second activity reads canAuthenticate anew when its settings screen is built.
        val without = unlockToSettings(PIN)
        switch = Screens.switchBy(without, "Biometric unlock")!!
        assertTrue(switch.config.contains(SemanticsProperties.Disabled))
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        assertTrue(Screens.texts(without).contains("This device has no biometric hardware"))
    }
}

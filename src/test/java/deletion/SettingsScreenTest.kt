/*
 * Robolectric UI tests of the settings tab with a stored wallet and no lock. setUp clears the
 * settings store and stores a wallet. openSettings destroys the previous activity, starts a new
 * one and opens the tab, so calling it twice acts as a restart on the same data. The tests edit
 * the theme, the trading values and the RPC URL, then check them on screen after a restart and
 * through a freshly made TokenRepository. Other tests check that Reset app empties the wallets and
 * settings, and that creating or importing a wallet afterwards works.
 */
package deletion

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.storage.SecurePrefs
import app.theme.AppTheme
import app.wallet.IndexedFlow
import app.wallet.PriceQuote
import app.wallet.SolanaClient
import app.wallet.ThemeMode
import app.wallet.TokenRepository
import app.solana.wallet.SolanaWallet
import com.sydario.wallet.CreateWalletTest
import com.sydario.wallet.MainActivity
import com.sydario.wallet.pin.PinLockTest
import com.sydario.wallet.start.Screens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.solana.SolanaRpcStandIn

/** The settings tab of the main shell: a stored wallet, no lock, the app started as a user starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    /**
     * The app's dependency graph; its wallet holder and SolanaClient are read directly to check
     * what the screens did.
     */
    private lateinit var component: SupabaseComponent
    /**
     * The component's own settings repository, which the tests read for the stored values.
     */
    private lateinit var settings: TokenRepository

    @After
    fun settle() = Screens.settle()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        component = fromApplicationContext(ApplicationProvider.getApplicationContext(), ComponentHolder::class.java) as SupabaseComponent
        settings = component.provider5.get() as TokenRepository
        // The settings store outlives a test in this JVM.
        settings.clear()
        // The stored wallet makes the app open on the main shell, not on wallet setup.
        PinLockTest.storeWallet(component.provider1.get() as SecurePrefs, PinLockTest.PHRASE)
    }

    /**
     * The controller of the latest start, kept so the next openSettings can tear it down.
     */
    private var running: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * Starts the app (a new activity on the same app data, the one before destroyed, so that only
     * the new one's window is read) and opens the settings tab.
     */
    private fun openSettings(): MainActivity {
        // Runs the lifecycle down in order: pause, stop, destroy. On the first call, when running
        // is still null, the ?. skips it.
        running?.pause()?.stop()?.destroy()
        running = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = running!!.get()
        Screens.run(3000)
        // Settings is a tab of the main shell, which start-up shows once its 3 s have run.
        assertTrue(Screens.texts(activity).toString(), Screens.click(activity, "Settings"))
        Screens.run(1000)
        // "Reset app" is the text the test uses to decide that the tab's content has loaded.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Reset app"))
        return activity
    }

    @Test
    fun lightThemeRedrawsTheAppAtOnceAndAfterARestart() {
        val running = openSettings()
        // After the clear the app draws with the dark palette, the same default that a reset
        // restores at the end of the third test.
        assertEquals(AppTheme.darkColors.bg0, edge(running))
        assertTrue(Screens.click(running, "Light"))
        Screens.run(500)
        // The left edge has changed to light bg0 while the same activity is still open, without a
        // restart.
        assertEquals(AppTheme.lightColors.bg0, edge(running))
        assertEquals(AppTheme.lightColors.bg0, edge(openSettings()))
    }

    @Test
    fun tradingValuesAndTheRpcUrlComeBackAfterARestartAndAreWhatTheAppUses() {
        // A node of its own, separate from StandIns; its URL is typed into the RPC field further
        // down.
        val node = SolanaRpcStandIn()
        try {
            val screen = openSettings()
            // The engine and quote-token dropdowns; Jito shows the priority fee and tip fields
            // after the slippage field.
            assertTrue(Screens.click(screen, "Ultra"))
            Screens.run(500)
            assertTrue(Screens.click(screen, "Jito"))
            Screens.run(500)
            assertTrue(Screens.click(screen, "SOL"))
            Screens.run(500)
            assertTrue(Screens.click(screen, "USDC"))
            Screens.run(500)
            // Slippage is entered as a percent and stored ×100: "5" comes back as 500, "3" as 300,
            // and the default 2000 is 20%.
            assertTrue(Screens.type(screen, 0, "5"))
            assertTrue(Screens.type(screen, 1, "0.002"))
            assertTrue(Screens.type(screen, 2, "0.0005"))
            assertTrue(Screens.type(screen, 3, "0.2, 0.4, 0.8, 1.6, 3.2"))
            assertTrue(Screens.type(screen, 4, "5, 10, 20, 40, 80"))
            // Index 5 exists only because Jito added the two fee fields; in Ultra mode the RPC URL
            // sits at index 3.
            assertTrue(Screens.type(screen, 5, node.url()))
            // Lets the saves finish before openSettings tears this activity down.
            Screens.run(1000)

            val texts = Screens.texts(openSettings())
            assertTrue(texts.toString(), texts.containsAll(listOf("Jito", "USDC", "5", "0.002", "0.0005", "0.2, 0.4, 0.8, 1.6, 3.2", "5, 10, 20, 40, 80", node.url())))
            // What the trade code reads, from a repository made anew on the same data.
            val restarted = TokenRepository(ApplicationProvider.getApplicationContext())
            runBlocking {
                assertEquals(PriceQuote.JITO, restarted.currencyRepo.first())
                assertEquals(500, restarted.pumpRepo.first())
                assertEquals(0.002, restarted.migrationRepo.first() as Double, 0.0)
                assertEquals(0.0005, restarted.solPriceRepo.first() as Double, 0.0)
                // The first preset list, from index 3, is parsed into doubles.
                assertEquals(listOf(0.2, 0.4, 0.8, 1.6, 3.2), restarted.amountRepo.first())
                // The second preset list, from index 4, read through the store's data; its
                // integers come back as doubles.
                assertEquals(listOf(5.0, 10.0, 20.0, 40.0, 80.0), IndexedFlow(restarted.dataStoreHolder.data, 0).first())
                assertTrue(restarted.isUsdc())
                // With USDC as the quote token the trade code always sends through Ultra.
                assertEquals(PriceQuote.ULTRA, restarted.resolvePriority())
                // The app's RPC client reads the URL on each call: a balance read reaches the stand-in.
                node.fund("11111111111111111111111111111111", 1_500_000_000L)
                assertEquals(1.5, (component.getSolanaClient().get() as SolanaClient).getBalance("11111111111111111111111111111111"), 0.0)
            }
        } finally {
            // The node is closed even when an assertion fails.
            node.close()
        }
    }

    @Test
    fun anInvalidNumberIsRefusedAndResetReturnsToTheSetupScreenWithNoWallets() {
        val screen = openSettings()
        // In Ultra mode the fields are slippage, the two preset lists and the RPC URL.
        assertTrue(Screens.type(screen, 0, "abc"))
        // A preset list with one item that is not a number.
        assertTrue(Screens.type(screen, 1, "0.1, x"))
        Screens.run(500)
        // The fields keep the text, the stored values stay as they were.
        assertTrue(Screens.texts(screen).containsAll(listOf("abc", "0.1, x")))
        runBlocking {
            // 2000 and the five default presets are still stored, so neither bad entry got saved.
            assertEquals(2000, settings.pumpRepo.first())
            assertEquals(listOf(0.1, 0.25, 0.5, 1.0, 2.0), settings.amountRepo.first())
        }
        // Once the text is a valid number it is saved: "3" becomes 300.
        assertTrue(Screens.type(screen, 0, "3"))
        assertTrue(Screens.click(screen, "Light"))
        Screens.run(500)
        runBlocking { assertEquals(300, settings.pumpRepo.first()) }

        resetApp(screen)
        assertTrue(component.getHttpClient().wallets.value.isEmpty())
        // The wallet list key is gone from the secure store.
        assertNull((component.provider1.get() as SecurePrefs).getString("wallets_list"))
        runBlocking {
            // Reset also puts the settings back to their defaults, including the theme that was
            // set to Light above.
            assertEquals(2000, settings.pumpRepo.first())
            assertEquals(ThemeMode.DARK, settings.themeMode.first())
        }
    }

    @Test
    fun afterAResetCreateWalletLeadsToTheNewWalletOnTheWalletTabAndItsDeposit() {
        val screen = openSettings()
        // The removed wallet's deposit screen, left open on the wallet tab.
        val removed = component.getHttpClient().getSelectedWallet()!!.publicKey
        assertTrue(Screens.click(screen, "Wallet"))
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(screen, "Deposit", 3000))
        assertTrue(Screens.click(screen, "Deposit"))
        // The deposit screen shows the wallet's address.
        assertTrue(Screens.waitFor(screen, removed, 3000))
        assertTrue(Screens.click(screen, "Settings"))
        Screens.run(1000)
        resetApp(screen)
        // Goes through the setup screen's create flow and returns the new address.
        val address = CreateWalletTest.create(screen)
        assertEquals(address, component.getHttpClient().getSelectedWallet()!!.publicKey)
        assertTrue(Screens.click(screen, "Wallet"))
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(screen, "Wallet 1", 3000))
        assertTrue(Screens.click(screen, "Deposit"))
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(screen, address, 3000))
        // The deposit screen left open before the reset does not come back showing the removed
        // address.
        assertFalse(Screens.texts(screen).contains(removed))
    }

    @Test
    fun afterAResetImportWalletImportsAKey() {
        val screen = resetApp(openSettings())
        assertTrue(Screens.click(screen, "Import wallet"))
        Screens.run(1000)
        assertTrue(Screens.click(screen, "Accept and continue"))
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(screen, "Private key", 3000))
        assertTrue(Screens.click(screen, "Private key"))
        Screens.run(300)
        // A key from a different phrase, so the import cannot be confused with the wallet that was
        // removed.
        val key = SolanaWallet.deriveFromMnemonic(0, PinLockTest.OTHER_PHRASE)
        assertTrue(Screens.type(screen, 0, key.privateKeyBase58))
        Screens.run(300)
        assertTrue(Screens.click(screen, "Import"))
        // A successful import moves on to the offer to set a PIN.
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(screen, "Set a PIN", 5000))
        assertTrue(Screens.click(screen, "Skip for now"))
        Screens.run(2000)
        // The setup screen has closed.
        assertFalse(Screens.texts(screen).toString(), Screens.texts(screen).contains("Import wallet"))
        assertEquals(key.publicAddress, component.getHttpClient().getSelectedWallet()!!.publicKey)
    }

    @Test
    fun aStoredJitoTipBelowAThousandthShowsAsAPlainDecimal() {
        runBlocking {
            settings.setPriority(PriceQuote.JITO)
            // The tip is stored directly, before any activity starts.
            settings.saveThreshold(0.0007)
        }
        val texts = Screens.texts(openSettings())
        // Double.toString of 0.0007 gives 7.0E-4, since Java switches to E notation below 10^-3;
        // the field has to show 0.0007 instead.
        assertTrue(texts.toString(), texts.contains("0.0007"))
    }

    /** Settings → Reset app → Reset: the setup screen. */
    private fun resetApp(screen: MainActivity): MainActivity {
        // Opens the confirmation, whose "Reset" button is clicked next.
        assertTrue(Screens.click(screen, "Reset app"))
        Screens.run(500)
        assertTrue(Screens.click(screen, "Reset"))
        // Waits up to 3 s for the setup screen.
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(screen, "Create wallet", 3000))
        return screen
    }

    /** The colour at the left edge of the window a third of the way down, as a Compose colour value. */
    private fun edge(activity: MainActivity): Long {
        val view = activity.window.decorView
        // Draws the current window into a bitmap of the decor view's size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Samples x = 2 at one third of the height (y = 266 on an 800-pixel window). Compose's
        // Color(Int) packs the ARGB pixel into its value, which is compared with the theme's bg0
        // as a Long.
        return androidx.compose.ui.graphics.Color(bitmap.getPixel(2, view.height / 3)).value.toLong()
    }
}

package deletion

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.test.core.app.ApplicationProvider
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.supabase.RpcClient
import app.theme.AppTheme
import app.wallet.IndexedFlow
import app.wallet.PinManager
import app.wallet.PriceQuote
import app.wallet.SolanaClient
import app.wallet.ThemeMode
import app.wallet.TokenRepository
import app.wallet.ui2.EventHandler
import app.wallet.ui2.flushJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.solana.SolanaRpcStandIn

/**
 * The settings screen (the "settings" route's content) composed on its own in the app's colours,
 * with the app's singletons, until the main shell that holds the route is built.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var component: SupabaseComponent
    private lateinit var settings: TokenRepository

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        component = fromApplicationContext(ApplicationProvider.getApplicationContext(), ComponentHolder::class.java) as SupabaseComponent
        settings = component.provider5.get() as TokenRepository
        settings.clear()
    }

    private fun openSettings(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(AppTheme.localColors.provide(AppTheme.darkColors)) {
                DeleteDialog.showDeleteDialog(
                    component.getHttpClient(), settings, component.provider16.get() as PinManager, Any(), Any(),
                    {}, {}, {}, {}, {},
                )
            }
        }
        Screens.run(1000)
        return activity
    }

    @Test
    fun choicesAreStoredReadBackAfterARestartAndUsedByTheRpcClient() {
        val node = SolanaRpcStandIn()
        try {
            val screen = openSettings()
            assertTrue(Screens.click(screen, "Light"))
            // What the engine and quote-token dropdowns run when Jito and USDC are picked; Jito
            // shows the priority fee and tip fields after the slippage field.
            EventHandler(CoroutineScope(Dispatchers.Main), settings, 4).invoke("Jito")
            EventHandler(CoroutineScope(Dispatchers.Main), settings, 3).invoke("USDC")
            Screens.run(1000)
            assertTrue(Screens.type(screen, 0, "5"))
            assertTrue(Screens.type(screen, 1, "0.002"))
            assertTrue(Screens.type(screen, 2, "0.0005"))
            assertTrue(Screens.type(screen, 3, "0.2, 0.4, 0.8, 1.6, 3.2"))
            assertTrue(Screens.type(screen, 4, "5, 10, 20, 40, 80"))
            assertTrue(Screens.type(screen, 5, node.url()))
            Screens.run(1000)

            // A restart: a new repository on the same stored data.
            val restarted = TokenRepository(ApplicationProvider.getApplicationContext())
            runBlocking {
                assertEquals(ThemeMode.LIGHT, restarted.themeMode.first())
                assertEquals(PriceQuote.JITO, restarted.currencyRepo.first())
                assertEquals(500, restarted.pumpRepo.first())
                assertEquals(0.002, restarted.migrationRepo.first() as Double, 0.0)
                assertEquals(0.0005, restarted.solPriceRepo.first() as Double, 0.0)
                assertEquals(listOf(0.2, 0.4, 0.8, 1.6, 3.2), restarted.amountRepo.first())
                assertEquals(listOf(5.0, 10.0, 20.0, 40.0, 80.0), IndexedFlow(restarted.dataStoreHolder.data, 0).first())
                assertTrue(restarted.isUsdc())
                // With USDC as the quote token the trade code always sends through Ultra.
                assertEquals(PriceQuote.ULTRA, restarted.resolvePriority())
                // The RPC client reads the URL on each call: this one reaches the stand-in.
                val http = OkHttpClient()
                node.fund("11111111111111111111111111111111", 1_500_000_000L)
                assertEquals(1.5, SolanaClient(RpcClient(http, restarted), http).getBalance("11111111111111111111111111111111"), 0.0)
            }
            val texts = Screens.texts(openSettings())
            assertTrue(texts.toString(), texts.containsAll(listOf("5", "0.002", "0.0005", "Jito", "USDC", node.url())))
        } finally {
            node.close()
        }
    }

    @Test
    fun invalidNumberIsRefusedAndResetClearsTheSettings() {
        val screen = openSettings()
        assertTrue(Screens.type(screen, 0, "abc"))
        assertTrue(Screens.type(screen, 3, "0.1, x"))
        Screens.run(500)
        // The field keeps the text, the stored values stay as they were.
        assertTrue(Screens.texts(screen).contains("abc"))
        runBlocking {
            assertEquals(2000, settings.pumpRepo.first())
            assertEquals(listOf(0.1, 0.25, 0.5, 1.0, 2.0), settings.amountRepo.first())
        }
        assertTrue(Screens.type(screen, 0, "3"))
        assertTrue(Screens.click(screen, "Dark"))
        assertTrue(Screens.click(screen, "Light"))
        Screens.run(500)
        runBlocking { assertEquals(300, settings.pumpRepo.first()) }

        assertTrue(Screens.click(screen, "Reset app"))
        Screens.run(500)
        assertTrue(Screens.click(screen, "Reset"))
        Screens.run(500)
        runBlocking {
            assertEquals(2000, settings.pumpRepo.first())
            assertEquals(ThemeMode.DARK, settings.themeMode.first())
        }
    }

    /** The app's own theme path: the stored theme redraws the running app and a restarted one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lightThemeRedrawsTheAppAtOnceAndAfterARestart() {
        val running = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertEquals(AppTheme.darkColors.bg0, corner(running))
        // What the settings screen's Light chip runs.
        runBlocking { flushJob(settings, ThemeMode.LIGHT) }
        Screens.run(500)
        assertEquals(AppTheme.lightColors.bg0, corner(running))
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertEquals(AppTheme.lightColors.bg0, corner(restarted))
    }

    /** The colour of a pixel near the top left of the window, as a Compose colour value. */
    private fun corner(activity: ComponentActivity): Long {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return androidx.compose.ui.graphics.Color(bitmap.getPixel(view.width / 2, view.height / 3)).value.toLong()
    }
}

package app.wallet.ui3

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.awaitCancellation
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Deposit as a user reaches it, with two wallets: start → Wallet tab (the selected wallet and its
 * SOL balance from the RPC node) → Deposit. The address and the QR code drawn on screen (decoded
 * with ZXing) are the selected wallet's; switching wallet switches both; Copy puts the address on
 * the clipboard and shows "Copied!" until the feedback's delay has passed.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DepositScreenTest {
    private lateinit var standIns: StandIns

    @Before
    fun setUp() {
        // The activity's windows compose under recomposers whose infinite animations never run: the
        // wallet picker's popup polls its place on screen in one every frame, which keeps
        // Robolectric's looper busy forever.
        WindowRecomposerPolicy.setFactory { view ->
            view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
            })
        }
        standIns = StandIns.start(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        Screens.settle()
        standIns.close()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    @Test
    fun fromTheWalletTabDepositShowsCopiesAndSwitchesTheReceivingAddress() {
        val (first, second) = storeWallets(ApplicationProvider.getApplicationContext(), second = true)
        standIns.solana.fund(first.publicKey, 1_500_000_000L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "1.5000 SOL", 5000))
        assertTrue(Screens.texts(activity).contains("Wallet 1"))

        assertTrue(Screens.click(activity, "Deposit"))
        assertTrue(Screens.waitFor(activity, first.publicKey, 3000))
        assertEquals(first.publicKey, shownQr(activity))

        assertTrue(Screens.click(activity, "Wallet 1"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Wallet 2 — " + second.publicKey.take(4) + "..." + second.publicKey.takeLast(4)))
        Screens.run(500)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains(second.publicKey) && !texts.contains(first.publicKey))
        assertEquals(second.publicKey, shownQr(activity))

        assertTrue(Screens.click(activity, "Copy Address"))
        Screens.run(200)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(second.publicKey, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(Screens.texts(activity).contains("Copied!"))
        // The feedback goes back by itself once its delay (2 s) has passed.
        assertTrue(Screens.waitFor(activity, "Copy Address", 10_000))
    }

    /** The text of the QR code in a picture of the screen. */
    private fun shownQr(activity: MainActivity): String {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}

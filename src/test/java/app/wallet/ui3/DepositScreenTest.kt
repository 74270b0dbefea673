package app.wallet.ui3

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.feed.ui.FeedScreen
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Deposit with two wallets: the address and the QR code drawn on screen (decoded with ZXing) are
 * the selected wallet's; switching wallet switches both; Copy puts the address on the clipboard
 * and shows "Copied!" until the feedback's delay has passed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DepositScreenTest {
    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @Test
    fun showsCopiesAndSwitchesTheReceivingAddress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(500)
        val (first, second) = storeWallets(activity, second = true)
        setContentWithoutInfiniteAnimations(activity) { FeedScreen({}) }
        Screens.run(500)

        assertTrue(Screens.texts(activity).contains(first.publicKey))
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
        val start = System.currentTimeMillis()
        while (!Screens.texts(activity).contains("Copy Address") && System.currentTimeMillis() - start < 10_000) {
            Screens.run(100)
        }
        assertTrue(Screens.texts(activity).contains("Copy Address"))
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

package app.wallet.ui3

import android.content.ClipboardManager
import android.content.Context
import app.compat.ExportDialog
import app.solana.wallet.Base58
import app.solana.wallet.SolanaWallet
import app.wallet.PinManager
import com.google.crypto.tink.subtle.Ed25519Verify
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Export: a wrong PIN keeps the secrets hidden and says so; the right PIN shows the private key,
 * which signs for the wallet's address, and after reveal the seed phrase stored at creation; Copy
 * puts each on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class ExportKeyScreenTest {
    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @Test
    fun pinGateThenKeyAndPhraseWithCopy() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(500)
        val wallet = storeWallets(activity, second = false).single()
        val key = component(activity).getHttpClient().getWalletKey(wallet.id)!!
        (component(activity).provider16.get() as PinManager).setPin("123456")
        setContentWithoutInfiniteAnimations(activity) { ExportDialog(wallet.id, {}) }
        Screens.run(500)

        assertTrue(Screens.type(activity, 0, "000000"))
        Screens.run(500)
        var texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains("Incorrect PIN"))
        assertFalse(texts.contains(key) || texts.contains("PRIVATE KEY"))

        assertTrue(Screens.type(activity, 0, "123456"))
        Screens.run(500)
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains("PRIVATE KEY") && texts.contains("SEED PHRASE"))
        // The words stay masked until the seed is revealed.
        assertFalse(texts.any { it.endsWith(". abandon") })

        // The first "Tap to reveal" is the phrase's, then the key's.
        assertTrue(Screens.click(activity, "Tap to reveal"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Tap to reveal"))
        Screens.run(300)
        texts = Screens.texts(activity)
        val words = texts.filter { Regex("\\d+\\. .+").matches(it) }.map { it.substringAfter(". ") }
        assertEquals(PHRASE, words.joinToString(" "))
        val shownKey = texts.single { it.length > 60 && runCatching { Base58.decode(it).size == 64 }.getOrDefault(false) }
        val message = "export check".toByteArray()
        Ed25519Verify(Base58.decode(wallet.publicKey)).verify(SolanaWallet.signMessage(shownKey, message), message)

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(Screens.click(activity, "Copy"))
        Screens.run(300)
        assertEquals(PHRASE, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(Screens.click(activity, "Copy"))
        Screens.run(300)
        assertEquals(shownKey, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(2, Screens.texts(activity).count { it == "Copied" })
    }
}

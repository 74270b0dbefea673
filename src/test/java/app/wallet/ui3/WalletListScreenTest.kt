package app.wallet.ui3

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.solana.wallet.Base58
import app.solana.wallet.SolanaWallet
import app.storage.SecurePrefs
import app.wallet.PinManager
import app.wallet.SolanaService
import app.wallet.WalletRepository
import com.google.crypto.tink.subtle.Ed25519Verify
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.solana.SolanaRpcStandIn
import java.time.Duration

/**
 * The wallet list as the main shell opens it (Settings → Wallets), with three wallets of one stored
 * phrase: select, rename, delete, groups; and the export screen from a wallet's menu.
 */
@RunWith(RobolectricTestRunner::class)
class WalletListScreenTest {
    private lateinit var component: SupabaseComponent
    private lateinit var repository: WalletRepository
    private lateinit var controller: ActivityController<MainActivity>
    private var standIns: StandIns? = null

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Frames every 16 ms of the looper's clock: an open DropdownMenu asks for a frame in each
        // frame, which with frames at once never lets the looper go idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        component = fromApplicationContext(RuntimeEnvironment.getApplication(), ComponentHolder::class.java) as SupabaseComponent
        repository = component.getHttpClient()
        // Accounts 0, 1 and 2 of one phrase, stored as the create flow stores them; the first selected.
        repository.secureStorage.putString("seed_phrase_s1", PHRASE)
        repeat(3) { repository.importSeedWallet("s1") }
        repository.selectWallet(repository.wallets.value[0].id)
    }

    @After
    fun settle() {
        // The screens go first: an animation left running (a text field's cursor) keeps asking the UI
        // dispatcher, which the next test of the JVM shares, for frames.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        Screens.run(200)
        Screens.settle()
        standIns?.close()
    }

    private fun openWalletList(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Settings"))
        Screens.run(1000)
        assertTrue(Screens.click(activity, "Wallets"))
        Screens.run(1000)
        return activity
    }

    @Test
    fun selectRenameDeleteAndGroups() {
        val (first, second, third) = repository.wallets.value
        val activity = openWalletList()
        var texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Wallet 1", "Wallet 2", "Wallet 3")))

        // Copy address from its menu: on the clipboard, and the row says so.
        assertTrue(Screens.click(activity, "Wallet 3 options"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Copy address"))
        Screens.run(300)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(third.publicKey, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(Screens.texts(activity).contains("Copied"))

        // Selecting the second marks it, and it stays selected in what is stored.
        assertTrue(Screens.click(activity, "Wallet 2"))
        Screens.run(500)
        texts = Screens.texts(activity)
        assertEquals(texts.toString(), "ACTIVE", texts[texts.indexOf("Wallet 2") + 1])
        assertEquals(second.id, repository.getSelectedWallet()!!.id)
        val restarted = WalletRepository(component.provider1.get() as SecurePrefs, component.provider2.get() as SolanaService)
        restarted.restoreFromStorage()
        assertEquals(second.id, restarted.getSelectedWallet()!!.id)

        // Rename from its menu.
        assertTrue(Screens.click(activity, "Wallet 2 options"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Rename"))
        Screens.run(500)
        assertTrue(Screens.type(activity, 0, "Main"))
        assertTrue(Screens.click(activity, "Save"))
        Screens.run(500)
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains("Main") && !texts.contains("Wallet 2"))

        // Delete the third: gone, with its key.
        assertTrue(Screens.click(activity, "Wallet 3 options"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Delete"))
        Screens.run(500)
        assertTrue(Screens.texts(activity).contains("Delete wallet?"))
        assertTrue(Screens.click(activity, "Delete"))
        Screens.run(500)
        assertFalse(Screens.texts(activity).contains("Wallet 3"))
        assertEquals(listOf(first.id, second.id), repository.wallets.value.map { it.id })
        assertNull(repository.getWalletKey(third.id))

        // Add wallet derives the phrase's next account.
        assertTrue(Screens.click(activity, "Add wallet"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Add"))
        Screens.run(500)
        assertEquals(3, repository.wallets.value.size)
        assertTrue(Screens.texts(activity).contains("Wallet 3"))

        // A group: no name refused, one wallet refused, two named "Trading" listed and selected.
        assertTrue(Screens.click(activity, "Groups"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Create group"))
        Screens.run(1000)
        assertFalse(Screens.enabled(activity, "Create group"))
        assertTrue(Screens.type(activity, 0, "Trading"))
        assertTrue(Screens.click(activity, "Main"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Create group"))
        Screens.run(500)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Groups must have 2–50 wallets"))
        assertTrue(repository.groups.value.isEmpty())
        assertTrue(Screens.click(activity, "Wallet 1"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Create group"))
        Screens.run(1000)
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains("Trading") && texts.contains("2 wallets"))
        assertTrue(Screens.click(activity, "Trading"))
        Screens.run(500)
        val group = repository.groups.value.single()
        assertEquals(listOf(second.id, first.id), group.walletIds)
        assertEquals(group.id, repository.selectedGroupIdState.value)
        texts = Screens.texts(activity)
        assertEquals(texts.toString(), "ACTIVE", texts[texts.indexOf("Trading") + 1])
    }

    /**
     * Wallet → Wallets with the selected wallet at 0.6 SOL (the others at 0.1 and 0.05) and SOL at
     * $187.50: above the rows, the selected wallet's USD value as the wallet tab writes it.
     */
    @Test
    fun headerShowsTheSelectedWalletsUsdValue() {
        val servers = StandIns.start(RuntimeEnvironment.getApplication()).also { standIns = it }
        repository.wallets.value.zip(listOf(600_000_000L, 100_000_000L, 50_000_000L)).forEach { (wallet, lamports) -> servers.solana.fund(wallet.publicKey, lamports) }
        servers.jupiter.prices[SolanaRpcStandIn.SOL_MINT] = 187.5
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "≈ $112.50", 5000))
        // The wallet tab's refresh ends before the list opens.
        assertTrue(Screens.waitWhileSpinning(activity))
        assertTrue(Screens.click(activity, "Wallets"))
        Screens.run(1000)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.indexOf("≈ $112.50") in 0 until texts.indexOf("Wallet 1"))
        assertFalse(texts.toString(), texts.any { it.startsWith("Total") })
    }

    /**
     * Export from a wallet's menu: a wrong PIN keeps the secrets hidden and says so; the right PIN
     * shows the private key, which signs for the wallet's address, and after reveal the stored
     * phrase; Copy puts each on the clipboard.
     */
    @Test
    fun exportFromTheWalletMenu() {
        val wallet = repository.wallets.value[0]
        val key = repository.getWalletKey(wallet.id)!!
        val activity = openWalletList()
        (component.provider16.get() as PinManager).setPin("123456")
        assertTrue(Screens.click(activity, "Wallet 1 options"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Back up"))
        Screens.run(1000)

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
        // Each secret is flagged sensitive, so the system keeps it out of previews and history.
        assertTrue(clipboard.primaryClip!!.description.extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
        assertTrue(Screens.click(activity, "Copy"))
        Screens.run(300)
        assertEquals(shownKey, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(clipboard.primaryClip!!.description.extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
        assertEquals(2, Screens.texts(activity).count { it == "Copied" })
    }
}

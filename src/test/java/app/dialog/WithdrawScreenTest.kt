package app.dialog

import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.wallet.AddressBook
import app.wallet.TokenRepository
import app.wallet.ui3.component
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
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
import stubs.solana.SolanaRpcStandIn
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import stubs.biometric.BiometricStandIn

/**
 * Withdraw as a user reaches it (start → Wallet tab → Withdraw), against the RPC stand-in's ledger:
 * SOL and SPL transfers, the recent recipients and the address book, and what is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawScreenTest {
    private lateinit var standIns: StandIns
    private lateinit var activity: MainActivity
    private lateinit var owner: String
    private val recipient = Base58.encode(Random.nextBytes(32))

    @Before
    fun setUp() {
        standIns = StandIns.start(ApplicationProvider.getApplicationContext())
        owner = storeWallets(ApplicationProvider.getApplicationContext(), second = false)[0].publicKey
    }

    @After
    fun tearDown() {
        // The settings outlive the test (one DataStore a JVM): biometric unlock goes off again.
        runBlocking { (component(ApplicationProvider.getApplicationContext()).provider5.get() as TokenRepository).setEnabled(false) }
        BiometricStandIn.reset()
        Screens.settle()
        standIns.close()
    }

    private fun openWithdraw() {
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "Withdraw", 5000))
        Screens.run(1000)
        assertTrue(Screens.click(activity, "Withdraw"))
        assertTrue(Screens.waitFor(activity, "Recipient address", 3000))
        Screens.run(500)
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        openWithdraw()
    }

    /** Fills in and confirms a send (saving the recipient under [saveAs] if given); waits for [outcome]. */
    private fun sendTo(address: String, amount: String, saveAs: String? = null, outcome: String = "Sent") {
        assertTrue(Screens.type(activity, 0, address))
        assertTrue(Screens.type(activity, 1, amount))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Send"))
        assertTrue(Screens.waitFor(activity, "Confirm send", 2000))
        if (saveAs != null) {
            assertTrue(Screens.click(activity, "Save to address book"))
            Screens.run(200)
            assertTrue(Screens.type(activity, 2, saveAs))
            Screens.run(200)
        }
        assertTrue(Screens.click(activity, "Confirm"))
        assertTrue(Screens.waitFor(activity, outcome, 15_000))
    }

    private fun addressBook() = component(ApplicationProvider.getApplicationContext()).provider19.get() as AddressBook

    @Test
    fun sendsSolThenTheRecipientIsRecentAndSavedInTheAddressBook() {
        standIns.solana.fund(owner, 1_000_000_000L)
        start()
        sendTo(recipient, "0.25")
        // Exactly the amount moves; the sender also pays the node's fee of 5000 lamports.
        assertEquals(250_000_000L, standIns.solana.balance(recipient))
        assertEquals(1_000_000_000L - 250_000_000L - 5000L, standIns.solana.balance(owner))
        assertTrue(Screens.waitFor(activity, "Balance: 0.749995 SOL", 5000))
        assertTrue(Screens.click(activity, "Done"))
        assertTrue(Screens.waitFor(activity, "0.7500 SOL", 3000))

        // The address book lists the recipient among the recent ones; it is saved under a name.
        assertTrue(Screens.click(activity, "Settings"))
        assertTrue(Screens.waitFor(activity, "Address book", 3000))
        assertTrue(Screens.click(activity, "Address book"))
        assertTrue(Screens.waitFor(activity, recipient, 3000))
        assertTrue(Screens.click(activity, recipient))
        assertTrue(Screens.type(activity, 0, "Alice"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Save address"))
        assertTrue(Screens.waitFor(activity, "Alice", 2000))
        assertTrue(Screens.click(activity, "Back"))
        Screens.run(500)

        // Next time it is picked by its name.
        openWithdraw()
        assertTrue(Screens.click(activity, "Recent and saved"))
        assertTrue(Screens.waitFor(activity, "ADDRESS BOOK", 2000))
        assertTrue(Screens.click(activity, "Alice"))
        Screens.run(300)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains(recipient) && !texts.contains("ADDRESS BOOK"))
    }

    @Test
    fun sendsPartOfAnSplTokenCreatingTheRecipientsTokenAccount() {
        val mint = Base58.encode(Random.nextBytes(32))
        standIns.solana.fund(owner, 100_000_000L)
        standIns.solana.fundToken(owner, mint, 100_000_000L, 6, "Test Dollar", "TDOL")
        start()
        assertTrue(Screens.click(activity, "Change token"))
        assertTrue(Screens.waitFor(activity, "TDOL", 3000))
        assertTrue(Screens.click(activity, "TDOL"))
        assertTrue(Screens.waitFor(activity, "Balance: 100.0000 TDOL", 2000))
        sendTo(recipient, "40", saveAs = "Bob")
        assertEquals(40_000_000L, standIns.solana.tokenBalance(recipient, mint))
        assertEquals(60_000_000L, standIns.solana.tokenBalance(owner, mint))
        // The sender paid the new token account's rent and the fee.
        assertEquals(100_000_000L - SolanaRpcStandIn.RENT - 5000L, standIns.solana.balance(owner))
        assertTrue(Screens.waitFor(activity, "Balance: 60.0000 TDOL", 5000))
        // The confirmation saved the recipient under its name; the send put it first among the recent.
        assertEquals(listOf("Bob" to recipient), addressBook().savedState.value.map { it.name to it.address })
        assertEquals(recipient, addressBook().recent.value.first().address)
    }

    @Test
    fun withBiometricUnlockOnTheSendWaitsForThePrompt() {
        standIns.solana.fund(owner, 1_000_000_000L)
        runBlocking { (component(ApplicationProvider.getApplicationContext()).provider5.get() as TokenRepository).setEnabled(true) }
        BiometricStandIn.canAuthenticate = 0
        BiometricStandIn.errorCode = 7
        start()
        // A failed prompt sends nothing and leaves the confirmation open.
        sendTo(recipient, "0.1", outcome = "Confirm send")
        // The prompt follows a short delay, kept on the clock of the coroutines' own thread.
        for (i in 0 until 30) if (BiometricStandIn.prompts == 0) Screens.waitFor(activity, "-", 100)
        assertEquals(1, BiometricStandIn.prompts)
        assertEquals(0L, standIns.solana.balance(recipient))
        BiometricStandIn.errorCode = 0
        assertTrue(Screens.click(activity, "Confirm"))
        assertTrue(Screens.waitFor(activity, "Sent", 15_000))
        assertEquals(100_000_000L, standIns.solana.balance(recipient))
    }

    @Test
    fun theAddressBookRenamesAndDeletesAndKeepsWhatIsSaved() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Settings"))
        assertTrue(Screens.waitFor(activity, "Address book", 3000))
        assertTrue(Screens.click(activity, "Address book"))
        assertTrue(Screens.waitFor(activity, "No saved addresses", 3000))
        for ((name, address) in listOf("Carol" to recipient, "Dave" to owner)) {
            assertTrue(Screens.type(activity, 0, name))
            assertTrue(Screens.type(activity, 1, address))
            Screens.run(200)
            assertTrue(Screens.click(activity, "Save address"))
            Screens.run(300)
        }
        assertTrue(Screens.click(activity, "Rename"))
        assertTrue(Screens.waitFor(activity, "Rename address", 2000))
        assertTrue(Screens.type(activity, 2, "Zoe"))
        Screens.run(200)
        assertTrue(Screens.click(activity, "Save"))
        Screens.run(300)
        // Kept in name order: Dave, then Zoe (Carol renamed).
        assertTrue(Screens.click(activity, "Delete"))
        assertTrue(Screens.waitFor(activity, "Delete Dave?", 2000))
        assertTrue(Screens.click(activity, "Yes, delete"))
        Screens.run(300)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains("Zoe") && !texts.contains("Dave") && !texts.contains("Carol"))
        // What is saved is read back by a new book.
        assertEquals(listOf("Zoe" to recipient), AddressBook(activity).savedState.value.map { it.name to it.address })
    }

    @Test
    fun invalidAddressAndAmountAboveTheBalanceAreRefused() {
        standIns.solana.fund(owner, 1_000_000_000L)
        start()
        assertTrue(Screens.type(activity, 0, "not-a-solana-address-0000000000000"))
        assertTrue(Screens.type(activity, 1, "0.1"))
        Screens.run(300)
        assertTrue(Screens.texts(activity).contains("Invalid Solana address"))
        assertFalse(Screens.enabled(activity, "Send"))

        assertTrue(Screens.type(activity, 0, recipient))
        assertTrue(Screens.type(activity, 1, "1.5"))
        Screens.run(300)
        assertTrue(Screens.texts(activity).contains("Insufficient balance"))
        assertFalse(Screens.enabled(activity, "Send"))
        // Half and Max fill in from the balance; Max keeps 0.005 SOL back for the fee.
        assertTrue(Screens.click(activity, "Half"))
        Screens.run(200)
        assertTrue(Screens.texts(activity).contains("0.500000"))
        assertTrue(Screens.click(activity, "Max"))
        Screens.run(200)
        assertTrue(Screens.texts(activity).contains("0.995000"))
        assertTrue(Screens.enabled(activity, "Send"))
        assertEquals(0L, standIns.solana.balance(recipient))

        // The whole balance passes the screen's check but not the node's, which takes its fee
        // first: the node's refusal is shown, only the fee moves and the recipient is not recent.
        sendTo(recipient, "1", outcome = "Transaction failed on-chain")
        assertEquals(0L, standIns.solana.balance(recipient))
        assertEquals(1_000_000_000L - 5000L, standIns.solana.balance(owner))
        assertTrue(addressBook().recent.value.isEmpty())
    }
}

package app.wallet.ui3

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.solana.wallet.SolanaWallet
import app.storage.SecurePrefs
import com.sydario.wallet.data.model.StoredWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** A valid BIP39 phrase (the all-"abandon" test vector). */
const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

fun component(context: Context) = fromApplicationContext(context, ComponentHolder::class.java) as SupabaseComponent

/**
 * Stores a wallet made from [PHRASE] as the create flow does (seed_phrase_<seed id>, the next
 * derivation index, wallet_key_<id>, wallets_list) and loads it into the repository; with
 * [second], adds account 1 of the same phrase through the repository. Gives the stored wallets.
 */
fun storeWallets(context: Context, second: Boolean): List<StoredWallet> {
    val component = component(context)
    val prefs = component.provider1.get() as SecurePrefs
    val seedId = "seed-1"
    prefs.putString("seed_phrase_$seedId", PHRASE)
    prefs.putInt(1, "seed_next_index_$seedId")
    val keypair = SolanaWallet.deriveFromMnemonic(0, PHRASE)
    prefs.putWalletKey(keypair.privateKeyBase58, "wallet-1")
    val wallet = StoredWallet("wallet-1", "Wallet 1", keypair.publicAddress, true, 1L, 0, seedId)
    prefs.putString("wallets_list", Json.encodeToString(ListSerializer(StoredWallet.serializer()), listOf(wallet)))
    val repository = component.getHttpClient()
    repository.restoreFromStorage()
    if (second) repository.importSeedWallet(seedId)
    return repository.wallets.value
}

/**
 * Sets [content] on [activity] under a recomposer whose infinite animations never run. A Popup
 * (a DropdownMenu's) polls its place on screen in such an animation every frame, which keeps
 * Robolectric's looper busy forever.
 */
fun setContentWithoutInfiniteAnimations(activity: ComponentActivity, content: @Composable () -> Unit) {
    val context = AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    val recomposer = Recomposer(context)
    CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
    activity.setContent(recomposer, content)
}

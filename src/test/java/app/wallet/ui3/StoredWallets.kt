package app.wallet.ui3

import android.content.Context
import app.di.SupabaseComponent
import app.groupbuy.ui.fromApplicationContext
import app.nav.wallet.ComponentHolder
import app.storage.SecurePrefs
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.pin.PinLockTest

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
    PinLockTest.storeWallet(component.provider1.get() as SecurePrefs, PHRASE)
    val repository = component.getHttpClient()
    repository.restoreFromStorage()
    if (second) repository.importSeedWallet("seed-1")
    return repository.wallets.value
}

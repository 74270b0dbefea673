/*
 * Updates two state holders when a wallet field changes. Kinds 0 to 4 all take a String, store it
 * in valueState and clear walletState; any other kind takes a StoredWallet, stores its name in
 * valueState and the wallet itself in walletState.
 */
package app.wallet.ui

import U.Z_2
import com.sydario.wallet.data.model.StoredWallet

class WalletFieldUpdater(
    val valueState: Z_2<Any?>,
    val walletState: Z_2<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * A value of the wrong type for the kind throws ClassCastException at the cast, before either
     * state changes.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val value = o as String
                valueState.value = value
                walletState.value = null
            }

            1 -> {
                val value = o as String
                valueState.value = value
                walletState.value = null
            }

            2 -> {
                val value = o as String
                valueState.value = value
                walletState.value = null
            }

            3 -> {
                val value = o as String
                valueState.value = value
                walletState.value = null
            }

            4 -> {
                val value = o as String
                valueState.value = value
                walletState.value = null
            }

            else -> {
                val wallet = o as StoredWallet
                val b = wallet.name
                valueState.value = b
                walletState.value = wallet
            }
        }
    }
}

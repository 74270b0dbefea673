package app.wallet.ui

import U.Z_2
import app.wallet.PinManager
import app.wallet.WalletRepository
import listener.TradeListener
import runtime.ReadableState

/** "Continue" on the recovery step: checks the phrase or key against the wallets on this device. */
@Suppress("UNCHECKED_CAST")
class SubmitClickHandler(
    val walletStore: WalletRepository,
    val session: PinManager,
    val pinStore: TradeListener,
    val loading: ReadableState,
    val errorMessage: ReadableState,
    val phraseInput: ReadableState,
    val flowState: ReadableState,
) : () -> Unit {
    override fun invoke() {
        RecoveryPhraseVerifier(
            walletStore, session, pinStore,
            Z_2(loading) as Z_2<Boolean?>, Z_2(errorMessage) as Z_2<String?>,
            Z_2(phraseInput) as Z_2<String?>, Z_2(flowState) as Z_2<PresetStore?>,
        ).invoke()
    }
}

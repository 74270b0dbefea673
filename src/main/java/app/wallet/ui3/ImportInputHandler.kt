/*
 * Sends a text field's value to SeedPhraseViewModel: kind 0 passes it to setInput, and any other
 * kind retries compareAndSet until walletName in the shared state holds the text.
 */
package app.wallet.ui3

class ImportInputHandler(private val kind: Int, private val viewModel: SeedPhraseViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        when (this.kind) {
            0 -> {
                this.viewModel.setInput(text)
            }
            else -> {
                val flow: kotlinx.coroutines.flow.MutableStateFlow<ImportWalletUiState> = this.viewModel.mutableState
                while (true) {
                    val cur = flow.value
                    if (flow.compareAndSet(cur, cur.copy(walletName = text))) break
                }
            }
        }
    }
}

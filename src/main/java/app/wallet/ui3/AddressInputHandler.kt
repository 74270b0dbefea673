package app.wallet.ui3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Handles pasted word lists and submitted text
class AddressInputHandler(
    private val variant: Int, // determines which body path
    private val viewModel: WalletViewModel,
) : (String) -> Any {

    override operator fun invoke(pastedText: String): Any {
        return when (variant) {
            0 -> {
                val current = viewModel.uiState.value
                val text = pastedText.lowercase()

                // Splitting on runs of whitespace lets a paste with extra spaces or newlines
                // between words still match, and trim stops a blank first or last element.
                val words = text.trim().split("\\s+".toRegex())

                // A paste of the full word list fills in the words requested by verifyIndices
                if (words == current.words) {
                    // Each verifyIndices entry is an index into words; an index out of range
                    // throws.
                    val pasted = current.verifyIndices.map { current.words[it] }
                    viewModel.uiState.update {
                        it.copy(selectedWords = pasted)
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.completeVerification()
                    }
                    // Returns true only for the full list in the same order; any other paste
                    // returns false without touching state.
                    true
                } else {
                    false
                }
            }
            else -> {
                // This path stores the untrimmed text as given and returns Unit.
                viewModel.pinManager.setPin(pastedText)
                viewModel.viewModelScope.launch { viewModel.delayThenSync() }
                Unit
            }
        }
    }
}

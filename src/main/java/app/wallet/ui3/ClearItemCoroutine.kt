/*
 * After a 600 ms pause, blanks one slot of the view model's selected words by writing a changed
 * copy of the list back into its state flow.
 */
package app.wallet.ui3

import kotlinx.coroutines.flow.update

class ClearItemCoroutine(val viewModel: WalletViewModel, val index: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        kotlinx.coroutines.delay(600)
        val uiState = viewModel._uiState
        val updated = uiState.value.selectedWords.toMutableList()
        // index must lie within selectedWords, initially three slots, else IndexOutOfBoundsException.
        updated[index] = null
        uiState.update {
            it.copy(selectedWords = updated)
        }
    }
}

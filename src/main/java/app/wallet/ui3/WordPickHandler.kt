package app.wallet.ui3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A word picked in the quiz (kind 0): fills the slot at index, then finishes the quiz when all
 * three are right, or clears a wrong pick after a moment.
 */
internal class WordPickHandler(private val kind: Int, private val owner: WalletViewModel) : (Int, String) -> Unit {
    override operator fun invoke(index: Int, word: String) {
        val viewModel = owner
        val flow = viewModel.uiState

        // keep immutable snapshot for output computation
        val snapshot = flow.value

        // This copies selectedWords from the snapshot. The index must already be a slot in that
        // list.
        val updated = ArrayList(snapshot.selectedWords).apply {
            this[index] = word
        }

        // update state (CAS-style reduction)
        while (true) {
            val current = flow.value

            // Only selectedWords is replaced. The other fields come from the latest value on each
            // retry, and the loop ends on the first successful compare-and-set.
            if (flow.compareAndSet(current, current.copy(selectedWords = updated))) {
                break
            }
        }

        // read over SNAPSHOT, not live flow
        val isValid = snapshot.verifyIndices.indices.all {
            updated.getOrNull(it) == snapshot.words[snapshot.verifyIndices[it]]
        }

        if (isValid) {
            viewModel.viewModelScope.launch { viewModel.completeVerification() }
        } else if (word != snapshot.words[snapshot.verifyIndices[index]]) {
            viewModel.viewModelScope.launch { viewModel.clearWord(index) }
        }
    }
}

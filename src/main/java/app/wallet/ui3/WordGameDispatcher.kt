package app.wallet.ui3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Kind 0 is a word picked in the seed quiz; the other kinds, library code (kotlinx.coroutines,
// Ktor) that R8 merged here, are in WordGameDispatcherInternals.kt, out of the build.
internal class WordGameDispatcher(private val kind: Int, private val owner: Any) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> {
        val index = p1 as Int
        val word = p2 as String
        val viewModel = owner as WalletViewModel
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
        Unit
    }
    // Kinds 1, 2 and else are the library code in WordGameDispatcherInternals.kt.
    else -> Unit
    }
}

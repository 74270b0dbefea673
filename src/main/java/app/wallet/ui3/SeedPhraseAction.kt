/*
 * Applies one wallet-setup step to the owning view model, picked by the opcode fixed at
 * construction. Opcode 0 reveals the seed and opcode 1 builds the verification quiz. The remaining
 * opcodes call the owner's address, creation and success methods.
 */
package app.wallet.ui3

import androidx.lifecycle.viewModelScope
import app.solana.wallet.Bip39
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs one seed-phrase action chosen by opcode. Any opcode outside 0 to 5 behaves like 4 and only
 * sets isReady.
 */
internal class SeedPhraseAction(private val owner: WalletViewModel, private val opcode: Int) : () -> Unit {
    override fun invoke() {
    when (opcode) {
        0 -> owner.uiState.update { it.copy(isRevealed = true) }
        1 -> {
            // Pick three random word positions to verify, each offered with three wrong choices.
            val words = owner.uiState.value.words
            // Positions are sorted so the quiz asks in phrase order; with fewer than three words,
            // take returns all of them.
            val indices = words.indices.shuffled().take(3).sorted()
            val pool = Bip39.wordList
            val blocked = words.toSet()
            val quizzes = indices.map { index ->
                val answer = words[index]
                // Distractors exclude every word of the phrase, not just the answer, so no option
                // can be correct for another position.
                val wrong = pool
                    .filter { it != answer && it !in blocked }
                    .shuffled()
                    .take(3)
                (listOf(answer) + wrong).shuffled()
            }
            owner.uiState.update {
                it.copy(
                    step = SetupStep.VERIFY_SEED,
                    verifyIndices = indices,
                    selectedWords = listOf(null, null, null),
                    quizOptions = quizzes,
                )
            }
        }
        2 -> owner.setAddress()
        3 -> owner.createWallet()
        4 -> owner.uiState.update { it.copy(isReady = true) }
        5 -> owner.viewModelScope.launch { owner.markSuccess() }
        else -> owner.uiState.update { it.copy(isReady = true) }
    }
    }
}

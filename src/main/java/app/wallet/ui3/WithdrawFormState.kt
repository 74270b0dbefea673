package app.wallet.ui3

/**
 * State of the create-wallet wizard: the new phrase and its address, the reveal and done flags,
 * and the quiz (three word positions, the word picked for each, the four choices offered for each).
 */
data class WithdrawFormState(
    val step: SetupStep,
    val mnemonic: String,
    val words: List<String>,
    val publicAddress: String,
    val isRevealed: Boolean,
    val isReady: Boolean,
    val errorMessage: String?,
    val verifyIndices: List<Int>,
    val selectedWords: List<String?>,
    val quizOptions: List<List<String>>,
)

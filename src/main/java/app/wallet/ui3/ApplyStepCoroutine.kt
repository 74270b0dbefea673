package app.wallet.ui3

class ApplyStepCoroutine(val settingsManager: TokenRepository, val step: Int) {
    suspend operator fun invoke() {
        // step reaches setLimit unchanged, with no range check.
        settingsManager.setLimit(step)
    }
}

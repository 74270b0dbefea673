package app.wallet.ui3

class ApplyStepAltCoroutine(val settingsManager: TokenRepository, val step: Int) {
    suspend operator fun invoke() {
        // step reaches setLimit unchanged, with no range check.
        settingsManager.setLimit(step)
    }
}

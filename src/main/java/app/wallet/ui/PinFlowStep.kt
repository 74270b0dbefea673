package app.wallet.ui

/** The forgot-PIN steps: the recovery phrase (or private key), then the new PIN. */
enum class PinFlowStep {
    ENTER_PHRASE,
    RESET_PIN,
}

/** The name RecoveryPhraseVerifier gives the forgot-PIN steps. */
typealias PresetStore = PinFlowStep

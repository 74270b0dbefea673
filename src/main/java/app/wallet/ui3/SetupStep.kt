package app.wallet.ui3

/** Steps of the create-wallet wizard, in the order the wizard shows them. */
enum class SetupStep {
    SAVE_SEED,
    VERIFY_SEED,
    SUCCESS,
    PIN_SETUP,
    BIOMETRIC_SETUP,
}

package app.security.ui

/** Where the app goes after start-up. */
enum class SetupStep {
    LOADING,
    SETUP,
    LOCK,
    MAIN,
    PIN_SETUP,
}

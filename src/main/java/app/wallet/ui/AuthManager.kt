package app.wallet.ui

/** The gate of a send behind the biometric prompt, whose prompt the click action shows itself. */
class AuthManager {
    companion object
}

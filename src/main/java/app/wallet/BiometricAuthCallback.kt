package app.wallet

class BiometricAuthCallback(
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) : m0.h_2() {
    /**
     * The two excluded codes end without calling either onError or onSuccess.
     */
    override fun A(errorCode: Int, errString: CharSequence) {
        // Don't report user cancellation (10) or the negative button (13) as failures
        if (errorCode != 10 &&
            errorCode != 13) {
            onError(errString.toString())
        }
    }

    override fun B(result: p.q_2) {
        // Success is reported without inspecting the result.
        onSuccess()
    }
}

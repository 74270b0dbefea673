// Stand-in for the device's biometric sensor, which Robolectric lacks: what BiometricManager
// answers (canAuthenticate: 0 = ready, 12 = no hardware) and how the next prompt ends (errorCode 0
// = the user authenticated, else that error with errorMessage). The tests set it.
package stubs.biometric

object BiometricStandIn {
    @JvmField var canAuthenticate: Int = 12
    @JvmField var errorCode: Int = 0
    @JvmField var errorMessage: String = "Fingerprint not recognized. Use your PIN."
    @JvmField var prompts: Int = 0

    @JvmStatic
    fun reset() {
        canAuthenticate = 12
        errorCode = 0
        errorMessage = "Fingerprint not recognized. Use your PIN."
        prompts = 0
    }
}

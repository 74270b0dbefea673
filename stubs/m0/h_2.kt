// Stand-in for m0.h_2, androidx.biometric's minified BiometricPrompt.AuthenticationCallback:
// A = onAuthenticationError, B = onAuthenticationSucceeded, C = onAuthenticationFailed.
package m0

abstract class h_2 {
    open fun A(errorCode: Int, errString: CharSequence) {}
    open fun B(result: p.q_2) {}
    open fun C() {}
}

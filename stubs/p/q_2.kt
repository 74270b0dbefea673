// Stand-in for p.q_2, androidx.biometric's minified BiometricPrompt.AuthenticationResult.
package p

class q_2(@JvmField val cryptoObject: Any?, @JvmField val authenticationType: Int)

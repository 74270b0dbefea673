// Stand-in for m0.f, androidx.biometric's minified AuthenticatorUtils: q = isDeviceCredentialAllowed.
package m0

object f {
    @JvmStatic
    fun q(authenticators: Int): Boolean = authenticators and 32768 != 0
}

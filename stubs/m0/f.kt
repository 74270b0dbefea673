// Stand-in for m0.f, an R8-merged class: q is androidx.biometric's isDeviceCredentialAllowed; d(x, y)
// is Compose's Offset(x, y), packed.
package m0

object f {
    @JvmStatic
    fun d(x: Float, y: Float): Long = androidx.compose.ui.geometry.Offset(x, y).packedValue

    @JvmStatic
    fun q(authenticators: Int): Boolean = authenticators and 32768 != 0
}

// Stand-in for m0.j, androidx.biometric's minified CryptoObjectUtils: o = createFakeCryptoObject,
// which only API levels below 30 use; this device has none to give.
package m0

object j {
    @JvmStatic
    fun o(): Any? = null
}

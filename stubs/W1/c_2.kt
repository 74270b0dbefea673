// Stand-in for W1.c_2, androidx.security-crypto's minified API-28 helper: a(builder) asks for a
// StrongBox-backed key.
package W1

import android.security.keystore.KeyGenParameterSpec

object c_2 {
    @JvmStatic
    fun a(builder: KeyGenParameterSpec.Builder) {
        builder.setIsStrongBoxBacked(true)
    }
}

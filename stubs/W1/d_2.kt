// Stand-in for W1.d_2, androidx.security-crypto's minified MasterKeys: `a` is the lock that key
// generation holds.
package W1

object d_2 {
    @JvmField
    val a = Any()
}

// Stand-in for org.bouncycastle.jcajce.provider.asymmetric.a_2, an R8 outline class misfiled under
// this package: small helpers that compiled Kotlin shares (data-class hash step, string concat).
package org.bouncycastle.jcajce.provider.asymmetric

object a_2 {
    /** One hash-code step: (hash + value.hashCode()) * multiplier. */
    @JvmStatic
    fun b(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** Appends two strings and returns the builder's text. */
    @JvmStatic
    fun i(sb: StringBuilder, a: String?, b: String?): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }
}

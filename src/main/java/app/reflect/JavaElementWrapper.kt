/*
 * Wraps an s_2 element as a U_2, naming it in toString.
 */
package app.reflect

import B4.U_2
import H4.s_2

internal class JavaElementWrapper(
    val javaElement: s_2,
) : U_2 {
    override fun toString(): String = JavaElementWrapper::class.java.name + ": " + javaElement
}

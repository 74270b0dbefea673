/*
 * Holds touch-handling state: a c_2 callback set later, a Z_2 built on this holder, an optional
 * a_2 and a handled flag.
 */
package app.pointer

import D.Z_2
import E4.a_2
import d1.c_2
import g0.o_2

class TouchEventHolder : o_2 {

    lateinit var onTouchEvent: c_2

    val pointerHandler: Z_2 = Z_2(this)

    var continuationHandler: a_2? = null

    var isHandled: Boolean = false
}

/*
 * Tracks whether the pointer hovers over this node and, on entering or leaving, passes a value to
 * X_2.a.a for the object that f.i finds under z0_2.s. p handles only the Main pass: it sets
 * isHovering and calls onHoverEnter, or it calls onHoverExit. A0 and c0 also call onHoverExit.
 * onHoverExit acts only while isHovering is true and clears it first, so a second exit in a row
 * does nothing. On exit the value comes from an ancestor node if one is found, and otherwise it is
 * o_2.a.
 */
package app.pointer

import D.b0_2
import F0.f
import F0.k_2
import F0.p0_2
import F0.u0_2
import G0.X_2
import G0.w_2
import G0.z0_2
import I.V_2
import g0.p_2
import j0.d_2
import kotlin.jvm.internal.Ref
import app.pointer.h_2
import app.pointer.i_2
import app.pointer.n_2
import app.pointer.o_2

internal class PointerHoverIconNode :
    p_2(),
    u0_2,
    p0_2,
    k_2 {
    /**
     * When true, onHoverEnter skips the f.x traversal, so applyIcon stays true and this node's own
     * value is always applied.
     */
    var isIconLocked = false
    var isHovering = false

    override fun A0() {
        onHoverExit()
    }

    override fun c0() {
        onHoverExit()
    }

    /**
     * If f.i finds nothing under z0_2.s, nothing happens; otherwise the result is cast to n_2 and
     * then to w_2, and its a field is passed with V_2.b.
     */
    fun applyDefaultPointerIcon() {
        var localPosition = V_2.b
        val hoveredAncestor = Ref.ObjectRef<PointerHoverIconNode?>()
        f.w(this, b0_2(hoveredAncestor, 4))
        (f.i(this, z0_2.s) as n_2?)?.let { propagateClosureState ->
            X_2.a.a((propagateClosureState as w_2).a, localPosition)
        }
    }

    override fun p(pointerEvent: h_2, pass: i_2, bounds: Long) {
        // Other passes leave isHovering unchanged and apply nothing.
        if (pass == i_2.Main) {
            // The event's d field is tested with o_2.d, first against 4 and then against 5; if
            // neither matches, the event is ignored.
            if (o_2.d(pointerEvent.d, 4)) {
                isHovering = true
                onHoverEnter()
            } else if (o_2.d(pointerEvent.d, 5)) {
                onHoverExit()
            }
        }
    }

    /**
     * Returns the fixed key string kept in androidText.
     */
    override fun s(): Any {
        return androidText
    }

    fun onHoverEnter() {
        // The flag starts true and the d_2 visitor run by f.x holds this ref, so only that visitor
        // can set it to false and stop this node from applying its value.
        val applyIcon = Ref.BooleanRef()
        applyIcon.element = true
        if (!isIconLocked) {
            f.x(this, d_2(applyIcon))
        }
        if (applyIcon.element) {
            applyDefaultPointerIcon()
        }
    }

    fun onHoverExit() {
        if (isHovering) {
            isHovering = false
            // n comes from p_2; when it is false, the hover flag is still cleared but no value is
            // applied.
            if (n) {
                val hoveredAncestor = Ref.ObjectRef<PointerHoverIconNode?>()
                f.w(this, b0_2(hoveredAncestor, 2))
                // If the f.w traversal stored a node in hoveredAncestor, that node applies its own
                // value; if not, o_2.a is passed directly.
                hoveredAncestor.element?.applyDefaultPointerIcon() ?: run {
                    (f.i(this, z0_2.s) as n_2?)?.let { propagateClosureState ->
                        X_2.a.a(
                            (propagateClosureState as w_2).a,
                            o_2.a
                        )
                    }
                }
            }
        }
    }
}

/**
 * Key string returned by s.
 */
private const val androidText: String = "androidx.compose.ui.input.pointer.PointerHoverIcon"

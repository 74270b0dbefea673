/*
 * Reads every pointer frame twice, first on the Main pass and then on the Final pass, and writes
 * the result into two refs shared with the caller. selectedRef names the followed pointer, and
 * pendingRef gets its latest change, or null when that change is absent.
 */
package ui

import app.pointer.ComposableContent
import app.pointer.PointerChange
import app.pointer.PointerEventPass
import app.pointer.PointerEventUtils
import app.pointer.PointerInputScopeImpl
import kotlin.jvm.internal.Ref

// Follows the selected pointer until all pointers are released, an event is consumed or it leaves the bounds.
class SelectionContinuation(
    val selectedRef: Ref.ObjectRef<PointerChange>,
    val pendingRef: Ref.ObjectRef<PointerChange?>,
) {
    /**
     * A stop condition only sets done, so the refs are still updated from the last event before
     * the loop breaks.
     */
    suspend operator fun invoke(scope: PointerInputScopeImpl) {
        var done = false
        var event = scope.awaitPointerEvent(PointerEventPass.Main)
        if (event.changes.all { PointerEventUtils.isReleased(it) }) done = true
        if (event.changes.any { it.isConsumed || PointerEventUtils.isOutOfBounds(it, scope.node.size, scope.getCenter()) }) done = true

        var finalEvent = scope.awaitPointerEvent(PointerEventPass.Final)
        while (true) {
            if (finalEvent.changes.any { it.isConsumed }) done = true
            // The decision below is made on the Main pass event, not the Final one.
            if (isPointerUp(event, selectedRef.element.id)) {
                // For example, with pointers 1 and 2 down and 1 selected, once isPointerUp holds
                // for 1 while 2 is pressed, both refs move to 2's change; if nothing is pressed,
                // tracking stops.
                val change = event.changes.firstOrNull { it.pressed }
                if (change != null) {
                    selectedRef.element = change
                    pendingRef.element = change
                } else {
                    done = true
                }
            } else {
                pendingRef.element = event.changes.firstOrNull { ComposableContent.sameId(it.id, selectedRef.element.id) }
            }

            if (done) break
            event = scope.awaitPointerEvent(PointerEventPass.Main)
            if (event.changes.all { PointerEventUtils.isReleased(it) }) done = true
            if (event.changes.any { it.isConsumed || PointerEventUtils.isOutOfBounds(it, scope.node.size, scope.getCenter()) }) done = true
            finalEvent = scope.awaitPointerEvent(PointerEventPass.Final)
        }
    }
}

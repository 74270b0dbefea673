/*
 * When invoked, suspends while passing the owner's scroll scope and both offsets, packed into one
 * value by Offsets.pack, to a_2.a.
 */
package ui

import androidx.compose.foundation.gestures.a_2
import app.feed.ui.Offsets

class FlingContinuation(
    private val owner: ScrollOwner,
    private val offsetX: Float,
    private val offsetY: Float
) {
    operator suspend fun invoke() {
        a_2.a(owner.scrollScope, Offsets.pack(offsetX, offsetY))
    }
}

// Stand-in for v0.b_2, the minified name of Compose's platform HapticFeedback, around the real one:
// a(type) performs the feedback of that type (0 LongPress, 9 TextHandleMove).
package v0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class b_2(@JvmField val real: HapticFeedback) : HapticFeedback by real {
    fun a(type: Int) = real.performHapticFeedback(HapticFeedbackType(type))
}

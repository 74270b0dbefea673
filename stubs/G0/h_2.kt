// Stand-in for G0.h_2, the minified name of Compose's platform ClipboardManager, around the real
// one: b(text) is setText(text).
package G0

import androidx.compose.ui.platform.ClipboardManager

class h_2(@JvmField val real: ClipboardManager) : ClipboardManager by real {
    fun b(text: O0.f) = real.setText(text.real)
}

// Stand-in for T0.TextWeight, Compose's FontWeight under a made-up name: wraps the real one as `real`.
package T0

import androidx.compose.ui.text.font.FontWeight

class TextWeight(@JvmField val real: FontWeight) {
    companion object {
        @JvmField val normal = TextWeight(FontWeight.Normal)
        @JvmField val medium = TextWeight(FontWeight.Medium)
        @JvmField val semiBold = TextWeight(FontWeight.SemiBold)
        @JvmField val bold = TextWeight(FontWeight.Bold)
        @JvmField val extraBold = TextWeight(FontWeight.ExtraBold)
    }
}

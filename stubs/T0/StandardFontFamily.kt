// Stand-in for T0.StandardFontFamily, Compose's SystemFontFamily under a made-up name: wraps the
// real family as `real`.
package T0

import androidx.compose.ui.text.font.SystemFontFamily

class StandardFontFamily(@JvmField val real: SystemFontFamily)

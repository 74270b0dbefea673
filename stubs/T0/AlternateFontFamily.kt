// Stand-in for T0.AlternateFontFamily, Compose's GenericFontFamily under a made-up name: wraps the
// real family as `real`.
package T0

import androidx.compose.ui.text.font.GenericFontFamily

class AlternateFontFamily(@JvmField val real: GenericFontFamily)

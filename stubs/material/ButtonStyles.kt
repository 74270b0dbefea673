// Stand-in for material.ButtonStyles, a made-up name of material3's ButtonDefaults.
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import runtime.ComposeContext

/**
 * colors skips the theme: unlike buttonColors, unspecified colors stay unspecified.
 */
object ButtonStyles {
    @JvmField val contentPadding: PaddingValues = ButtonDefaults.ContentPadding

    /** ButtonDefaults.buttonColors(container, content, disabledContainer, disabledContent). */
    @JvmStatic
    fun colors(container: Color, content: Color, disabledContainer: Color, disabledContent: Color, composer: ComposeContext, changed: Int): ButtonColors =
        ButtonColors(container, content, disabledContainer, disabledContent)
}

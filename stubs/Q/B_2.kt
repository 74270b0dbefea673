// Stand-in for Q.B_2, the minified ButtonDefaults of material3: a(...) is buttonColors(container,
// content, disabled container, disabled content), a color of 0 taking its default.
package Q

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object B_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(container: Color, content: Color, disabledContainer: Long, disabledContent: Long, composer: Composer, changed: Int): ButtonColors =
        (@Composable {
            ButtonDefaults.buttonColors(
                containerColor = container,
                contentColor = content,
                disabledContainerColor = if (disabledContainer == 0L) Color.Unspecified else Color(disabledContainer.toULong()),
                disabledContentColor = if (disabledContent == 0L) Color.Unspecified else Color(disabledContent.toULong()),
            )
        } as (Composer, Int) -> ButtonColors)(composer, 0)
}

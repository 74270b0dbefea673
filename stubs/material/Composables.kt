// Stand-ins for material.IconComposables, TextComposables and IconButtonComposables, made-up names
// of material3's Icon, Text and IconButton as decompiled item content calls them in their compiled
// form (colors as packed longs, then the composer, the changed flags and the defaults mask), handed
// on to the real composables.
package material

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import runtime.GroupComposer

@Suppress("UNCHECKED_CAST")
private fun GroupComposer.show(block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(composer, 0)

object IconComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: GroupComposer, changed: Int, defaults: Int) =
        composer.show { Icon(icon, contentDescription, modifier ?: Modifier, Color(tint.toULong())) }
}

object TextComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: GroupComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.show { Text(text, modifier ?: Modifier, if (color == 0L) Color.Unspecified else Color(color.toULong()), style = style) }
}

object IconButtonComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: Any?,
        content: Any, composer: GroupComposer, changed: Int, defaults: Int,
    ) = composer.show {
        IconButton(onClick, modifier ?: Modifier, if (defaults and 4 != 0) true else enabled, content = c0.b_2.content(content) as @Composable () -> Unit)
    }
}

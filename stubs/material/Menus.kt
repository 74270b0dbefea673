// Stand-ins for material3's DropdownMenuItem and HorizontalDivider as the decompiled Kotlin calls
// them in their compiled form: the composer, the changed flags and the defaults mask (bit n set =
// the n-th argument takes its default), handed on to the real composables.
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Suppress("UNCHECKED_CAST")
private fun Composer.content(block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(this, 0)

private fun slot(value: Any?): (@Composable () -> Unit)? = value?.let { c0.b_2.content(it) as @Composable () -> Unit }

/**
 * changed is ignored, unlike material3's compiled DropdownMenuItem, which reads its changed flags
 * to skip unchanged arguments; here the content always gets 0.
 */
@Suppress("UNUSED_PARAMETER")
fun DropdownMenuItem(
    text: Any, onClick: () -> Unit, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean,
    colors: MenuItemColors?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
    composer: Composer, changed: Int, defaults: Int,
) = composer.content {
    androidx.compose.material3.DropdownMenuItem(
        text = slot(text)!!,
        onClick = onClick,
        modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
        leadingIcon = if (defaults and 8 != 0) null else slot(leadingIcon),
        trailingIcon = if (defaults and 16 != 0) null else slot(trailingIcon),
        enabled = if (defaults and 32 != 0) true else enabled,
        colors = if (defaults and 64 != 0 || colors == null) MenuDefaults.itemColors() else colors,
        contentPadding = if (defaults and 128 != 0 || contentPadding == null) MenuDefaults.DropdownMenuItemContentPadding else contentPadding,
        interactionSource = if (defaults and 256 != 0) null else interactionSource,
    )
}

/**
 * changed is ignored here too, unlike material3's HorizontalDivider, which reads it to skip.
 */
@Suppress("UNUSED_PARAMETER")
fun HorizontalDivider(modifier: Modifier?, thickness: Dp, color: Color, composer: Composer, changed: Int, defaults: Int) = composer.content {
    androidx.compose.material3.HorizontalDivider(
        modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
        thickness = if (defaults and 2 != 0) DividerDefaults.Thickness else thickness,
        color = if (defaults and 4 != 0) DividerDefaults.color else color,
    )
}

// Stand-in for Q.w_2, a minified holder of material3's TopAppBar: b(...) is TopAppBar(title,
// modifier, navigationIcon, actions, expandedHeight, windowInsets, colors); a null slot, or the
// defaults mask's bit for the height, takes the default.
@file:OptIn(ExperimentalMaterial3Api::class)

package Q

import U.p_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object w_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: WindowInsets?,
        colors: TopAppBarColors, composer: p_2, changed: Int, defaults: Int,
    ) = composer.content {
        TopAppBar(
            title = { c0.b_2.content(title)(currentComposer, 0) },
            modifier = modifier ?: Modifier,
            navigationIcon = { navigationIcon?.let { c0.b_2.content(it)(currentComposer, 0) } },
            actions = { actions?.let { c0.b_2.content3<RowScope>(it)(this, currentComposer, 0) } },
            expandedHeight = if (defaults and 16 != 0) TopAppBarDefaults.TopAppBarExpandedHeight else expandedHeight.dp,
            windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
            colors = colors,
        )
    }
}

// Stand-in for Q.C2_2, the minified TopAppBarDefaults of material3: a is the bar's expanded height
// (in dp), a(...) is topAppBarColors(container, navigation icon, title), the others at their
// defaults.
@file:OptIn(ExperimentalMaterial3Api::class)

package Q

import U.p_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object C2_2 {
    @JvmField
    val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(container: Long, navigationIcon: Long, title: Long, composer: p_2, changed: Int): TopAppBarColors =
        (@Composable {
            TopAppBarDefaults.topAppBarColors(
                containerColor = Color(container.toULong()),
                navigationIconContentColor = Color(navigationIcon.toULong()),
                titleContentColor = Color(title.toULong()),
            )
        } as (Composer, Int) -> TopAppBarColors)(composer.real, 0)
}

// Stand-in for a.a_2, an R8-merged class of Compose helpers: i0(id, composer) is
// stringResource(id); Z() is the Filled.Download icon (the PnL card's Save).
package a

import U.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic
    fun Z(): ImageVector = Icons.Filled.Download

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun i0(id: Int, composer: p_2): String =
        (@Composable { stringResource(id) } as (Composer, Int) -> String)(composer.real, 0)
}

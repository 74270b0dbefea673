// Stand-in for material.BottomBar, a renamed material3 ModalBottomSheet (its JVM name is mangled,
// so Java callers reach it here): the dismiss callback, the container color, the drag handle and
// the content handed on to the real sheet; the defaults mask (bit n set = the n-th argument takes
// its default) leaves the rest to the sheet.
package material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object BottomBar {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun show(
        onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: Any?, sheetMaxWidth: Float, shape: Any?,
        containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Any?,
        contentWindowInsets: Any?, properties: Any?, content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        val body = c0.b_2.content3<ColumnScope>(content)
        val sheet: @Composable () -> Unit = {
            ModalBottomSheet(
                onDismissRequest = { onDismissRequest() },
                modifier = modifier ?: Modifier,
                containerColor = Color(containerColor.toULong()),
                dragHandle = dragHandle?.let { c0.b_2.content(it) as @Composable () -> Unit },
            ) { body(this, androidx.compose.runtime.currentComposer, 0) }
        }
        (sheet as (Composer, Int) -> Unit)(composer, 1)
    }
}

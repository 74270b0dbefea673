// Stand-in for s6.m_2, an R8-merged class that holds an icon cache: i, the settings' Dns icon once built.
package s6

import androidx.compose.ui.graphics.vector.ImageVector

object m_2 {
    @JvmField var i: ImageVector? = null
}

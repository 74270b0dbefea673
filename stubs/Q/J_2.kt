// Stand-in for Q.J_2, a minified material3 holder of an icon's vector.
package Q

import androidx.compose.ui.graphics.vector.ImageVector

class J_2(val imageVector: ImageVector)

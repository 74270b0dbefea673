package app.token.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The token detail's default button label (IconLambda variant 0): the top bar's back arrow. */
object TokenDetailDefaults {
    @JvmField
    val defaultStyle = c0.b_2(false, 1302464716, @Composable { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") })
}

package widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.progress.ImageSlotContent
import coil.compose.SubcomposeAsyncImage

/**
 * A token's logo, a circle of [size], loaded from [url] by Coil. While it loads (faded), and when
 * there is no URL or it fails, the image slot's placeholder shows the initial of [symbol].
 */
@Composable
fun TokenLogo(url: String?, symbol: String, size: Dp, modifier: Modifier?) {
    SubcomposeAsyncImage(
        model = url,
        contentDescription = symbol,
        modifier = (modifier ?: Modifier).size(size).clip(CircleShape),
        contentScale = ContentScale.Crop,
        loading = { ImageSlotContent(symbol, 0.5f, Modifier.fillMaxSize(), 0)(this, it) },
        error = { ImageSlotContent(symbol, 1f, Modifier.fillMaxSize(), 1)(this, it) },
    )
}

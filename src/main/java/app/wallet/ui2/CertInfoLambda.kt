package app.wallet.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.Typography
import app.theme.headingStyle
import app.token.detail.TokenDetailUiState
import com.sydario.wallet.R
import deletion.content
import widgets.TokenLogo

/**
 * Several composable content blocks merged into one class; [index] selects the block. Kind 6 is
 * the token detail's top bar title (ContentLambda); the other kinds are in CertInfoLambda.2.kt,
 * out of the build.
 */
class CertInfoLambda(
    val theme: AppColors,
    val state: MutableState<Any?>,
    val index: Int,
) : Function2<Composer, Int, Unit> {

    constructor(state: MutableState<Any?>, theme: AppColors, index: Int) : this(theme, state, index)

    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            6 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composer.content {
                    // Row with 8dp between items, centred vertically. Children are the optional
                    // logo, the title and the optional launchpad badge.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // This block expects state to hold a TokenDetailState and reads it again for
                        // each field.
                        val logoUri = (state.value as TokenDetailUiState).logoUri
                        if (logoUri != null) {
                            // The logo is drawn only when logoUri is non-null, at size 24, with the
                            // symbol for its fallback.
                            TokenLogo(logoUri, (state.value as TokenDetailUiState).symbol, 24.dp, null)
                        }
                        val symbol = (state.value as TokenDetailUiState).symbol
                        // An empty symbol shows the unknown_token string. Any other value is shown as
                        // the title itself.
                        val title = if (symbol.length == 0) stringResource(R.string.unknown_token) else symbol
                        Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1, style = headingStyle(16.0f))
                        val launchpad = (state.value as TokenDetailUiState).launchpad
                        // The badge appears only when launchpad is non-null. Its text is uppercased,
                        // so "pump" shows as "PUMP", on a 4dp-rounded dim green chip.
                        if (launchpad != null) {
                            Text(launchpad.uppercase(),
                                Modifier.clip(RoundedCornerShape(4.dp)).background(Color(theme.accentGreenDim.toULong()))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                Color(theme.accentGreen.toULong()), style = Typography.createSemiBoldStyle(9.0f))
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws a card that shows a balance label and the SOL amount, with an approximate USD line beneath
 * them when a price is known. After the card it adds an 8dp gap. All values are fixed when the
 * item is constructed.
 */
package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SydarioRadius
import app.theme.Typography
import com.sydario.wallet.R
import theme.AppColors
import theme.LabelTextStyle
import theme.monoText

class SolBalanceItem(
    private val style: AppColors,
    private val balance: Double,
    private val usdPrice: Double,
    private val usdValue: Double,
) {
    @Composable
    fun Content(itemScope: LazyItemScope) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(SydarioRadius.card))
                    .background(style.card)
                    .padding(16.dp),
        ) {
            Text(
                text = stringResource(R.string.settings_balance),
                style = LabelTextStyle,
                color = style.textMuted,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Rounds to four decimals, so 1.23456 shows as "1.2346 SOL". String.format uses the
            // default locale, so the decimal separator can be a comma.
            Text(
                text = String.format("%.4f SOL", balance),
                style = Typography.mediumStyle(24f).real,
                color = style.text,
            )

            // The test is on the price, but the line prints usdValue as passed in; for example,
            // 12.5 shows as "≈ $12.50".
            if (usdPrice > 0) {
                Text(
                    text = "≈ $${String.format("%.2f", usdValue)}",
                    style = monoText(13f),
                    color = style.textMuted,
                )
            }
        }

        // This spacer sits outside the Column, so the caller's layout places it after the card,
        // where it separates the card from the next item.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/*
 * Draws setup progress as a row of thin bars of equal width, one per step, with the steps reached
 * so far in the accent colour.
 */
package app.wallet.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** One bar per step; the bars up to [current] are lit. */
@Composable
fun StepIndicator(current: Int, total: Int, modifier: Modifier) {
    val colors = LocalAppColors.current
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Bars count from 0 and the current one is lit: current 1 of total 4 lights bars 0 and 1;
        // a negative current lights none, and total 0 draws nothing.
        for (i in 0 until total) {
            Box(
                Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(if (i <= current) colors.accent else colors.border, RoundedCornerShape(2.dp)),
            )
        }
    }
}

/*
 * Lazy-list item body that looks up the token for each index, remembers a click lambda bound to
 * that token, and draws it with Icon using the shared price and colors. Its invoke takes Compose's
 * changed bitmask and opens and closes composer groups explicitly, so the item can be skipped when
 * nothing changed.
 */
package app.trench

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.components.Icon
import theme.AppColors
import app.trade.model.PumpToken

class TokenListItem(
    val tokens: List<PumpToken>,
    val price: Double,
    val onTokenClick: (PumpToken) -> Unit,
    val colors: AppColors
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Bits 1 and 2 describe itemScope; when neither is set, the composer is asked, giving 4
        // for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Bits 4 and 5 do the same for index: 32 for changed, 16 for unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The mask 0x93 covers bits 0, 1, 4 and 7; 146 requires bits 1, 4 and 7 set and bit 0
        // clear.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val token = tokens[index]
            composer.startReplaceGroup(-162897012)
            composer.startReplaceGroup(1518769939)
            val onClick = onTokenClick
            // The lambda is rebuilt only when onTokenClick or the token instance changes, so Icon
            // otherwise keeps the same reference.
            val invalid = composer.changed(onClick) or composer.changedInstance(token)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on first
            // composition.
            if (invalid || remembered === Composer.Empty) {
                remembered = { onClick(token) }
                composer.updateRememberedValue(remembered)
            }
            val clickAction = remembered as () -> Unit
            composer.endReplaceGroup()
            Icon(token, price, clickAction, colors, composer, 0)
            composer.endReplaceGroup()
        }
    }
}

/*
 * Draws one of fifteen composable bodies, chosen by index on every invocation, and each body reads
 * or writes the single MutableState it was built with. Button bodies remember a click handler over
 * that state once per composition slot and give TextButton a label lambda over the theme. Field
 * bodies show the state's String or List<String> and write edits back through a remembered
 * updater. Icon bodies choose icon and tint from the state's value. Bodies 1, 9 and the fallback
 * emit their own layout node, so the node start, create-or-reuse, property sets and endNode must
 * keep that order.
 */
package app.wallet.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.dialog.DeleteDialog
import app.groupbuy.ui.extraIconCacheC
import app.progress.ProgressIndicator
import app.res.Strings
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Dimens
import app.token.detail.ListItemSetter
import app.token.detail.TokenDetailState
import app.trench.TrenchFilter
import app.wallet.ui1.StateUpdater
import app.wallet.ui3.ImportWalletUiState
import app.wallet.ui3.InputDecorations
import app.wallet.ui3.ResetStateTask
import app.wallet.ui3.ThemeKeys
import app.wallet.ui3.ThemedLabel

/**
 * Several composable content blocks merged into one class; [index] selects the block. Kind 6, the
 * token detail's top bar title, is in CertInfoLambda.kt, which is in the build; the other kinds
 * stay here, out of the build: no code constructs CertInfoLambda with them (its one caller is the
 * token detail's ContentLambda, with kind 6), and they are written against Compose internals
 * (ComposeUiNode, the measure policies) over names the first commit lacks (app.R, app.res.Strings,
 * AppTypography, extraIconCacheC, ThemedContent, InputDecorations, ThemedLabel, the palette's bgCard,
 * app.wallet.ui1.StateUpdater) or leaves out of the build (ui3's ThemeKeys).
 */
class CertInfoLambda(
    val theme: AppColors,
    val state: MutableState<Any?>,
    val index: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the same two values in the other order. Both constructors build an identical object,
     * so callers may pass state or theme first.
     */
    constructor(state: MutableState<Any?>, theme: AppColors, index: Int) : this(theme, state, index)

    /**
     * Every branch casts state.value to the type it expects, so an index paired with a state of
     * another type fails with ClassCastException when it is drawn.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer allows skipping,
                // nothing is emitted again and the previous output stays on screen. Otherwise the
                // body is drawn afresh. Each branch below repeats this check.
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replaceable group gives the cached handler a fixed slot. Without it the
                    // remembered value could be read from a different position when the
                    // surrounding code changes shape.
                    composer.startReplaceableGroup(1070407399)
                    var rememberedValue = composer.rememberedValue()
                    // Composer.Empty means this slot has never been filled. The handler is
                    // therefore built once and reused on later passes, and TextButton receives the
                    // same onClick instance each time instead of a new one that would count as a
                    // change.
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = StateAction(state, 6)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    // The label is a remembered composable lambda over ThemedContent(theme, 1), so
                    // it is not rebuilt on each pass. The trailing integers are fixed arguments to
                    // TextButton and stay as written.
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(1702548095, ThemedContent(theme, 1), composer), composer, 805306374, 510)
                }
                return
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A top-arranged, start-aligned column holds the caption, the gap and the text
                    // field.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // The reusable node is opened before it is created or reused. When the
                    // composer is inserting, a fresh node comes from the factory; otherwise the
                    // existing node is reused in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, the resolved locals and the modifier are all set on the
                    // node that was just opened. The Updater applies each one only when its value
                    // differs from the one already held.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is written only on first insertion or when it differs
                    // from the remembered value, which keeps recompositions from rewriting an
                    // unchanged hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val label = Strings.resource(2131689510, composer)
                    val bodyStyle = AppTypography.body
                    Text(label, null, theme.text3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
                        1572864, 65530)
                    // The same 12dp serves as the spacer's height and as the field's inner
                    // padding, so changing it moves both together.
                    val gap = 12.dp
                    Spacer(composer, Modifier.height(gap))
                    // The state must hold a String in this body. A null or any other value throws
                    // here.
                    val str = state.value as String
                    val fieldStyle = bodyStyle.copy(color = theme.text)
                    // The order matters: fill the width, clip to the rounded shape, paint the card
                    // background inside that clip, then pad, so the text sits 12dp inside the
                    // rounded card.
                    val fieldModifier = Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(Dimens.cornerRadius))
                        .background(theme.bgCard, RectangleShape).padding(gap)
                    composer.startReplaceableGroup(-1116752127)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        // The updater is created once per slot and passed to BasicTextField as
                        // onValueChange, so each keystroke goes through the same
                        // StateUpdater(state, 3).
                        rememberedValue = StateUpdater(state, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onValueChange = rememberedValue as (String) -> Unit
                    composer.endReplaceableGroup()
                    BasicTextField(str, onValueChange, fieldModifier, false, false, fieldStyle, null, null, false, 0, 0, null, null, null, null, null,
                        composer, 48, 0, 65496)
                    // Closes the column node opened above. Everything emitted since
                    // startReusableNode becomes its children.
                    composer.endNode()
                }
                return
            }
            // Bodies 2 to 5 follow the pattern of body 0 and differ only in their group key, the
            // StateAction kind (7, 13, 14, 17) and the ThemedContent label kind (3, 6, 8, 13).
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1070438251)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = StateAction(state, 7)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(-1653952458, ThemedContent(theme, 3), composer), composer, 805306374, 510)
                }
                return
            }
            3 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1947520318)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = StateAction(state, 13)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(-1787621517, ThemedContent(theme, 6), composer), composer, 805306374, 510)
                }
                return
            }
            4 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1947477056)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = StateAction(state, 14)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(-521550732, ThemedContent(theme, 8), composer), composer, 805306374, 510)
                }
                return
            }
            5 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1947556990)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = StateAction(state, 17)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(2075032060, ThemedContent(theme, 13), composer), composer, 805306374, 510)
                }
                return
            }
            7 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The filter icon is built at most once and kept in the shared
                    // extraIconCacheC. Every later pass, and any other user of that cache, reuses
                    // the same ImageVector.
                    var icon = extraIconCacheC
                    if (icon == null) {
                        // A 24 by 24 viewport at 24dp, so path coordinates map one to one onto dp
                        // before the 18dp size below scales the icon.
                        val builder = ImageVector.Builder(
                            name = "Filled.FilterAlt",
                            defaultWidth = 24.0.dp,
                            defaultHeight = 24.0.dp,
                            viewportWidth = 24.0f,
                            viewportHeight = 24.0f,
                            autoMirror = false
                        )
                        val fill = SolidColor(Color.Black)
                        val pathBuilder = PathBuilder()
                        pathBuilder.moveTo(4.25f, 5.61f)
                        pathBuilder.curveTo(6.27f, 8.2f, 10.0f, 13.0f, 10.0f, 13.0f)
                        pathBuilder.verticalLineToRelative(6.0f)
                        pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        pathBuilder.horizontalLineToRelative(2.0f)
                        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        pathBuilder.verticalLineToRelative(-6.0f)
                        pathBuilder.curveToRelative(0.0f, 0.0f, 3.72f, -4.8f, 5.74f, -7.39f)
                        pathBuilder.curveTo(20.25f, 4.95f, 19.78f, 4.0f, 18.95f, 4.0f)
                        pathBuilder.horizontalLineTo(5.04f)
                        pathBuilder.curveTo(4.21f, 4.0f, 3.74f, 4.95f, 4.25f, 5.61f)
                        pathBuilder.close()
                        // The fill is solid black only in the vector itself. The tint passed to
                        // Icon below replaces it when the icon is drawn.
                        builder.addPath(pathData = pathBuilder.nodes, fill = fill)
                        icon = builder.build()
                        extraIconCacheC = icon
                    }
                    val description = Strings.resource(R.string.trench_filters_hint, composer)
                    val value = state.value as TrenchFilter
                    // The tint is text2 only when every listed condition holds: the eight nullable
                    // limits are null, both require flags are false and minBondingPct equals the
                    // compared constant. If any one fails, for example minHolders set to 50 or
                    // requireTwitter set to true, the tint is accentGreen.
                    val tint = if (value.minMcapSol == null && value.maxMcapSol == null && value.minVolume == null && value.minHolders == null) if (value.maxTop10Pct == null && value.minBuys == null && value.maxBondingPct == null && value.maxAgeSec == null && !value.requireTwitter && !value.requireWebsite && value.minBondingPct == 3600.0) theme.text2 else theme.accentGreen else theme.accentGreen
                    Icon(icon, description, Modifier.size(18.dp), tint, composer, 384, 0)
                }
                return
            }
            8 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the import state's mode name as it is, in text2 at the text13 style,
                    // with no lookup or formatting.
                    val name = (state.value as ImportWalletUiState).mode.name
                    Text(name, null, theme.text2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.text13, composer, 0, 1572864, 65530)
                }
                return
            }
            9 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val gap = 8.dp
                    // A row whose children sit 8dp apart and are aligned to the top. The same 8dp
                    // is reused below as each field's vertical padding.
                    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(gap), Alignment.Top, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val rowScope = RowScopeInstance
                    // The group wraps the loop so the number of entries can change between passes
                    // without shifting the slots that come after it.
                    composer.startReplaceableGroup(-785456235)
                    // One decimal-keyboard field is drawn per list entry. An empty list leaves the
                    // row empty.
                    val list = state.value as List<String>
                    list.forEachIndexed { position, text ->
                        val fieldStyle = AppTypography.labelStyle(13.0f).copy(color = theme.text, textAlign = TextAlign.Center)
                        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                        // weight(1, true) gives every field an equal share. With three entries in
                        // a 300dp row, the two 8dp gaps leave 284dp, so each field is about 94.7dp
                        // wide.
                        val fieldModifier = with(rowScope) { Modifier.weight(1.0f, true) }
                            .clip(RoundedCornerShape(Dimens.cornerRadius)).background(theme.bgCard, RectangleShape)
                            .padding(vertical = gap)
                        composer.startReplaceableGroup(-2118065210)
                        // The setter is rebuilt when either the state or this entry's position
                        // changes. It uses or rather than ||, so both changed calls run on every
                        // pass and record their values.
                        val invalid = composer.changed(state) or composer.changed(position)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue == Composer.Empty) {
                            // The setter is bound to this position, so an edit in a field reaches
                            // the list entry it was drawn from.
                            rememberedValue = ListItemSetter(state, position, 1)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        val onValueChange = rememberedValue as (String) -> Unit
                        composer.endReplaceableGroup()
                        // singleLine is true here, and the shared decorationBox draws around each
                        // field.
                        BasicTextField(text, onValueChange, fieldModifier, false, false, fieldStyle, keyboardOptions, null, true, 0, 0, null, null, null, null,
                            InputDecorations.decorationBox, composer, 102236160, 196608, 32408)
                    }
                    composer.endReplaceableGroup()
                    // Closes the row node. The fields emitted inside the loop are its children.
                    composer.endNode()
                }
                return
            }
            // Bodies 10, 11 and 14 follow the pattern of body 0, but their clicks run
            // ResetStateTask with kinds 12, 13 and 25. Body 14's label is ThemedLabel(theme, 0)
            // rather than ThemedContent.
            10 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1919419233)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = ResetStateTask(state, 12)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(-1907444283, ThemedContent(theme, 22), composer), composer, 805306374, 510)
                }
                return
            }
            11 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1919388252)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = ResetStateTask(state, 13)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(-1945614050, ThemedContent(theme, 24), composer), composer, 805306374, 510)
                }
                return
            }
            12 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state is a Boolean here. True shows the check icon in accentGreen and
                    // false shows the copy icon in text2. Body 13 differs only in its description
                    // and its 12dp size.
                    val icon = if (state.value as Boolean) DeleteDialog.checkIcon() else Strings.copyIcon()
                    val tint = if (state.value as Boolean) theme.accentGreen else theme.text2
                    Icon(icon, "Copy", Modifier.size(14.dp), tint, composer, 432, 0)
                }
                return
            }
            13 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = if (state.value as Boolean) DeleteDialog.checkIcon() else Strings.copyIcon()
                    val tint = if (state.value as Boolean) theme.accentGreen else theme.text2
                    Icon(icon, "Copy address", Modifier.size(12.dp), tint, composer, 432, 0)
                }
                return
            }
            14 -> {
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1617701324)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = ResetStateTask(state, 25)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null,
                        rememberComposableLambda(993629156, ThemedLabel(theme, 0), composer), composer, 805306374, 510)
                }
                return
            }
            else -> {
                // Any index without its own branch lands here, including 6, values above 14 and
                // negative values, and draws the password column.
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A start-aligned column with 8dp between the caption and the outlined field.
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    Text(Strings.resource(R.string.password, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 0, 1572864, 65534)
                    // The state must hold a String. Each edit goes through the StateUpdater(state,
                    // 15) that is remembered once below.
                    val str = state.value as String
                    composer.startReplaceableGroup(1419925838)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = StateUpdater(state, 15)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onValueChange = rememberedValue as (String) -> Unit
                    composer.endReplaceableGroup()
                    // The placeholder comes from ThemeKeys and is passed in the placeholder
                    // position of OutlinedTextField. The single-line flag a few positions later is
                    // true.
                    val placeholder = ThemeKeys.placeholder
                    val accent = theme.accentGreen
                    // accentGreen is passed twice into the field colors, and every other color
                    // argument is left as 0L. The trailing integers are fixed arguments and stay
                    // as written.
                    OutlinedTextField(str, onValueChange, null, false, false, null, null, placeholder, null, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null,
                        OutlinedTextFieldDefaults.colors(0L, 0L, 0L, 0L, accent, accent, 0L, composer, 2147481343),
                        composer, 12582960, 12582912, 0, 4063100)
                    // Closes the password column opened above, with the caption and the outlined
                    // field as its children.
                    composer.endNode()
                }
                return
            }
        }
    }
}

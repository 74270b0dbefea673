/*
 * Draws an input field's decoration: a layout node holding an optional hint text followed by the
 * field content passed in as inner. The kind value chooses one of four hint strings, and all four
 * branches otherwise run the same steps. Each invoke first uses the change bits in raw, plus its
 * own check of inner, to decide whether it may skip. If it cannot skip, it creates or reuses the
 * node, sets its measure policy, local map, key hash and modifier, emits the hint only while value
 * is empty, and then calls inner.
 */
package app.token.detail

import app.theme.AppColors
import app.theme.Typography
import layout.DividerHelper
import material.SnackbarHelper
import material.StringBuilderUtil
import runtime.Composer
import runtime.NodeUpdates
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.layout.ComposeColors

/** Decoration box of an input field: shows a hint text while [value] is empty, then the field itself. */
class PlaceholderLambda(
    private val value: String,
    private val colors: AppColors,
    private val kind: Int
) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    /**
     * The raw argument carries change bits from the caller. The method only reads them and adds
     * its own bit for inner, because value, colors and kind stay fixed for the life of the
     * instance.
     */
    override fun invoke(inner: Function2<Composer, Int, Unit>, composer: Composer, raw: Int) {
        when (kind) {
            // Kind 0 hints "e.g. 50000". Every other step here is repeated unchanged in the other
            // three branches, so any edit to this sequence must be copied into all four.
            0 -> {
                val c = composer
                var dirty = raw
                // When bits 2 and 4 (mask 6) are both clear, the caller gave no verdict for inner,
                // so the composer is asked: 4 means inner changed and 2 means it is the same. For
                // example, raw 0 with an unchanged inner gives dirty 2.
                if (dirty and 6 == 0) dirty = dirty or if (c.changed(inner)) 4 else 2
                // The body is skipped only when dirty masked with 19 equals 18 and the composer is
                // skipping. For example, raw 16 with an unchanged inner gives dirty 18, and 18 and
                // 19 = 18, so the body is skipped; if inner changed, dirty is 20, and 20 and 19 =
                // 16, so it runs again.
                if (dirty and 19 != 18 || !c.skipping) {
                    // Top-start alignment is passed together with false to build the policy that
                    // lays out the hint and the field.
                    val scope = DividerHelper.measurePolicy(Alignments.topStart, false)
                    val keyHash = c.compoundKeyHash
                    val density = c.currentCompositionLocalMap
                    val mod = ComposedModifiers.materialize(c, EmptyModifier)
                    c.startReusableNode()
                    // A node is created only while inserting; on later passes the existing node is
                    // reused and only updated by the setters below.
                    if (c.inserting) c.createNode(ComposeColors.nodeFactory) else c.useNode()
                    NodeUpdates.set(c, scope, ComposeColors.setMeasurePolicy)
                    NodeUpdates.set(c, density, ComposeColors.setLocalMap)
                    val rtl = ComposeColors.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from compoundKeyHash, so an unchanged hash causes no write.
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, c, keyHash, rtl)
                    }
                    NodeUpdates.set(c, mod, ComposeColors.setModifier)
                    // This group opens here and is closed by c.end(false) after the hint, so the
                    // hint being present or absent is kept apart from what inner emits.
                    c.startReplaceGroup(-32627360)
                    // The hint shows only while value is exactly empty; a single space already
                    // hides it.
                    if (value.isEmpty()) {
                        val style = Typography.withSize(18f)
                        val color = colors.hint
                        // The hint uses colors.hint and a size-18 style from Typography.withSize;
                        // the run of null, zero and false arguments and the trailing integers are
                        // the same in every branch.
                        SnackbarHelper.text(
                            "e.g. 50000",
                            null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c, 6, 0, 65530
                        )
                    }
                    c.end(false)
                    // The inner content comes last, after the hint, in the same node; dirty and 14
                    // forwards only bits 2, 4 and 8 of dirty as its change bits.
                    StringBuilderUtil.invokeContent(dirty and 14, inner, c, c, true)
                } else {
                    // Nothing relevant changed and the composer allows skipping, so the previously
                    // emitted content is kept as it was.
                    c.skipToGroupEnd()
                }
            }
            // Kind 1 differs from kind 0 only in its group key and in its hint "0.0".
            1 -> {
                val c = composer
                var dirty = raw
                if (dirty and 6 == 0) dirty = dirty or if (c.changed(inner)) 4 else 2
                if (dirty and 19 != 18 || !c.skipping) {
                    val scope = DividerHelper.measurePolicy(Alignments.topStart, false)
                    val keyHash = c.compoundKeyHash
                    val density = c.currentCompositionLocalMap
                    val mod = ComposedModifiers.materialize(c, EmptyModifier)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(ComposeColors.nodeFactory) else c.useNode()
                    NodeUpdates.set(c, scope, ComposeColors.setMeasurePolicy)
                    NodeUpdates.set(c, density, ComposeColors.setLocalMap)
                    val rtl = ComposeColors.setKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, c, keyHash, rtl)
                    }
                    NodeUpdates.set(c, mod, ComposeColors.setModifier)
                    c.startReplaceGroup(-1926092658)
                    if (value.isEmpty()) {
                        val style = Typography.withSize(18f)
                        val color = colors.hint
                        SnackbarHelper.text(
                            "0.0",
                            null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c, 6, 0, 65530
                        )
                    }
                    c.end(false)
                    StringBuilderUtil.invokeContent(dirty and 14, inner, c, c, true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            // Kind 2 hints "e.g. 500000".
            2 -> {
                val c = composer
                var dirty = raw
                if (dirty and 6 == 0) dirty = dirty or if (c.changed(inner)) 4 else 2
                if (dirty and 19 != 18 || !c.skipping) {
                    val scope = DividerHelper.measurePolicy(Alignments.topStart, false)
                    val keyHash = c.compoundKeyHash
                    val density = c.currentCompositionLocalMap
                    val mod = ComposedModifiers.materialize(c, EmptyModifier)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(ComposeColors.nodeFactory) else c.useNode()
                    NodeUpdates.set(c, scope, ComposeColors.setMeasurePolicy)
                    NodeUpdates.set(c, density, ComposeColors.setLocalMap)
                    val rtl = ComposeColors.setKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, c, keyHash, rtl)
                    }
                    NodeUpdates.set(c, mod, ComposeColors.setModifier)
                    c.startReplaceGroup(1040618447)
                    if (value.isEmpty()) {
                        val style = Typography.withSize(18f)
                        val color = colors.hint
                        SnackbarHelper.text(
                            "e.g. 500000",
                            null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c, 6, 0, 65530
                        )
                    }
                    c.end(false)
                    StringBuilderUtil.invokeContent(dirty and 14, inner, c, c, true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here and hints "0".
                val c = composer
                var dirty = raw
                if (dirty and 6 == 0) dirty = dirty or if (c.changed(inner)) 4 else 2
                if (dirty and 19 != 18 || !c.skipping) {
                    val scope = DividerHelper.measurePolicy(Alignments.topStart, false)
                    val keyHash = c.compoundKeyHash
                    val density = c.currentCompositionLocalMap
                    val mod = ComposedModifiers.materialize(c, EmptyModifier)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(ComposeColors.nodeFactory) else c.useNode()
                    NodeUpdates.set(c, scope, ComposeColors.setMeasurePolicy)
                    NodeUpdates.set(c, density, ComposeColors.setLocalMap)
                    val rtl = ComposeColors.setKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, c, keyHash, rtl)
                    }
                    NodeUpdates.set(c, mod, ComposeColors.setModifier)
                    c.startReplaceGroup(1040687234)
                    if (value.isEmpty()) {
                        val style = Typography.withSize(18f)
                        val color = colors.hint
                        SnackbarHelper.text(
                            "0",
                            null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c, 6, 0, 65530
                        )
                    }
                    c.end(false)
                    StringBuilderUtil.invokeContent(dirty and 14, inner, c, c, true)
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
    }
}

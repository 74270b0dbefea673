/*
 * Draws one row of a lazy list or grid per call, reading the row's data from items at the given
 * index and casting the untyped owner, state, callback and onClick fields to the types its mode
 * expects. Each call gets an item scope, an index, a composer and change flags. It either skips
 * the row or emits it. The click handlers are stored through the composer's remembered slots so
 * that they are rebuilt only when their inputs change. Mode 0 hands its three handlers to a saved
 * address row. Mode 2 lays out a wallet group row itself, as nested row, box and column nodes.
 */
package app.wallet.ui2

import android.content.Context
import app.actions.BoundAction
import app.address.SavedAddressComposables
import app.groupbuy.ui.groupIcon
import theme.AppDimens as Spacing
import theme.AppType as Typography
import app.theme.SydarioColors
import app.wallet.ui3.WalletGroupAction
import com.sydario.wallet.data.model.WalletGroup
import com.sydario.wallet.service.SavedAddress
import draw.Clip
import graphics.ColorAlpha
import graphics.RectangleShapes
import lambda.ComposableLambdas
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.RowLayout
import layout.RowScopeImpl
import lazylist.ItemScope
import material.IconButtonComposables
import material.IconComposables
import material.TextComposables
import node.NodeSetters
import runtime.ComposerConstants
import runtime.GroupComposer
import runtime.MutableValue
import runtime.Updaters
import shape.Shapes
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierRoot

/**
 * Item content for several lazy lists and grids; [mode] selects which row is drawn:
 * 0 saved address, 2 wallet group (1 price chip and 3 market token are in FlowBranches.kt).
 */
@Suppress("UNCHECKED_CAST")
class WalletRowContent private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val colors: SydarioColors,
    private val owner: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val onClick: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Public entry point that takes mode as the last argument and reorders the rest for the
     * private constructor. Whatever is passed as owner, state, callback and onClick must fit the
     * casts of the chosen mode, or invoke throws ClassCastException.
     */
    constructor(
        items: List<*>,
        owner: Any?,
        colors: SydarioColors,
        state: Any?,
        callback: Any?,
        onClick: Any?,
        mode: Int,
    ) : this(mode, items, colors, owner, state, callback, onClick)

    /**
     * Mode 0 and mode 2 both end with a plain return after either skipping or emitting. Any other
     * mode reaches the throwing branch.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?) {
        when (mode) {
            0 -> {
                val itemScope = scopeArg as ItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GroupComposer
                val flags = (flagsArg as Number).toInt()
                // When the low flag bits (mask 6) are clear, whether itemScope changed decides
                // between 4 and 2. Otherwise the caller's flags are taken as they are.
                val dirty = if ((flags and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or flags else flags
                // The index bit is added in the same way (32 or 16) before masking with 0x93.
                // Skipping needs exactly 146 (128+16+2) and a skipping composer. For example,
                // flags 0x80 with unchanged scope and index gives 0x82|0x10 = 0x92. With flags 0,
                // bit 128 is never set, so the row is always drawn.
                if (((if ((flags and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The index must lie inside items, and in mode 0 every item must be a
                    // SavedAddress, or this line throws.
                    val address = items[index] as SavedAddress
                    // The outer group is closed at the last end before return. Each remembered
                    // handler has its own inner group, so the three slots keep a fixed order.
                    composer.startReplaceGroup(-1710417339)
                    composer.startReplaceGroup(-1163551102)
                    val context = owner as Context
                    // The delete handler is rebuilt when the context instance or the address
                    // changes. A stored value equal to the EMPTY constant means nothing is stored
                    // yet, which also forces a build.
                    val deleteChanged = composer.changedInstance(context) or composer.changed(address)
                    var deleteValue = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (deleteChanged || deleteValue === empty) {
                        deleteValue = BoundAction(context, 5, address)
                        composer.updateRememberedValue(deleteValue)
                    }
                    val onDelete = deleteValue as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(-1163542194)
                    // The edit handler is keyed only on the address. The state and callback it
                    // wraps are not compared.
                    val editChanged = composer.changed(address)
                    var editValue = composer.rememberedValue()
                    if (editChanged || editValue === empty) {
                        editValue = RowAction(address, state as MutableValue, callback as MutableValue, 0)
                        composer.updateRememberedValue(editValue)
                    }
                    val onEdit = editValue as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(-1163536982)
                    // The select handler binds the address to the onClick value and is rebuilt
                    // only for a new address.
                    val selectChanged = composer.changed(address)
                    var selectValue = composer.rememberedValue()
                    if (selectChanged || selectValue === empty) {
                        selectValue = BoundAction(address, 6, onClick as MutableValue)
                        composer.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as () -> Unit
                    composer.end(false)
                    // The three handlers are passed in the order delete, edit, select.
                    SavedAddressComposables.AddressRow(address, onDelete, onEdit, onSelect, colors, composer, 0)
                    composer.end(false)
                }
                return
            }
            2 -> {
                val itemScope = scopeArg as ItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GroupComposer
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In mode 2 every item must be a WalletGroup.
                    val group = items[index] as WalletGroup
                    composer.startReplaceGroup(-795670104)
                    // A row counts as selected when the group's id equals owner. A null owner
                    // matches only a null id.
                    val isSelected = group.id == owner as String?
                    val size = group.walletIds.size
                    val root = ModifierRoot.INSTANCE
                    val shaped = Clip.clip(androidx.compose.foundation.layout.c_2.d(root, 1.0f), Shapes.rounded(Spacing.cornerRadius))
                    val selectedBackground = colors.bg2
                    // bg2 marks the selected row, and the same color later fills the ACTIVE badge.
                    val background = if (isSelected) selectedBackground else colors.bg0
                    val rectangle = RectangleShapes.RECTANGLE
                    val withBackground = androidx.compose.foundation.a_2.b(shaped, background, rectangle)
                    composer.startReplaceGroup(667079234)
                    val selectedChanged = composer.changed(isSelected)
                    val onActivate = state as () -> Unit
                    val activateChanged = selectedChanged or composer.changed(onActivate)
                    val onGroupSelected = callback as (Any?) -> Unit
                    // The select action is rebuilt when the selection state, either callback, or
                    // the group instance changes. It captures all four values.
                    val groupChanged = activateChanged or composer.changed(onGroupSelected) or composer.changedInstance(group)
                    var selectValue = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (groupChanged || selectValue === empty) {
                        selectValue = WalletGroupAction(isSelected, onActivate, onGroupSelected, group)
                        composer.updateRememberedValue(selectValue)
                    }
                    val onSelectGroup = selectValue as () -> Unit
                    composer.end(false)
                    // onSelectGroup is attached to the clipped, colored modifier before the 14f
                    // step, so the handler covers the whole background area.
                    val padded = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.f(withBackground, false, null, onSelectGroup, 7), 14f
                    )
                    val centerVertically = Alignments.centerVertically
                    // Every layout node below follows the same sequence: compute the policy, key
                    // hash, locals and materialized modifier; start a reusable node; create it
                    // when inserting or reuse it otherwise; then set policy, locals, key hash and
                    // modifier. Each node opened here is closed by end(true), and the order of
                    // these calls must stay matched.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(12f), centerVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ComposedModifiers.materialize(composer, padded)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updaters.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    Updaters.set(composer, rowLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids a redundant update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        runtime.Updates.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, rowModifier, setModifier)
                    // The row scope is needed only for the weight of the text column further down.
                    val rowScope = RowScopeImpl.INSTANCE
                    // Icon tile on the left of the row
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(
                        Clip.clip(androidx.compose.foundation.layout.c_2.k(root, 36f), Shapes.rounded(8f)),
                        ColorAlpha.withAlpha(0.12f, colors.accentGreen),
                        rectangle
                    )
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val boxModifier = ComposedModifiers.materialize(composer, iconBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, boxPolicy, setMeasurePolicy)
                    Updaters.set(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        runtime.Updates.setKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Updaters.set(composer, boxModifier, setModifier)
                    // The 18-unit icon sits centered in the 36-unit tile and has no content
                    // description.
                    IconComposables.icon(
                        groupIcon(), null, androidx.compose.foundation.layout.c_2.k(root, 18f), colors.accentGreen,
                        composer, 432, 0
                    )
                    // Closes the icon tile box.
                    composer.end(true)
                    // Name, badge and wallet count
                    val weighted = rowScope.weight(root, 1.0f, true)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ComposedModifiers.materialize(composer, weighted)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, columnPolicy, setMeasurePolicy)
                    Updaters.set(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        runtime.Updates.setKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updaters.set(composer, columnModifier, setModifier)
                    // The gap of 6 spaces the title from the badge and is also the badge's
                    // horizontal padding, with 2 as the vertical padding.
                    val gap = 6f
                    val titlePolicy = RowLayout.measurePolicy(Arrangements.spacedBy(gap), centerVertically, composer, 54)
                    val titleKeyHash = composer.compoundKeyHash
                    val titleLocals = composer.currentLocalMap()
                    val titleModifier = ComposedModifiers.materialize(composer, root)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, titlePolicy, setMeasurePolicy)
                    Updaters.set(composer, titleLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        runtime.Updates.setKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
                    }
                    Updaters.set(composer, titleModifier, setModifier)
                    val titleStyle = Typography.title(14.0f)
                    TextComposables.text(
                        group.name, null, colors.text1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65530
                    )
                    // The badge sits in its own replace group, so when the selection flips, only
                    // the contents of this group change in the slot table.
                    composer.startReplaceGroup(1300683127)
                    if (isSelected) {
                        val badgeStyle = Typography.label(9.0f)
                        val badgeModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.a_2.b(Clip.clip(root, Shapes.rounded(4f)), selectedBackground, rectangle),
                            gap, 2f
                        )
                        // The badge text is a fixed string and appears only on the selected row.
                        TextComposables.text(
                            "ACTIVE", badgeModifier, colors.accentGreen, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, badgeStyle, composer, 6, 0, 65528
                        )
                    }
                    composer.end(false)
                    // Ends the title row, so the count text below is placed under it inside the
                    // column.
                    composer.end(true)
                    // The count comes from walletIds.size; for example, three ids give "3
                    // wallets".
                    TextComposables.text(
                        "$size wallets", null, colors.text3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, Typography.caption, composer, 0, 1572864, 65530
                    )
                    // Closes the weighted column.
                    composer.end(true)
                    composer.startReplaceGroup(398587150)
                    val onOpen = onClick as (Any?) -> Unit
                    // The open action is rebuilt when the onOpen callback or the group instance
                    // changes. It binds both values together.
                    val openChanged = composer.changed(onOpen) or composer.changedInstance(group)
                    var openValue = composer.rememberedValue()
                    if (openChanged || openValue === empty) {
                        openValue = BoundAction(onOpen, 13, group)
                        composer.updateRememberedValue(openValue)
                    }
                    val onOpenGroup = openValue as () -> Unit
                    composer.end(false)
                    // A 32-unit button calls onOpenGroup. Its icon content is kept by
                    // ComposableLambdas.remember with a fixed key, so the same lambda object
                    // survives recomposition.
                    IconButtonComposables.iconButton(
                        onOpenGroup, androidx.compose.foundation.layout.c_2.k(root, 32f), false, null, null,
                        ComposableLambdas.remember(2068925867, ThemedIconContent(colors, 20), composer), composer, 196656, 28
                    )
                    // Closes the outer row node.
                    composer.end(true)
                    // Closes the replace group opened for this mode 2 row.
                    composer.end(false)
                }
                return
            }
            // Modes 1 (the quick trade's price chips) and 3 (a market token row) are in FlowBranches.kt.
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}

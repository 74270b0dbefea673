/*
 * Emits one of two composable bodies from a single three-argument function object: the items of a
 * wallet dropdown menu (kind 0) or the receive screen's content (kind 1), chosen by the
 * constructor used. Compose calls invoke with a scope or the inner padding as p1, the Composer as
 * p2 and the changed bitmask as p3. Each branch first decides from the bitmask whether it may
 * skip, then writes its layout nodes straight into the composer. Every layout node follows one
 * order: start a reusable node, create or reuse it, set measure policy, composition locals, key
 * hash and modifier, emit children, then endNode. Callbacks and painters live in remembered slots,
 * usually inside replace groups, and are rebuilt only when their inputs report a change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.wallet.ui2

import A.c_2
import Q.B_2
import android.graphics.Bitmap
import compiled.Layouts.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import compiled.Layouts.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import compiled.Layouts.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import compiled.Layouts.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import compiled.Layouts.Button
import compiled.DropdownMenu
import material.DropdownMenuItem
import compiled.Icon
import compiled.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import compiled.ComposeUiNode
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.NoticeIcons
import theme.AppColors
import theme.AppType as AppTypography
import theme.AppDimens as Dimens
import app.wallet.ui3.DepositUiState as WalletListState
import app.wallet.ui3.WalletDropdownContent
import app.wallet.ui3.WalletViewModel2 as WalletScreenModel
import app.pnl.WalletButtonContent
import c0.g_2
import app.feed.ui.f

/**
 * Fields are typed loosely and cast back in invoke according to kind, so a field holding a type
 * other than the one its kind expects throws ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke: 1 from the receive-screen constructor, 0 from the menu
     * constructor; any other value throws in invoke.
     */
    private val kind: Int
    /**
     * For kind 1 the QR bitmap, where null hides the QR box; for kind 0 the list of item names,
     * each cast to String.
     */
    private val payload: Any?
    private val theme: AppColors
    /**
     * For kind 1 holds a WalletListState whose wallets and selectedAddress are read during
     * composition, so changes to it recompose the screen; for kind 0 it is handed to each item's
     * action.
     */
    private val state: MutableState<*>
    /**
     * ClipboardManager for kind 1, or for kind 0 the list passed with each item's index to
     * MenuItemText.
     */
    private val extra: Any?
    private val callback: Any?
    private val label: Any?

    // Content of the receive screen.
    constructor(
        payload: Bitmap?,
        extra: ClipboardManager,
        state: MutableState<*>,
        callback: HapticFeedback,
        label: WalletScreenModel,
        theme: AppColors,
    ) {
        // The receive-screen form stores the clipboard in extra, the haptics in callback and the
        // screen model in label; invoke casts them back in that order.
        kind = 1
        this.payload = payload
        this.extra = extra
        this.state = state
        this.callback = callback
        this.label = label
        this.theme = theme
    }

    // Items of the wallet dropdown menu.
    constructor(
        payload: List<*>,
        callback: Function1<*, *>,
        extra: List<*>,
        label: String,
        theme: AppColors,
        state: MutableState<*>,
    ) {
        // The menu form stores the item names in payload, the selection handler in callback and
        // the string passed to every item's text in label.
        kind = 0
        this.payload = payload
        this.callback = callback
        this.extra = extra
        this.label = label
        this.theme = theme
        this.state = state
    }

    /**
     * Both handled branches return Unit; p2 must be a Composer and p3 a Number, or the casts
     * throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot never written; each remember below
        // compares against it by identity to detect first composition.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips the whole item list only when the masked bits equal exactly 16 and the
                // composer allows skipping; e.g. changed = 16 masks to 16 and may skip, while
                // changed = 17 masks to 17 and the items are emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (payload as List<*>).forEachIndexed { index, item ->
                        val name = item as String
                        // Each item's text is built from extra, the item's index, its name, label
                        // and theme, so the index ties the name to the matching entry in extra.
                        val itemText = g_2.b(
                            -436453930,
                            MenuItemText(extra as List<*>, index, name, label as String, theme),
                            composer,
                        )
                        // A replace group per item keeps that item's remembered action in its own
                        // slot; every item uses the same key, so slots are matched by list
                        // position.
                        composer.startReplaceGroup(1644363492)
                        val onSelect = callback as Function1<*, *>
                        // Non-short-circuit or makes both changed calls run on every pass; each
                        // records its argument in a slot, and skipping one would shift the slots
                        // that follow.
                        val invalid = composer.changed(onSelect) or composer.changed(name)
                        var action = composer.rememberedValue()
                        // The action is rebuilt when the handler or the name differs from the last
                        // composition, or when the slot is empty; otherwise the stored one is
                        // reused.
                        if (invalid || action === empty) {
                            action = MenuItemAction(onSelect, name, state, 1)
                            composer.updateRememberedValue(action)
                        }
                        composer.endReplaceGroup()
                        // Each item gets its text and the remembered action as its click handler.
                        DropdownMenuItem(itemText, action as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
                return Unit
            }
            1 -> {
                // Kind 1 receives the inner padding as p1, and the outer column is laid out inside
                // it.
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the bits masked by 6 are zero the padding's change state is not yet known,
                // so it is checked here: 4 is added if it changed, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(innerPadding)) 4 else 2)
                }
                // Worked: changed = 16 with unchanged padding becomes 18 and masks to 18, so the
                // screen may skip; with changed padding it becomes 20, masks to 16, and the body
                // is emitted again.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer column fills the screen inside the padding plus 24dp on each side;
                    // its children are centred and spaced 28dp apart.
                    val columnModifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 24.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(28.dp), centerHorizontally, composer, 54)
                    // Key hash, locals and materialized modifier are taken before the node starts
                    // and applied to the node just created or reused.
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the outer column node; its matching endNode is the last call of this
                    // branch, and every child node opened in between must be closed first.
                    composer.startReusableNode()
                    // Creates a new node on first composition at this position, otherwise reuses
                    // the node already there.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when the stored value
                    // differs, so an unchanged node gets no redundant update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        runtime.Updates.setKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // 8dp serves as spacer height, picker vertical padding and the spacing of both
                    // the address column and the notice row.
                    val gap = 8.dp
                    c_2.b(composer, Modifier.height(gap))
                    // This group wraps the optional wallet picker so its slots appear or vanish
                    // together without shifting later slots such as the QR painter's.
                    composer.startReplaceGroup(2096600247)
                    val walletState = state
                    // Reading the state's value here makes this body recompose when the wallet
                    // list changes; the picker is emitted only for more than one wallet.
                    val walletCount = (walletState.value as WalletListState).wallets.size
                    val topStart = Alignment.TopStart
                    val model = label as WalletScreenModel
                    val colors = theme
                    // E.g. with 1 wallet nothing is emitted inside the group; with 2 the box, the
                    // picker button and the menu are.
                    if (walletCount > 1) {
                        composer.startReplaceGroup(2096599272)
                        // The expanded flag is remembered once, starting false, and survives
                        // recompositions for as long as this branch stays composed.
                        var expandedState = composer.rememberedValue()
                        if (expandedState === empty) {
                            expandedState = mutableStateOf(false, structuralEqualityPolicy())
                            composer.updateRememberedValue(expandedState)
                        }
                        val expanded = expandedState as MutableState<Boolean>
                        composer.endReplaceGroup()
                        // The box holds the picker button and the menu, aligned top-start; its
                        // node stays open until the menu has been emitted.
                        val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                        val boxHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = composer.materialize(Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            runtime.Updates.setKeyHash(boxHash, composer, boxHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                        composer.startReplaceGroup(2087782584)
                        // The open handler depends only on the remembered expanded state, so it is
                        // created once with no change checks.
                        var open = composer.rememberedValue()
                        if (open === empty) {
                            open = StateAction(expanded, 28)
                            composer.updateRememberedValue(open)
                        }
                        composer.endReplaceGroup()
                        val pickerShape = RoundedCornerShape(Dimens.cornerRadius)
                        // The picker takes the surface colours and the shared corner radius; its
                        // label comes from WalletButtonContent over the wallet state.
                        val pickerColors = B_2.a(colors.surface, colors.onSurface, 0L, 0L, composer, 12)
                        val horizontalPadding = 14.dp
                        // Padding is 14dp horizontally and 8dp vertically.
                        Button(
                            open as Function0<Unit>, null, false, pickerShape, pickerColors, null, null,
                            PaddingValues(horizontalPadding, gap, horizontalPadding, gap), null,
                            g_2.b(24853818, WalletButtonContent(walletState, 2), composer), composer, 817889286, 358,
                        )
                        // Reading expanded.value during composition makes the menu's shown state
                        // follow the flag on every change.
                        val menuOpen = expanded.value
                        composer.startReplaceGroup(2087816089)
                        // The dismiss handler, like the open one, is remembered once over the same
                        // expanded state.
                        var dismiss = composer.rememberedValue()
                        if (dismiss === empty) {
                            dismiss = StateAction(expanded, 29)
                            composer.updateRememberedValue(dismiss)
                        }
                        composer.endReplaceGroup()
                        // The wallet menu's items (the menu of WalletDropdownContent), a composable lambda of its own;
                        // a pick is WalletActions2's deposit selection (kind 7), which closes the menu.
                        val menuContent: @Composable ColumnScope.() -> Unit = {
                            val wallets = walletState as MutableState<WalletListState>
                            WalletDropdownContent(wallets, colors) { id -> WalletActions2(model, wallets.value.wallets.first { it.id == id }, expanded, 7)() }
                        }
                        // The menu gets the open flag, the dismiss handler, the surface colour and
                        // the items above; a pick looks its id up in the wallet list current at
                        // pick time, and first throws if no wallet has that id.
                        DropdownMenu(
                            menuOpen, dismiss as Function0<Unit>, null, 0L, null, null, null, colors.surface, 0f, 0f,
                            null, menuContent, composer, 48, 48, 1916,
                        )
                        // Closes the picker box after the menu so the menu stays a child of the
                        // box.
                        composer.endNode()
                    }
                    // Closes the picker group whether or not the picker was emitted, keeping group
                    // starts and ends balanced.
                    composer.endReplaceGroup()
                    // A separate group for the optional QR box, for the same slot-alignment reason
                    // as the picker group.
                    composer.startReplaceGroup(2096696812)
                    // A null bitmap hides the QR box, while the address block and copy button are
                    // still shown.
                    val bitmap = payload as Bitmap?
                    if (bitmap != null) {
                        // White rounded background with 20dp padding around the 200dp image.
                        val qrModifier = Modifier.background(Color.White, RoundedCornerShape(Dimens.qrCornerRadius)).padding(20.dp)
                        val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                        val boxHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = composer.materialize(qrModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            runtime.Updates.setKeyHash(boxHash, composer, boxHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                        val imageBitmap = bitmap.asImageBitmap()
                        val imageModifier = Modifier.size(200.dp)
                        val center = Alignment.Center
                        val fit = ContentScale.Fit
                        // The painter is rebuilt when composer.changed reports a different image
                        // bitmap, and reused otherwise.
                        val invalid = composer.changed(imageBitmap)
                        var painter = composer.rememberedValue()
                        if (invalid || painter === empty) {
                            painter = f.a(imageBitmap, 1)
                            composer.updateRememberedValue(painter)
                        }
                        // The image is fitted into a 200dp square, centred, at full opacity, with
                        // "QR Code" as its description.
                        Image(painter as Painter, "QR Code", imageModifier, center, fit, 1.0f, null, composer, 432, 0)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    val addressColumn = Modifier.fillMaxWidth(1.0f)
                    // The address column spans the full width, with its items centred and 8dp
                    // apart.
                    val addressPolicy = columnMeasurePolicy(Arrangement.spacedBy(gap), centerHorizontally, composer, 54)
                    val addressHash = composer.compoundKeyHash
                    val addressLocals = composer.currentCompositionLocalMap
                    val addressMaterialized = composer.materialize(addressColumn)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(addressPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(addressLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != addressHash) {
                        runtime.Updates.setKeyHash(addressHash, composer, addressHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(addressMaterialized, setModifier)
                    // Muted label above the address, using the label style and its letter spacing.
                    Text(
                        "YOUR SOLANA ADDRESS", null, colors.textMuted, 0L, null, null, null, AppTypography.labelSpacing,
                        null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 12582918, 1572864, 65402,
                    )
                    // Reading selectedAddress during composition keeps the shown address in step
                    // with the selected wallet.
                    val address = (walletState.value as WalletListState).selectedAddress
                    val addressStyle = AppTypography.sized(13.0f)
                    val radius = Dimens.cornerRadius
                    val boxPadding = 14.dp
                    // The address box has a surface fill and a 1dp border, both rounded with the
                    // shared radius, plus 14dp of inner padding.
                    val addressModifier = Modifier.fillMaxWidth(1.0f)
                        .background(colors.surface, RoundedCornerShape(radius))
                        .border(1.dp, colors.border, RoundedCornerShape(radius))
                        .padding(boxPadding)
                    Text(
                        address, addressModifier, colors.onSurface, 0L, null, null, null, 0L, null, TextAlign.Center,
                        0L, 0, false, 0, 0, null, addressStyle, composer, 0, 0, 65016,
                    )
                    // Closes the address column before the copy button, which sits beside it in
                    // the outer column.
                    composer.endNode()
                    composer.startReplaceGroup(2096752190)
                    val clipboard = extra as ClipboardManager
                    val haptics = callback as HapticFeedback
                    // The copy handler is rebuilt if the clipboard, haptics, model or wallet state
                    // change; or evaluates all four calls so each one records its slot.
                    val invalid = composer.changedInstance(clipboard) or composer.changed(walletState) or
                        composer.changedInstance(haptics) or composer.changedInstance(model)
                    var copy = composer.rememberedValue()
                    if (invalid || copy === empty) {
                        copy = CopyAction(clipboard, haptics, model, walletState, 7)
                        composer.updateRememberedValue(copy)
                    }
                    composer.endReplaceGroup()
                    // Full-width primary button with 14dp vertical padding that runs the
                    // remembered copy handler.
                    Button(
                        copy as Function0<Unit>, Modifier.fillMaxWidth(1.0f), false, RoundedCornerShape(radius),
                        B_2.a(colors.primary, colors.onPrimary, 0L, 0L, composer, 12), null, null,
                        PaddingValues(vertical = boxPadding), null,
                        g_2.b(-916937349, WalletButtonContent(walletState, 3), composer), composer, 817889328, 356,
                    )
                    // The notice row centres the info icon and the caption vertically, 8dp apart.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(gap), Alignment.CenterVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        runtime.Updates.setKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // The icon is 14dp, the same value as the box padding, drawn muted with no
                    // content description.
                    Icon(NoticeIcons.info(), null, Modifier.size(boxPadding), colors.textMuted, composer, 432, 0)
                    Text(
                        "Only send SOL or Solana tokens to this address", null, colors.textMuted, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.caption, composer, 6, 1572864, 65530,
                    )
                    // Closes the notice row and then the outer column, leaving every node of this
                    // branch closed.
                    composer.endNode()
                    composer.endNode()
                }
                return Unit
            }
            // Kind 2, the send sheet, is in FlowBranches.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

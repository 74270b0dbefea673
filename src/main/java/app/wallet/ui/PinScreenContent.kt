/*
 * Renders the body of a two-step PIN flow as a content callback. invoke receives the inset
 * padding, a ComposeContext and change flags, and builds the UI tree through explicit group and
 * node calls on that context. The ordinal of flowState picks the step. Step 0 lays out a scrolling
 * column with a header, a text field with an optional error, a submit button and a note row. Step
 * 1 lays out a centred column with an icon, a title and subtitle chosen by pinState, six dots, an
 * optional hint and a near-invisible input field. Every group or node opened on the composer is
 * closed innermost first, and the callbacks kept in remembered slots are handed the same state
 * holders the layout reads.
 */
package app.wallet.ui

import listener.TradeListener as ActionHandle
import coroutines.TaskScope
import glyphs.NoteIcon
import graphics.ColorValues
import groups.GroupedStrings
import icons.IntroIcon
import lambdas.ComposableLambdas
import layout.Boxes
import layout.ColumnPolicies
import layout.ColumnWeight
import layout.Gaps
import layout.InsetPadding
import layout.RowPolicies
import layout.Spacings
import material.ButtonStyles
import material.ButtonView
import material.GroupEnds
import material.IconView
import material.Label
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.Modifiers
import nodes.NodeSetters
import resources.StringRes
import runtime.ComposeContext
import runtime.IntValueState
import runtime.ReadableState
import runtime.Slots
import runtime.Updates
import scrolling.Scrolling
import app.wallet.PinManager as SessionController
import app.wallet.TokenRepository as Navigator
import app.wallet.WalletRepository as FocusRequestHandle
import shapes.ShapeFactory
import symbols.EntryIcon
import textalign.TextAlignment
import textinput.InputField
import textinput.KeyboardSpec
import textstyle.TextLook
import theme.AppColors
import theme.AppDimens
import theme.AppType

/**
 * Holds the screen's state holders, theme colours and action objects, and invoke reads them on
 * each pass. Each ReadableState is cast where it is used, so it must hold the type its reader
 * expects: PinFlowStep for flowState, String for inputText, titleText and subtitleText, String?
 * for errorText and hintText, and Boolean for submitEnabled.
 */
class PinScreenContent(
    val flowState: ReadableState,
    val colors: AppColors,
    val focusRequester: FocusRequestHandle,
    val sessionController: SessionController,
    val onAction: ActionHandle,
    val inputText: ReadableState,
    val errorText: ReadableState,
    val submitEnabled: ReadableState,
    val scope: TaskScope,
    val navigator: Navigator,
    val onSubmit: () -> Unit,
    val pinState: IntValueState,
    val titleText: ReadableState,
    val subtitleText: ReadableState,
    val hintText: ReadableState,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The arguments arrive untyped. A padding that is not an InsetPadding, a composer that is not
     * a ComposeContext, or flags that are not a Number fail with ClassCastException before
     * anything is drawn.
     */
    override fun invoke(padding: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val innerPadding = padding as InsetPadding
        val composer = composerArg as ComposeContext
        val flags = (flagsArg as Number).toInt()
        // If the caller left the bits under mask 6 at zero, this adds 4 when the composer reports
        // the padding as changed and 2 when it does not; otherwise the caller's bits are kept.
        // Example: flags 16 with unchanged padding becomes 18.
        val changedFlags = if ((flags and 6) == 0) flags or (if (composer.changed(innerPadding)) 4 else 2) else flags
        // 変更がなければ再構成をスキップ
        if ((changedFlags and 0x13) == 18 && composer.skipping()) {
            // Reached only when masking with 0x13 leaves exactly 18 (bit 2 set, bit 16 set, bit 0
            // clear) and the composer reports skipping. So 18 from the example above skips, while
            // 20, meaning the padding changed, rebuilds the content.
            composer.skipToGroupEnd()
        } else {
            // The when below branches on the ordinal, not on the constant, so reordering
            // PinFlowStep's constants changes which layout is shown.
            val ordinal = (flowState.value as PinFlowStep).ordinal
            // Sentinel that rememberedValue returns for a slot that holds nothing yet. It is
            // compared by identity below to decide whether a callback must be built.
            val empty = Slots.empty
            val centerVertically = Alignments.centerVertically
            val centerHorizontally = Alignments.centerHorizontally
            val base = EmptyModifier.instance
            // Read once and reused for the submit button colours and for the filled PIN dots.
            val accentColor = colors.accent
            // ステップ 0: テキスト入力と送信ボタン、ステップ 1: PIN 入力
            when (ordinal) {
                0 -> {
                    // Each branch wraps its content in a replace group with its own key, so the
                    // two steps occupy distinct groups.
                    composer.startReplaceGroup(644609253)
                    val scrolled = Scrolling.vertical(
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c, innerPadding),
                        Scrolling.rememberState(composer),
                    )
                    // The value 24 is used twice: as the outer column's spacing between children
                    // and as the argument to a_2.i on the scrolled modifier.
                    val outerGap = 24f
                    val outerModifier = androidx.compose.foundation.layout.a_2.i(scrolled, outerGap)
                    val outerArrangement = Spacings.spacedBy(outerGap)
                    val start = Alignments.start
                    val outerPolicy = ColumnPolicies.column(outerArrangement, start, composer, 6)
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentLocals()
                    val outerMaterialized = Modifiers.materialize(composer, outerModifier)
                    val nodeFactory = NodeSetters.create
                    // Every container repeats this pattern. When inserting, a node is created from
                    // NodeSetters.create; otherwise the existing node is reused. The measure
                    // policy, locals, key hash and modifier are then pushed onto it in that order.
                    // The node stays open until a matching endGroup(true) or GroupEnds.endAll.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updates.set(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    Updates.set(composer, outerLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs from it, so an unchanged hash costs nothing on later passes.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        runtime.Updates.setKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    Updates.set(composer, outerMaterialized, setModifier)
                    val headerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val headerGap = 12f
                    // The header children are centred horizontally with 12 between them. That same
                    // 12 is later reused for the input field's modifier.
                    val headerPolicy = ColumnPolicies.column(Spacings.spacedBy(headerGap), centerHorizontally, composer, 54)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentLocals()
                    val headerMaterialized = Modifiers.materialize(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, headerPolicy, setMeasurePolicy)
                    Updates.set(composer, headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        runtime.Updates.setKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    Updates.set(composer, headerMaterialized, setModifier)
                    // The value 16 serves as the height of the header's top spacer and again as
                    // the argument to a_2.a for the button padding.
                    val sectionGap = 16f
                    Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, sectionGap))
                    IconView.draw(IntroIcon.vector(), null, androidx.compose.foundation.layout.c_2.k(base, 36f), colors.accent, composer, 432, 0)
                    val heading = StringRes.load(2131689623, composer)
                    val titleStyle = AppType.title
                    Label.show(heading, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 1572864,
                        65530)
                    val description = StringRes.load(2131689622, composer)
                    val bodyStyle = AppType.body
                    // The body font size is passed in the line-height slot, so the description's
                    // line height equals its font size. Only this label gets the centred
                    // alignment.
                    val lineHeight = bodyStyle.fontSize
                    val centered = TextAlignment(3)
                    Label.show(description, null, colors.textSecondary, 0L, null, null, null, 0L, null, centered, lineHeight, 0, false, 0, 0, null, bodyStyle, composer, 0, 1572864,
                        63994)
                    // Closes the header node. The outer column stays open for the field column,
                    // the button and the note row.
                    composer.endGroup(true)
                    val fieldGap = 8f
                    // The field column spaces its children by 8, and the note row reuses that same
                    // gap.
                    val fieldPolicy = ColumnPolicies.column(Spacings.spacedBy(fieldGap), start, composer, 6)
                    val fieldKeyHash = composer.compoundKeyHash
                    val fieldLocals = composer.currentLocals()
                    val fieldMaterialized = Modifiers.materialize(composer, base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, fieldPolicy, setMeasurePolicy)
                    Updates.set(composer, fieldLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != fieldKeyHash) {
                        runtime.Updates.setKeyHash(fieldKeyHash, composer, fieldKeyHash, setKeyHash)
                    }
                    Updates.set(composer, fieldMaterialized, setModifier)
                    val fieldLabel = StringRes.load(2131689618, composer)
                    val labelStyle = AppType.label
                    Label.show(fieldLabel, null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                        1572864, 65530)
                    // The same input holder feeds the field's value, the remembered change
                    // handler, the button's enabled and colour checks, and the submit handler.
                    val input = inputText
                    val inputValue = input.value as String
                    val inputStyle = TextLook.derive(AppType.sized(14.0f), colors.textPrimary, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                    val inputFrame = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                        100f, 0.0f, 2)
                    // One corner radius shapes both the input background and the submit button.
                    val corner = AppDimens.cornerRadius
                    val fieldShape = ShapeFactory.rounded(corner)
                    val inputModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(inputFrame, colors.surface, fieldShape),
                        headerGap)
                    composer.startReplaceGroup(1743710990)
                    // The handler is created only when the slot is empty, and nothing here
                    // compares input or error. Every later pass therefore reuses the first
                    // InputChangeHandler.
                    var onInputChange = composer.rememberedValue()
                    val error = errorText
                    if (onInputChange === empty) {
                        onInputChange = InputChangeHandler(input, error, 0)
                        composer.updateRememberedValue(onInputChange)
                    }
                    val onInputValueChange = onInputChange as (String) -> Unit
                    composer.endGroup(false)
                    // SlotContent with index 0 is wrapped by ComposableLambdas.remember under a
                    // fixed key and passed to the field as slot content.
                    InputField.render(inputValue, onInputValueChange, inputModifier, false, false, inputStyle, null, null, false, 0, 0, null, null, null, null,
                        ComposableLambdas.remember(1028410543, SlotContent(colors, input, 0), composer), composer, 48, 196608, 32728)
                    composer.startReplaceGroup(1743751181)
                    // The error label exists only while errorText holds a non-null string. An
                    // empty string still yields an empty label. The fallback to an empty string
                    // applies only if the value turns null between the two reads.
                    if ((error.value as String?) != null) {
                        val errorValue = error.value as String?
                        val errorMessage = errorValue ?: ""
                        Label.show(errorMessage, null, colors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
                            1572864, 65530)
                    }
                    composer.endGroup(false)
                    // Closes the field column. The outer column remains open for the button and
                    // the note row.
                    composer.endGroup(true)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val buttonShape = ShapeFactory.rounded(corner)
                    val defaultPadding = ButtonStyles.contentPadding
                    // Whitespace-only input counts as empty. "  " trims to length 0 and gets the
                    // accent at alpha 0.3, the same value as disabledContainerColor, while "12"
                    // keeps the full accent.
                    val containerColor = if ((input.value as String).trim().length == 0) ColorValues.withAlpha(0.3f, accentColor) else accentColor
                    val disabledContainerColor = ColorValues.withAlpha(0.3f, accentColor)
                    val buttonColors = ButtonStyles.colors(containerColor, colors.onAccent, disabledContainerColor, colors.onAccent, composer, 0)
                    val trimmedLength = (input.value as String).trim().length
                    val loading = submitEnabled
                    // Enabled only when the trimmed input is non-empty and submitEnabled holds
                    // false. Example: " a " with false gives enabled true, while any input with
                    // true gives false.
                    val enabled = trimmedLength > 0 && !(loading.value as Boolean)
                    val buttonPadding = androidx.compose.foundation.layout.a_2.a(0.0f, sectionGap, 1)
                    composer.startReplaceGroup(-1931913812)
                    val focus = focusRequester
                    // Kotlin's `or` does not short-circuit, so all three changedInstance checks
                    // run on every pass. The handler is rebuilt when any of these instances
                    // differs from last time or when the slot is empty.
                    val focusChanged = composer.changedInstance(focus)
                    val session = sessionController
                    val sessionChanged = focusChanged or composer.changedInstance(session)
                    val action = onAction
                    val actionChanged = sessionChanged or composer.changedInstance(action)
                    var onClickValue = composer.rememberedValue()
                    if (actionChanged || onClickValue === empty) {
                        // Besides the three checked instances, the handler is given the loading,
                        // error, input and flowState holders. Those holders do not trigger a
                        // rebuild.
                        onClickValue = SubmitClickHandler(focus, session, action, loading, error, input, flowState)
                        composer.updateRememberedValue(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.endGroup(false)
                    // The button content is SlotContent with index 1 over submitEnabled,
                    // remembered under its own key.
                    ButtonView.render(onClick, buttonModifier, enabled, buttonShape, buttonColors, null, null, buttonPadding, null,
                        ComposableLambdas.remember(-413065239, SlotContent(colors, loading, 1), composer), composer,
                        817889328, 352)
                    val noteArrangement = Spacings.spacedBy(fieldGap)
                    val noteModifier = androidx.compose.foundation.layout.a_2.l(base, 0.0f, 4f, 0.0f, 0.0f, 13)
                    // A vertically centred row holding the note icon and the note text, spaced by
                    // 8.
                    val notePolicy = RowPolicies.row(noteArrangement, centerVertically, composer, 6)
                    val noteKeyHash = composer.compoundKeyHash
                    val noteLocals = composer.currentLocals()
                    val noteMaterialized = Modifiers.materialize(composer, noteModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, notePolicy, setMeasurePolicy)
                    Updates.set(composer, noteLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != noteKeyHash) {
                        runtime.Updates.setKeyHash(noteKeyHash, composer, noteKeyHash, setKeyHash)
                    }
                    Updates.set(composer, noteMaterialized, setModifier)
                    IconView.draw(NoteIcon.vector(), null, androidx.compose.foundation.layout.c_2.k(base, 14f), colors.textMuted, composer, 432, 0)
                    Label.show(StringRes.load(2131689617, composer), null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composer, 0, 1572864, 65530)
                    // Closes three open groups innermost first: the note row node, the outer
                    // column node and this branch's replace group. This matches the true, true,
                    // false flags.
                    GroupEnds.endAll(composer, true, true, false)
                }
                1 -> {
                    composer.startReplaceGroup(653045376)
                    val screenModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c, innerPadding),
                        24f,
                    )
                    // Children are centred horizontally and arranged with Spacings.center inside
                    // the area given by the padding and 24.
                    val columnPolicy = ColumnPolicies.column(Spacings.center, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = Modifiers.materialize(composer, screenModifier)
                    // The factory and setters are fetched again because the step-0 copies are
                    // local to that branch.
                    val nodeFactory = NodeSetters.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updates.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    Updates.set(composer, columnLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        runtime.Updates.setKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    Updates.set(composer, columnMaterialized, setModifier)
                    // One ColumnWeight.fill spacer sits before the icon and another after the
                    // input field, so the visible content lies between them.
                    Gaps.spacer(composer, ColumnWeight.fill(base))
                    IconView.draw(EntryIcon.vector(), null, androidx.compose.foundation.layout.c_2.k(base, 48f), colors.accent, composer, 432, 0)
                    Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 16f))
                    val pin = pinState
                    val titleKey: Int
                    val titleRes: Int
                    // A pinState value of 0 picks the first key and resource pair for the title,
                    // and any other value picks the second. Key and id always travel together into
                    // GroupedStrings.read.
                    if (pin.currentInt() == 0) {
                        titleKey = -1931736045
                        titleRes = 2131689728
                    } else {
                        titleKey = -1931734608
                        titleRes = 2131689727
                    }
                    val title = GroupedStrings.read(composer, titleKey, titleRes, composer, false)
                    val titleStyle = AppType.title
                    Label.show(title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 1572864,
                        65530)
                    val gap = 8f
                    Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
                    // The subtitle makes the same choice with its own pair, re-reading pinState
                    // rather than reusing the title's check.
                    val subtitleKey: Int
                    val subtitleRes: Int
                    if (pin.currentInt() == 0) {
                        subtitleKey = -1931725578
                        subtitleRes = 2131689729
                    } else {
                        subtitleKey = -1931724040
                        subtitleRes = 2131689731
                    }
                    val subtitle = GroupedStrings.read(composer, subtitleKey, subtitleRes, composer, false)
                    val bodyStyle = AppType.body
                    Label.show(subtitle, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
                        1572864, 65530)
                    val dotsArrangement = Spacings.spacedBy(12f)
                    val dotsModifier = androidx.compose.foundation.layout.a_2.k(base, 0.0f, 32f, 1)
                    // The dots row spaces its children by 12 and centres them vertically.
                    val rowPolicy = RowPolicies.row(dotsArrangement, centerVertically, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = Modifiers.materialize(composer, dotsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, rowPolicy, setMeasurePolicy)
                    Updates.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        runtime.Updates.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updates.set(composer, rowMaterialized, setModifier)
                    val step = pin.currentInt()
                    val firstPin = titleText
                    val secondPin = subtitleText
                    // Step 0 of pinState counts the length of titleText, and any other step counts
                    // subtitleText. This selects which string the dots reflect.
                    val entered = if (step == 0) firstPin.value as String else secondPin.value as String
                    composer.startReplaceGroup(1743973335)
                    // 入力済み桁数をドットで表示
                    for (index in 0 until 6) {
                        val dotModifier = androidx.compose.foundation.layout.c_2.k(base, 14f)
                        val dotColor: androidx.compose.ui.graphics.Color
                        // Six dots are always drawn. With entered "123", indices 0 to 2 take the
                        // accent and 3 to 5 the outline colour. A string longer than six
                        // characters fills all six dots.
                        if (index < entered.length) {
                            dotColor = accentColor
                        } else {
                            dotColor = colors.outline
                        }
                        // Each dot is a 14-size box with a circular background in the chosen
                        // colour.
                        Boxes.box(androidx.compose.foundation.a_2.b(dotModifier, dotColor, ShapeFactory.circle), composer, 0)
                    }
                    // Ends the loop's replace group and then the dots row node.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    val hint = hintText
                    // A non-null hint adds an error-coloured label followed by an 8 spacer. Null
                    // adds neither, so the field and the bottom spacer move up.
                    val hintValue = hint.value as String?
                    composer.startReplaceGroup(-1931689353)
                    if (hintValue != null) {
                        val hintStyle = AppType.body
                        Label.show(hintValue, null, colors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0,
                            1572864, 65530)
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
                    }
                    composer.endGroup(false)
                    // Uses the same selection as entered above, so the field edits the very string
                    // whose length the dots show.
                    val fieldValue = if (pin.currentInt() == 0) firstPin.value as String else secondPin.value as String
                    val keyboard = KeyboardSpec(8, 0, 123)
                    // Size 1 text in a transparent colour, together with the size-1 modifier,
                    // keeps the field in the layout but shows no digits. Progress is visible only
                    // through the dots.
                    val fieldStyle = TextLook.derive(AppType.sized(1.0f), ColorValues.transparent, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                    // 1dp の入力欄で PIN を受け取る
                    val fieldModifier = androidx.compose.foundation.layout.c_2.k(base, 1f)
                    composer.startReplaceGroup(-1931675795)
                    val session = sessionController
                    // The handler is rebuilt when sessionController, scope, navigator or onAction
                    // is a new instance, when onSubmit compares as changed, or when the slot is
                    // empty. onSubmit is checked with changed rather than changedInstance.
                    val sessionChanged = composer.changedInstance(session)
                    val taskScope = scope
                    val scopeChanged = sessionChanged or composer.changedInstance(taskScope)
                    val nav = navigator
                    val navChanged = scopeChanged or composer.changedInstance(nav)
                    val action = onAction
                    val actionChanged = navChanged or composer.changedInstance(action)
                    val submit = onSubmit
                    val anyChanged = actionChanged or composer.changed(submit)
                    var onPinChange = composer.rememberedValue()
                    if (anyChanged || onPinChange === empty) {
                        // The handler is also given hintText, pinState and both string holders,
                        // the same objects the layout above reads.
                        onPinChange = PinValueChangeHandler(session, taskScope, action, submit, hint, pin, firstPin, secondPin, nav)
                        composer.updateRememberedValue(onPinChange)
                    }
                    val onValueChange = onPinChange as (String) -> Unit
                    composer.endGroup(false)
                    // Unlike the step-0 field, this field gets a keyboard spec and no slot
                    // content.
                    InputField.render(fieldValue, onValueChange, fieldModifier, false, false, fieldStyle, keyboard, null, false, 0, 0, null, null, null, null, null, composer, 1573248,
                        0, 65432)
                    Gaps.spacer(composer, ColumnWeight.fill(base))
                    // Closes the column node and then this branch's replace group.
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                else -> {
                    // Any ordinal other than 0 or 1 opens and closes an empty group, keeping the
                    // composer's groups matched, and then throws.
                    composer.startReplaceGroup(-1918865926)
                    composer.endGroup(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // Every path that does not throw ends here, so the callback's result carries no data.
        return Unit
    }
}

/*
 * Packs several unrelated three-argument callbacks into one Function3, and the constructor's
 * caseIndex picks which body runs on each invoke. Each body casts the captured owner, state and
 * extra values, and the three arguments, to the types it expects. Cases 1, 2 and 4 are composable
 * bodies: they take a Composer as the second argument and change flags as the third, then either
 * emit UI or skip their group. They remember their click callbacks so the same instance survives
 * recomposition. Case 3 handles a code-and-message result, and case 0 and the fallback forward
 * directly to helper functions. Callers must pair each caseIndex with captured values of matching
 * types, or the casts throw ClassCastException.
 */
package androidx.compose.material3.carousel

import android.content.Context
import androidx.compose.animation.SharedCallSequences
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.AndroidAlertDialog_androidKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import coil3.compose.u
import common.ContextIndexedAction
import io.drasavia.core.IndexedCallback
import io.drasavia.debug.DebugActivity
import io.drasavia.debug.DebugDialogSlots
import io.drasavia.debug.DebugIndexedAction
import io.drasavia.debug.DebugIndexedContent
import io.drasavia.network.base.ERROR
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.ProgressIndicator
import io.drasavia.ui.screens.home.HomeWatchingSnackbarKt
import io.drasavia.ui.screens.home.HomeWatchingState
import io.drasavia.ui.screens.home.model.HomeReloadHandler
import io.drasavia.ui.screens.preview.PreviewIndexedAction
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import resources.PainterResources
import app.theme.DrasaviaThemeLocals
import app.theme.DrasaviaTypography
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * Several three-argument lambdas merged into one class; [caseIndex] selects the body
 * and [owner], [state] and [extra] hold the values each body captured.
 */
class a_2(
    val owner: Any?,
    val caseIndex: Int,
    val state: Any?,
    val extra: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatch happens on every call and every cast is unchecked, so a wrongly built instance
     * fails here rather than at construction; indexes 0 to 4 have explicit bodies, and any other
     * value, negative ones included, reaches the final branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        // Here the three arguments are a path, a size and a layout direction rather than a
        // Composer, and they are forwarded together with the captured owner, shape and density.
        0 -> CarouselItemScopeImpl.a(owner as CarouselItemScopeImpl, state as Shape, extra as Density, p1 as Path, p2 as Size, p3 as LayoutDirection)
        1 -> {
            val composer = p2 as Composer
            val intValue = p3 as Int
            // The group may be skipped only when the flags have bit 0x10 set and bit 0x01 clear.
            // For example, flags 16 give 16 and 0x11 = 16, so the group can skip if the composer
            // allows it, while flags 17 give 17 and the body always runs.
            if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    // Tracing is optional and pairs with the traceEventEnd after the column
                    // closes; the numeric key only identifies the event.
                    ComposerKt.traceEventStart(-876123568, intValue, -1,
                        "io.drasavia.debug.DebugActivity.Container.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DebugActivity.kt:398)")
                }
                val companion = Modifier.Companion
                // The column wraps its content height and gets 10dp of vertical padding; the mask
                // 1 leaves horizontal padding at its default.
                val columnModifier = PaddingKt.`padding_VpY3zN4$default`(SizeKt.`wrapContentHeight$default`(companion,
                    null, false, 3, null), 0.0f, Dp.constructor_impl(10f), 1, null)
                val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                // The key hash is read before the node starts and is compared further down to
                // decide whether it must be written again.
                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val columnFactory = nodeCompanion.constructor
                // Emitting a layout node needs an applier; without one, invalidApplier fails the
                // composition before any node is started.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new node is built from the factory; on recomposition the
                // node already in that slot is reused, so the updater calls below only patch it.
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                val columnUpdater = Updater.constructor_impl(composer)
                val setColumnKeyHash = SharedCallSequences.q(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                // The hash is written only for a new node or when the stored value differs, so a
                // recomposition with the same hash skips the write.
                if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                    SharedCallSequences.w(setColumnKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
                }
                Updater.set_impl_2(columnUpdater, columnMaterialized, nodeCompanion.setModifier)
                val columnScope = ColumnScopeInstance
                // The preference is read on every composition and is not remembered, so the toggle
                // shows whatever value is current when this body reruns.
                val googleUnpDebug = UserPreference.Companion.isGoogleUnpDebug()
                var toggleCallback = composer.rememberedValue()
                val composerCompanion = Composer.Companion
                // Composer.Empty marks a slot never written; with no keys, the same
                // IndexedCallback(8) is reused for the life of this group.
                if (toggleCallback === composerCompanion.Empty) {
                    toggleCallback = IndexedCallback(8)
                    composer.updateRememberedValue(toggleCallback)
                }
                val onToggle = toggleCallback as (Boolean) -> Unit
                val activity = owner as DebugActivity
                activity.ToggleItem(null, "DEBUG ON GDPR", googleUnpDebug, onToggle, composer, 3120, 1)
                com.ironsource.adapters.ironsource.a_2.l(5, companion, composer, 6)
                val buttonModifier = SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(40f))
                // changedInstance must be called on every pass, because it occupies a slot and
                // skipping it would shift the slots read after it.
                val activityChanged = composer.changedInstance(activity)
                var resetCallback = composer.rememberedValue()
                val dialogState = state as MutableState<*>
                // The reset action captures the activity and the dialog state, so it is rebuilt
                // whenever the activity instance changes.
                if (activityChanged || resetCallback === composerCompanion.Empty) {
                    resetCallback = DebugIndexedAction(3, activity, dialogState)
                    composer.updateRememberedValue(resetCallback)
                }
                activity.ButtonItem("GDPR Consent Reset", buttonModifier, resetCallback as () -> Unit, composer, 54)
                // The dialog state must hold a Boolean, or this cast throws.
                if (dialogState.value as Boolean) {
                    // Each branch opens a replace group with its own key, so the dialog's slots
                    // are never reused by the empty branch; the endReplaceGroup below closes
                    // whichever group was opened.
                    composer.startReplaceGroup(-1391186135)
                    var dismissCallback = composer.rememberedValue()
                    if (dismissCallback === composerCompanion.Empty) {
                        // The dismiss callback has no keys and is created only once.
                        dismissCallback = com.google.accompanist.drawablepainter.a_2(7)
                        composer.updateRememberedValue(dismissCallback)
                    }
                    // The dialog body is a remembered composable lambda that receives the captured
                    // context and dialog state; title and text come from fixed slots.
                    AndroidAlertDialog_androidKt.AlertDialog_6oU6zVQ(dismissCallback as () -> Unit,
                        ComposableLambdaKt.rememberComposableLambda(-1820573785, true,
                            DebugIndexedContent(extra as Context, dialogState, 1), composer, 54), null, null,
                        DebugDialogSlots.title, DebugDialogSlots.text, null, 0L, 0L,
                        null, composer, 224310, 964)
                } else {
                    composer.startReplaceGroup(-1409020280)
                }
                composer.endReplaceGroup()
                // Closes the column started above; the toggle, spacer, button and dialog were
                // emitted before this, so they all belong to the column.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps the output from the previous composition for this group
                // unchanged.
                composer.skipToGroupEnd()
            }
            // Function3 must return a value, so each composable body ends with Unit.
            Unit
        }
        2 -> {
            val composer = p2 as Composer
            val intValue = p3 as Int
            if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-487382212, intValue, -1,
                        "io.drasavia.ui.screens.home.CheckHomeWatching.<anonymous>.<anonymous>.<anonymous> (HomeComposeScreen.kt:637)")
                }
                val context = state as Context
                val contextChanged = composer.changedInstance(context)
                val watchingState = owner as HomeWatchingState
                // The non-short-circuit or makes both changedInstance calls run on every
                // composition, keeping their slots aligned even when the context has already
                // changed.
                val changed = contextChanged or composer.changedInstance(watchingState)
                var actionCallback = composer.rememberedValue()
                if (changed || actionCallback === Composer.Companion.Empty) {
                    // The action captures the context, the watching state and the extra
                    // MutableState, and it is rebuilt when either keyed value changes.
                    actionCallback = ContextIndexedAction(context, 20, watchingState, extra as MutableState<*>)
                    composer.updateRememberedValue(actionCallback)
                }
                // The snackbar gets a null modifier, the watching state and the remembered action.
                HomeWatchingSnackbarKt.HomeWatchingSnackbar(null, watchingState, actionCallback as () -> Unit, composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            // p1 is ignored in this case, p2 must be an Int and p3 a String.
            val code = p2 as Int
            val message = p3 as String
            // The progress indicator is hidden for every result, before any reload.
            ProgressIndicator.hide()
            // A reload happens only when the code equals ERROR.RELOAD.code; any other code falls
            // through to the message check alone.
            if (ERROR.RELOAD.code == code) {
                (state as HomeReloadHandler).reload()
            }
            // An empty message leaves the ref unchanged and keeps any earlier message; for
            // example, "" keeps the old value while "x" replaces it.
            if (message.length > 0) {
                (extra as Ref.ObjectRef<String>).element = message
            }
            Unit
        }
        4 -> {
            val composer = p2 as Composer
            val intValue = p3 as Int
            if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1026923592, intValue, -1,
                        "io.drasavia.ui.screens.preview.ComicBottomSheetButton.<anonymous> (ComicPreviewScreen.kt:575)")
                }
                val companion = Modifier.Companion
                // The outer column fills the available width.
                val columnModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                val arrangement = Arrangement
                val top = arrangement.Top
                val alignment = Alignment.Companion
                val columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.Start, composer, 0)
                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val columnFactory = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                val columnUpdater = Updater.constructor_impl(composer)
                val setColumnKeyHash = SharedCallSequences.q(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                    SharedCallSequences.w(setColumnKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
                }
                Updater.set_impl_2(columnUpdater, columnMaterialized, nodeCompanion.setModifier)
                val columnScope = ColumnScopeInstance
                // The row fills the width and is padded 14dp on every side.
                val rowModifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1,
                    null), Dp.constructor_impl(14f))
                // The same 12dp is used for the gap between row children and for the top padding
                // of the button box.
                val spacing = 12f
                // Row children are spaced 12dp apart and centred vertically.
                val rowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
                    alignment.CenterVertically, composer, 54)
                val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                val rowFactory = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                val rowUpdater = Updater.constructor_impl(composer)
                val setRowKeyHash = SharedCallSequences.q(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                    SharedCallSequences.w(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
                }
                Updater.set_impl_2(rowUpdater, rowMaterialized, nodeCompanion.setModifier)
                val rowScope = RowScopeInstance
                val thumbnailModifier = androidx.compose.ui.autofill.a_2.f(SizeKt.size_VpY3zN4(companion,
                    Dp.constructor_impl(70f), Dp.constructor_impl(52f)), 6)
                val crop = ContentScale.Companion.Crop
                // The placeholder painter comes from a resource and goes into the painter position
                // of the call below.
                val placeholder = PainterResources.painterResource(composer, 2131231099)
                // state is cast to String here and extra is cast to String further down, so this
                // case must be built with two strings.
                u.b(state as String, "Episode Thumbnail", thumbnailModifier, placeholder, null, null, crop, null, composer, 48,
                    6, 31728)
                // This trace pair wraps the theme typography read; consume returns the value from
                // the nearest provider of the local.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(469924145, 6, -1,
                        "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
                }
                val typographyLocal = DrasaviaThemeLocals.LocalTypography
                // The cast requires the provided local to be the theme's typography type.
                val titleTypography = composer.consume(typographyLocal) as DrasaviaTypography
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                val titleStyle = titleTypography.bodyStyle
                val titleColor = ColorResources_androidKt.colorResource(2131099828, composer, 0)
                val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                // extra is the title text, shown in the body style with ellipsis overflow.
                TextKt.Text_Nvy7gAk(extra as String, null, titleColor, null, 0L, null, null, null, 0L, null,
                    null, 0L, ellipsis, false, 2, 0, null, titleStyle, composer, 0, 24960, 110586)
                // Only the row closes here; the column stays open, so the divider and the button
                // box below become column children under the row.
                composer.endNode()
                // The divider is 1dp thick with a color taken from a resource.
                DividerKt.HorizontalDivider_9IZ8Weo(null, Dp.constructor_impl(1f),
                    ColorResources_androidKt.colorResource(2131099838, composer, 0), composer, 48, 1)
                val buttonModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                // owner must be a one-argument function; changed compares it by equality, so a new
                // owner instance rebuilds the wrapper.
                val onButtonClick = owner as (Any?) -> Unit
                val clickChanged = composer.changed(onButtonClick)
                var clickCallback = composer.rememberedValue()
                if (clickChanged || clickCallback === Composer.Companion.Empty) {
                    clickCallback = PreviewIndexedAction(onButtonClick, 0)
                    composer.updateRememberedValue(clickCallback)
                }
                // The box is clickable through the remembered wrapper and gets 12dp top and 13dp
                // bottom padding; the mask 5 leaves start and end at their defaults.
                val boxModifier = PaddingKt.`padding_qDBjuR0$default`(ClickableKt.`clickable_oSLSa3U$default`(buttonModifier,
                    false, null, null, null, clickCallback as () -> Unit, 15, null), 0.0f, Dp.constructor_impl(spacing), 0.0f,
                    Dp.constructor_impl(13f), 5, null)
                // The box centres its single label.
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                val boxFactory = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val boxUpdater = Updater.constructor_impl(composer)
                val setBoxKeyHash = SharedCallSequences.q(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                    SharedCallSequences.w(setBoxKeyHash, boxKeyHash, boxUpdater, boxKeyHash)
                }
                Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.setModifier)
                val boxScope = BoxScopeInstance
                val buttonText = StringResources_androidKt.stringResource(2131952784, composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(469924145, 6, -1,
                        "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
                }
                val labelTypography = composer.consume(typographyLocal) as DrasaviaTypography
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                // The button label uses the label style, while the title above uses the body
                // style.
                val labelStyle = labelTypography.labelStyle
                TextKt.Text_Nvy7gAk(buttonText, null, ColorResources_androidKt.colorResource(2131100431, composer, 0),
                    null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                    0, 131066)
                // closes the open box and column nodes, then reports whether tracing is active
                if (androidx.compose.foundation.text.input.a_2.A(composer)) {
                    // Ends the trace event started at the top of this case.
                    ComposerKt.traceEventEnd()
                }
            } else {
                // When skipping is allowed, the previous column, row, divider and button stay as
                // they were.
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> BufferedChannel.a(owner, state as BufferedChannel<*>, extra as SelectInstance<*>, p1 as Throwable, p2, p3 as CoroutineContext)
    }
}

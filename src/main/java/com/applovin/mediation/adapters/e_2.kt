/*
 * Packs eight callback bodies into one Function2, and the kind field picks which one invoke runs.
 * Kinds 0 and 1 pass a created Moloco banner or native ad, with its creation error and the stored
 * captures, to static helpers on MolocoMediationAdapter and return their result. Kind 6 starts the
 * video player for a saved ad. Kind 5 and the remaining branches read their two arguments as a
 * Composer and its changed flags. Each instance holds four untyped captures that are cast only
 * inside the chosen branch, so a capture of the wrong type fails with ClassCastException at call
 * time, not at construction. The Compose branches share one order: a skip check, an optional trace
 * start, remembered callbacks rebuilt when their inputs change, layout nodes opened and closed in
 * matching pairs, and a matching trace end.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.SharedCallSequences
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.ButtonKt
import androidx.compose.material.S
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAdForMediation
import giftset.GiftItemSetCompanion
import io.drasavia.core.AppConstants
import io.drasavia.debug.DebugActivity
import io.drasavia.debug.items.DebugItemLambdas
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.GiftItem
import io.drasavia.model.ThemeItem
import io.drasavia.model.TokenModel
import io.drasavia.ui.comment.history.GenreSelectionAction
import io.drasavia.ui.common.compose.PopupContentSlot
import io.drasavia.ui.menu.paging.MenuLambdaDispatcher
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.screens.home.theme.ThemeFilterComposables
import io.drasavia.ui.screens.inbox.InboxTopAppBar
import io.drasavia.ui.screens.inbox.InboxUiState
import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt
import io.drasavia.ui.search.SearchPointerInput
import io.drasavia.ui.search.SearchViewModel
import io.drasavia.ui.search.view.AutoCompleteItemView
import io.drasavia.ui.search.view.SearchFieldView
import io.drasavia.ui.search.view.SearchPanelComposables
import io.drasavia.ui.search.view.SearchResultList
import io.drasavia.ui.search.view.SearchSectionComposables
import io.drasavia.utils.database.entity.AdFileSavedData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import net.rentarex.AppTheme

/**
 * Shared two-argument callback; [kind] selects which captured lambda body runs.
 */
class e_2(
    @JvmField val kind: Int,
    @JvmField val captureOne: Any?,
    @JvmField val captureTwo: Any?,
    @JvmField val captureThree: Any?,
    @JvmField val captureFour: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the native-ad variant with kind fixed at 1. It stores activity in captureThree and
     * parameters in captureFour, which is the reverse of this constructor's parameter order, so
     * the kind 1 branch has to read those two slots swapped.
     */
    constructor(
        adapter: MolocoMediationAdapter,
        listener: MaxNativeAdAdapterListener,
        parameters: MaxAdapterResponseParameters,
        activity: Activity
    ) : this(1, adapter, listener, activity, parameters)

    /**
     * There is no error branch, so any kind other than 0 through 6 (for example 7 or -1) runs the
     * final search-screen body. All casts happen here per branch, so handing a Composer to kind 6
     * throws before any intent is built.
     */
    override fun invoke(anyP1: Any?, anyP2: Any?): Any? {
        if (kind == 0) {
            val banner = anyP1 as Banner
            val error = anyP2 as MolocoAdError.AdCreateError
            // Returns whatever j returns, unchanged. The captures map as captureOne adapter,
            // captureTwo format, captureThree listener and captureFour parameters, and a null
            // captureTwo or captureThree would fail the non-null casts.
            return MolocoMediationAdapter.j(
                captureOne as MolocoMediationAdapter,
                captureTwo as MaxAdFormat,
                captureThree as MaxAdViewAdapterListener,
                captureFour as MaxAdapterResponseParameters,
                banner,
                error
            )
        } else if (kind == 1) {
            val nativeAd = anyP1 as NativeAdForMediation
            val error = anyP2 as MolocoAdError.AdCreateError
            // captureFour is passed before captureThree on purpose, because the secondary
            // constructor stored parameters in captureFour and the activity in captureThree.
            return MolocoMediationAdapter.b(
                captureOne as MolocoMediationAdapter,
                captureTwo as MaxNativeAdAdapterListener,
                captureFour as MaxAdapterResponseParameters,
                captureThree as Activity,
                nativeAd,
                error
            )
        } else if (kind == 2) {
            val composer = anyP1 as Composer
            val changed = anyP2 as Int
            // Compose puts the parameter-change state in the low two bits of changed. A value of 2
            // (binary 10) means nothing changed, so 2 and 3 equals 2 and the composer may skip. A
            // value of 3 gives 3, which forces execution. The lowest bit is passed on as the flags
            // argument.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    // Trace events are emitted only while a composition trace is active, and each
                    // start must be matched by the traceEventEnd below before the branch returns.
                    ComposerKt.traceEventStart(-536542189, changed, -1, "io.drasavia.debug.items.AddUserDialog.<anonymous> (DebugItemAccountManager.kt:430)")
                }
                val activity = captureOne as DebugActivity
                val activityChanged = composer.changedInstance(activity)
                val onDone = captureTwo as Function0<Unit>
                // The click handler must be rebuilt if either the activity instance or the onDone
                // callback changed. Otherwise a stale lambda would keep calling an old activity or
                // callback.
                val invalid = activityChanged or composer.changed(onDone)
                var onClick = composer.rememberedValue()
                val firstInput = captureThree as MutableState<String>
                val secondInput = captureFour as MutableState<String>
                // On first composition rememberedValue returns Composer.Empty, so the handler is
                // created and stored. Later passes reuse it unless invalid is true.
                if (invalid || onClick === Composer.Empty) {
                    onClick = S(4, activity, onDone, firstInput, secondInput)
                    composer.updateRememberedValue(onClick)
                }
                // The button is enabled only when both text states are non-empty. For example,
                // "abc" and "" disable it, and "abc" and "x" enable it.
                ButtonKt.TextButton(
                    onClick as Function0<Unit>, null,
                    firstInput.value.length > 0 && secondInput.value.length > 0,
                    null, null, null, null, null, null,
                    DebugItemLambdas.previewBlock4, composer,
                    805306368, 506
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Reached when the skip check fails, so the composer keeps the previously emitted
                // content of this group as it was.
                composer.skipToGroupEnd()
            }

            return Unit
        } else if (kind == 3) {
            val composer = anyP1 as Composer
            val changed = anyP2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1106745991, changed, -1, "io.drasavia.ui.screens.home.theme.ThemeFilterCustomView.<anonymous> (HomeThemeFilterCustom.kt:75)")
                }

                // The selection state is remembered with no key, so it is seeded from captureOne
                // only once. Later recompositions keep the user's edits even if captureOne is a
                // different set.
                var rememberedSelection = composer.rememberedValue()
                if (rememberedSelection === Composer.Empty) {
                    rememberedSelection = SnapshotStateKt.`mutableStateOf$default`(captureOne as Set<*>, null, 2, null)
                    composer.updateRememberedValue(rememberedSelection)
                }
                val selection = rememberedSelection as MutableState<Set<*>>
                val modifierCompanion = Modifier
                // First fills the available space, then caps the dialog at 343 by 520 dp. The
                // default mask 3 leaves the minimum width and height at their defaults.
                val sizeModifier = SizeKt.`requiredSizeIn_qDBjuR0$default`(
                    SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null),
                    0.0f, 0.0f, Dp.constructor_impl(343f), Dp.constructor_impl(520f), 3, null
                )
                val padding = 16f
                val paddedModifier = PaddingKt.padding_3ABfNKs(sizeModifier, Dp.constructor_impl(padding))

                // Outer box
                val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // The composite key hash is read before the node opens and compared with the value
                // held by the updater a few lines later.
                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val boxLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val boxModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier)
                val boxConstructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                // Emitting a layout node needs an applier, so composition stops here if none is
                // attached.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // While inserting, a new layout node is built from the constructor. On
                // recomposition the existing node at this slot is reused instead. Each
                // startReusableNode needs a matching endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxConstructor)
                } else {
                    composer.useNode()
                }
                val boxUpdater = Updater.constructor_impl(composer)
                val setBoxKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, boxUpdater, boxPolicy, boxUpdater, boxLocalMap)
                // The key-hash step runs only when the node is new or the stored value differs
                // from the current composite key hash. Otherwise the stored value is left as it
                // is.
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                    SharedCallSequences.w(setBoxKeyHash, boxKeyHash, boxUpdater, boxKeyHash)
                }
                // The materialized modifier is written after the measure policy and locals, and it
                // applies the 16 dp padding and size caps to the outer box.
                Updater.set_impl_2(boxUpdater, boxModifier, ComposeUiNode.SetModifier)
                val boxScope: BoxScope = BoxScopeInstance

                // Card column
                val cardModifier = BackgroundKt.background_bw27NRU(
                    SizeKt.`wrapContentSize$default`(modifierCompanion, null, false, 3, null),
                    Color.Companion.getWhite_0d7_KjU(),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(padding))
                )
                // The card is a top-aligned, start-aligned column inside the box. The header,
                // list, dividers and footer all stack inside it.
                val cardPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val cardKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val cardLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val cardMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier)
                val cardConstructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(cardConstructor)
                } else {
                    composer.useNode()
                }
                val cardUpdater = Updater.constructor_impl(composer)
                val setCardKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, cardUpdater, cardPolicy, cardUpdater, cardLocalMap)
                if (cardUpdater.inserting || cardUpdater.rememberedValue() != cardKeyHash) {
                    SharedCallSequences.w(setCardKeyHash, cardKeyHash, cardUpdater, cardKeyHash)
                }
                Updater.set_impl_2(cardUpdater, cardMaterialized, ComposeUiNode.SetModifier)
                val cardScope: ColumnScope = ColumnScopeInstance

                // Header box
                val headerWidth = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                val rowHeight = 48f
                // The header is a full-width, 48 dp tall box with centered content, so the title
                // sits in the middle. The icon button is repositioned separately below.
                val headerModifier = SizeKt.height_3ABfNKs(headerWidth, Dp.constructor_impl(rowHeight))
                val headerPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val headerLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier)
                val headerConstructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(headerConstructor)
                } else {
                    composer.useNode()
                }
                val headerUpdater = Updater.constructor_impl(composer)
                val setHeaderKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, headerUpdater, headerPolicy, headerUpdater, headerLocalMap)
                if (headerUpdater.inserting || headerUpdater.rememberedValue() != headerKeyHash) {
                    SharedCallSequences.w(setHeaderKeyHash, headerKeyHash, headerUpdater, headerKeyHash)
                }
                Updater.set_impl_2(headerUpdater, headerMaterialized, ComposeUiNode.SetModifier)

                // The title text comes from a string resource and is centered with the theme's
                // primary text color and title typography.
                val title = StringResources_androidKt.stringResource(2131951928, composer, 0)
                val titleStyle: TextStyle = AppTheme.typography(composer).title
                TextKt.Text_Nvy7gAk(
                    title,
                    null,
                    AppTheme.colors(composer).textPrimary,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                    0L, 0,
                    false,
                    0, 0, null,
                    titleStyle,
                    composer, 0, 0, 130042
                )

                // align moves only the icon to the start edge of the centered header box, so it
                // does not shift the title.
                val iconModifier = boxScope.align(modifierCompanion, Alignment.CenterStart)
                val iconContent: ComposableLambda = ThemeFilterComposables.iconButtonContent
                // captureThree is used as the icon's click callback, and a null there would fail
                // this cast.
                IconButtonKt.IconButton(
                    captureThree as Function0<Unit>,
                    iconModifier, false, null,
                    null, null,
                    iconContent, composer,
                    1572864, 60
                )
                // Closes the header box, so the divider and list that follow become children of
                // the card column, not the header.
                composer.endNode()

                DividerKt.HorizontalDivider_9IZ8Weo(
                    null, 0.0f,
                    AppTheme.colors(composer).divider, composer, 0, 3
                )

                // weight 1f makes the list take all height left after the header, dividers and
                // footer, so the footer stays visible within the 520 dp cap. Only horizontal
                // padding of 16 dp is applied, and vertical padding stays at its default.
                val listModifier = PaddingKt.`padding_VpY3zN4$default`(
                    ColumnScope.`weight$default`(cardScope, modifierCompanion, 1.0f, false, 2, null),
                    Dp.constructor_impl(padding), 0.0f, 2, null
                )
                val spacing = 12f
                // Items in the lazy list are separated by 12 dp.
                val listArrangement = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
                val themeItem = captureTwo as ThemeItem
                val themeItemChanged = composer.changedInstance(themeItem)
                var listContent = composer.rememberedValue()
                // The list content builder is rebuilt only when the theme item instance changes.
                // The selection state object stays the same across passes, so it needs no check.
                if (themeItemChanged || listContent === Composer.Empty) {
                    listContent = MenuLambdaDispatcher(6, themeItem, selection)
                    composer.updateRememberedValue(listContent)
                }
                // The list receives the remembered builder, which gets both the theme item and the
                // shared selection state.
                LazyDslKt.LazyColumn(
                    listModifier, null, null, false, listArrangement, null, null, false, null,
                    listContent as Function1<Any?, Unit>, composer, 24576, 494
                )

                DividerKt.HorizontalDivider_9IZ8Weo(
                    null, 0.0f,
                    AppTheme.colors(composer).divider, composer, 0, 3
                )

                // Footer column
                val footerModifier = PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null), Dp.constructor_impl(padding),
                    0.0f, Dp.constructor_impl(padding), Dp.constructor_impl(padding), 2, null
                )
                // The footer is another column with 16 dp padding on the start, end and bottom and
                // none on top, because the mask 2 leaves top at its default.
                val footerPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val footerKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val footerLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val footerMaterialized = ComposedModifierKt.materializeModifier(composer, footerModifier)
                val footerConstructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(footerConstructor)
                } else {
                    composer.useNode()
                }
                val footerUpdater = Updater.constructor_impl(composer)
                val setFooterKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, footerUpdater, footerPolicy, footerUpdater, footerLocalMap)
                if (footerUpdater.inserting || footerUpdater.rememberedValue() != footerKeyHash) {
                    SharedCallSequences.w(setFooterKeyHash, footerKeyHash, footerUpdater, footerKeyHash)
                }
                Updater.set_impl_2(footerUpdater, footerMaterialized, ComposeUiNode.SetModifier)

                // The selection size is formatted into the count string. For example, selecting
                // three genres passes 3 as the only format argument, and the text updates whenever
                // the set changes.
                val countText = StringResources_androidKt.stringResource(
                    2131952879, arrayOf<Any>(selection.value.size), composer, 0
                )
                val countStyle: TextStyle = AppTheme.typography(composer).body
                val countColor = AppTheme.colors(composer).textSecondary

                // The count text is centered within the card column, with 12 dp above it and 10 dp
                // below. The mask 5 leaves start and end padding at their defaults.
                TextKt.Text_Nvy7gAk(
                    countText,
                    PaddingKt.`padding_qDBjuR0$default`(
                        cardScope.align(modifierCompanion, Alignment.CenterHorizontally),
                        0.0f, Dp.constructor_impl(spacing), 0.0f, Dp.constructor_impl(10f), 5, null
                    ),
                    countColor,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null, 0L, 0,
                    false,
                    0, 0,
                    null,
                    countStyle,
                    composer,
                    0, 0, 131064
                )

                val buttonModifier = SizeKt.height_3ABfNKs(
                    SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null),
                    Dp.constructor_impl(rowHeight)
                )
                // The enabled and disabled button colors come from the app theme, and content
                // colors keep the library defaults.
                val buttonColors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                    AppTheme.colors(composer).buttonPrimary, 0L,
                    AppTheme.colors(composer).buttonDisabled, 0L,
                    composer, ButtonDefaults.`$stable` shl 12, 10
                )
                val roundedCornerShape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8f))
                // The apply button is enabled only while at least one item is selected. An empty
                // set disables it.
                val hasSelection = !selection.value.isEmpty()
                val onApply = captureFour as Function1<Any?, Unit>
                val onApplyChanged = composer.changed(onApply)
                var onClick = composer.rememberedValue()
                // The action is rebuilt only when the onApply callback changes. It reads the same
                // selection state, so it always sees the latest picks.
                if (onApplyChanged || onClick === Composer.Empty) {
                    onClick = GenreSelectionAction(onApply, selection)
                    composer.updateRememberedValue(onClick)
                }

                // The button label is a remembered composable lambda tied to the selection state,
                // so the label can follow the current selection.
                androidx.compose.material3.ButtonKt.Button(
                    onClick as Function0<Unit>, buttonModifier, hasSelection,
                    roundedCornerShape, buttonColors, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1449176347, true, PopupContentSlot(1, selection), composer, 54),
                    composer,
                    805306416, 480
                )

                // These three endNode calls close the footer column, the card column and the outer
                // box, in that order. That balances the four nodes opened in this branch, since
                // the header was closed earlier.
                composer.endNode()
                composer.endNode()
                composer.endNode()

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            return Unit
        } else if (kind == 4) {
            val composer = anyP1 as Composer
            val changed = anyP2 as Int
            if (composer.shouldExecute((3 and changed) != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(869435089, changed, -1, "io.drasavia.ui.screens.inbox.InboxComposeScreen.<anonymous> (InboxComposeScreen.kt:103)")
                }

                var giftAction: Function0<Unit>? = null
                val tabState = captureThree as MutableIntState
                // The navigation handler is supplied only on tab 0. On any other tab, for example
                // 1, it is null, so the app bar gets no handler for it.
                val handler = if (tabState.intValue == 0) captureOne as Function0<Unit> else null

                // The gift action is set only on tab 0. Even there it stays null unless at least
                // one gift qualifies.
                if (tabState.intValue == 0) {
                    val gifts = (captureFour as InboxUiState).gifts as Iterable<GiftItem>
                    for (gift in gifts) {
                        // A gift qualifies when it has not been received yet and its item passes
                        // the isReceivable check. The first match ends the search, so later gifts
                        // are not checked.
                        if (!gift.received) {
                            if (GiftItemSetCompanion.isReceivable(gift.item)) {
                                giftAction = captureTwo as Function0<Unit>
                                break
                            }
                        }
                    }
                }
                // The app bar receives both callbacks as nullable values, and a null callback
                // means that action is absent for this pass.
                InboxTopAppBar.centerAlignedTopAppBar(handler, giftAction, composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            return Unit

        } else if (kind == 5) {
            // Delegates entirely to renderSaveBar with the coroutine scope, context and two states
            // from the captures. The Composer and changed flags are passed through untouched, and
            // its result is returned.
            return MyListEditScreenKt.renderSaveBar(
                captureOne as CoroutineScope,
                captureTwo as Context,
                captureThree as MutableState<Boolean>,
                captureFour as MutableState<String>,
                anyP1 as Composer,
                anyP2 as Int
            )

        } else if (kind == 6) {
            // All casts run before the try block, so a capture of the wrong type throws to the
            // caller instead of being caught below.
            val context = captureOne as Context
            val launcher: ActivityResultLauncher<Intent> = captureTwo as ManagedActivityResultLauncher<Intent, *>
            val dailyBonusItem = captureThree as DailyBonusItem
            val tokenModel = captureFour as TokenModel
            val adEntity = anyP1 as AdFileSavedData
            val adSite = anyP2 as String
            // Everything from building the intent to launching it is guarded. A failure in any
            // step, including reading the token, is printed and the callback still returns Unit.
            try {
                val intent = Intent(context, ComposeVideoPlayerActivity::class.java)
                // Each putExtras call merges one more key into the intent's extras, so all five
                // entries end up on the same intent.
                intent.putExtras(bundleOf("key_ad_state" to adEntity))
                intent.putExtras(bundleOf("key_ad_site" to adSite))
                intent.putExtras(bundleOf("key_distributiontype" to "item_config"))
                intent.putExtras(bundleOf("itemConfigId" to dailyBonusItem.id))
                // The token is read through tokenModel.data, so a missing data object fails here
                // and is caught before launch.
                intent.putExtras(bundleOf("key_adToken" to tokenModel.data.token))
                // The video player is started through the result launcher, so its result goes back
                // to whoever registered that launcher.
                launcher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Unit

        } else {
            val composer = anyP1 as Composer
            val changed = anyP2 as Int
            if (composer.shouldExecute((3 and changed) != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1482086347, changed, -1, "io.drasavia.ui.search.SearchMainView.<anonymous> (SearchComposeScreen.kt:170)")
                }

                // The search state is held in an ObjectRef, so this body and the pointer handler
                // share the same state holder. Writes made here are seen by the handler.
                val searchStateRef = captureOne as Ref.ObjectRef<MutableState<Int>>
                val focusManager = captureTwo as FocusManager
                // The pointer input is keyed on Unit, so its handler is installed once and is not
                // restarted on recomposition. It receives the shared state reference and the focus
                // manager.
                val modifier = SuspendingPointerInputFilterKt.pointerInput(
                    BackgroundKt.`background_bw27NRU$default`(
                        SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null),
                        ColorResources_androidKt.colorResource(2131099707, composer, 0), null, 2, null
                    ),
                    Unit,
                    SearchPointerInput(searchStateRef, focusManager)
                )

                val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                val constructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor

                // This column is the root node for the whole search screen. The search field is
                // always emitted first, and the state-specific content goes below it.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }

                composer.startReusableNode()

                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }

                val updater = Updater.constructor_impl(composer)
                val setKeyHash = SharedCallSequences.q(ComposeUiNode.Companion, updater, policy, updater, localMap)
                if (updater.inserting || updater.rememberedValue() != keyHash) {
                    SharedCallSequences.w(setKeyHash, keyHash, updater, keyHash)
                }
                Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)

                val viewModel = captureThree as SearchViewModel
                // The field is rendered before the state is read, so it appears in every state,
                // including passes where the state is about to change.
                SearchFieldView.render(searchStateRef.element, viewModel, composer, 0)

                // The state is read once per pass, and the branches below compare against that
                // snapshot, not the live value.
                val currentState = (searchStateRef.element.value as Number).toInt()
                // Each state gets its own replace group with a distinct key, so switching states
                // swaps the content instead of reusing slots from another state.
                if (currentState == AppConstants.STATE_SEARCH_HOME) {
                    composer.startReplaceGroup(61901445)
                    SearchSectionComposables.searchHome(viewModel, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    val historyState = AppConstants.STATE_SEARCH_HISTORY
                    val queryRef = captureFour as Ref.ObjectRef<MutableState<String>>
                    if (currentState == historyState) {
                        composer.startReplaceGroup(62027336)
                        if ((queryRef.element.value as CharSequence).length == 0) {
                            composer.startReplaceGroup(62081121)
                            // History is shown only on API 28 or higher when the query is empty.
                            // On API 27 and below the state is sent back to home instead.
                            if (Build.VERSION.SDK_INT > 27) {
                                composer.startReplaceGroup(62191698)
                                SearchPanelComposables.searchHistory(viewModel, null, composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(62288015)
                                composer.endReplaceGroup()
                                // Writing the state during composition schedules another pass. In
                                // that pass the home content is drawn, and nothing is shown below
                                // the field in this one.
                                searchStateRef.element.value = AppConstants.STATE_SEARCH_HOME
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(279108982)
                            composer.endReplaceGroup()
                            // If the history state holds a non-empty query, for example "ab", the
                            // state moves to autocomplete. Suggestions appear on the following
                            // pass.
                            searchStateRef.element.value = AppConstants.STATE_SEARCH_AUTOCOMPLETE
                        }
                        composer.endReplaceGroup()
                    } else if (currentState == AppConstants.STATE_SEARCH_AUTOCOMPLETE) {
                        composer.startReplaceGroup(62548136)
                        if ((queryRef.element.value as CharSequence).length == 0) {
                            composer.startReplaceGroup(62601332)
                            composer.endReplaceGroup()
                            // Clearing the query while autocomplete is showing moves back to
                            // history. On API 27 and below the next pass then moves on again to
                            // home.
                            searchStateRef.element.value = AppConstants.STATE_SEARCH_HISTORY
                        } else {
                            composer.startReplaceGroup(62695510)
                            AutoCompleteItemView.autoComplete(viewModel, null, composer, 0)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        // The result list is shown only with a non-empty query. An empty query
                        // while in this state goes straight back to home.
                        if (currentState == AppConstants.STATE_SEARCH_RESULT) {
                            composer.startReplaceGroup(62849115)
                            if ((queryRef.element.value as CharSequence).length == 0) {
                                composer.startReplaceGroup(62900823)
                                composer.endReplaceGroup()
                                searchStateRef.element.value = AppConstants.STATE_SEARCH_HOME
                            } else {
                                composer.startReplaceGroup(62993637)
                                // Focus is cleared on every pass that shows results, which keeps
                                // the keyboard dismissed while the list is visible.
                                FocusManager.`clearFocus$default`(focusManager, false, 1, null)
                                SearchResultList.searchResult(queryRef.element.value as String, composer, 0)
                                composer.endReplaceGroup()
                            }
                        } else {
                            // Unknown state values open an empty group, which the endReplaceGroup
                            // below closes. Only the search field is then shown.
                            composer.startReplaceGroup(55961101)
                        }
                        composer.endReplaceGroup()
                    }
                }
                // Closes the root column opened above. It must follow every state branch so that
                // node nesting stays balanced whichever branch ran.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }

            return Unit
        }
    }
}

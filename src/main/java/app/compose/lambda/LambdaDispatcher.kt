/*
 * Routes one two-argument call to a behaviour picked by the index field, casting both untyped
 * arguments to what that branch needs. Indices 0 to 28 each have a branch, and every other value,
 * negative ones included, takes the final grid-span branch. Indices 0 to 2 pass a value and a
 * coroutine context element on, 3 and 4 look up a serializer for a class and its type arguments,
 * and 26 to 28 take a saver scope and a list state. The remaining branches are composable bodies
 * that take a Composer and a changed bitmask: some forward to a singleton's lambda, while the
 * inline ones rerun their body only when the composer agrees to. The index is the only state, so
 * one instance always runs the same branch, and a wrong argument type surfaces as an exception
 * inside that branch.
 */
package app.compose.lambda

import android.content.Context

import androidx.compose.animation.SharedCallSequences
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import io.drasavia.ui.community.userpage.component.`ComposableSingletons$CustomScrollableTabRowKt`
import io.drasavia.ui.main.account.coinhistory.compose.`ComposableSingletons$CoinExpireContentKt`
import io.drasavia.ui.main.account.coinhistory.compose.`ComposableSingletons$CoinInfoKt`
import io.drasavia.ui.main.account.coinhistory.compose.`ComposableSingletons$CoinsSortButtonKt`
import io.drasavia.ui.main.account.coinhistory.compose.`ComposableSingletons$CoinsSummaryKt`
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationViewKt
import io.drasavia.ui.main.account.setting.help.HelpListScreenKt
import io.drasavia.ui.main.account.setting.notice.NoticeListScreenKt
import io.drasavia.ui.main.account.setting.viewer.compose.`ComposableSingletons$SelectionDisplayKt`
import io.drasavia.ui.screens.help.HelpScreens
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt
import io.drasavia.ui.screens.mylist.common.`ComposableSingletons$MyListViewItemKt`
import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt

import app.ui.gift.ContextClickAction
import activitycontent.ActivityContents
import designsystem.DesignTokens
import serialbuiltins.SerializerWrappers
import serialmodules.SerializerModules
import serialtypes.TypeArgumentClassifier
import theme.AppThemes
import theme.TextStyles
import videopager.VideoPagerScreens

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadContextKt

import org.slf4j.helpers.c

// Dispatches one of several merged two-argument lambdas, selected by index.
class LambdaDispatcher(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for the inline composable branches and otherwise whatever the delegated call
     * returns. No argument is checked before its cast, so a caller must pair each index with the
     * argument types its branch expects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Selection is by the constructor index alone. An index of 29 or more, or below 0, does
        // not fail here: it reaches the else branch, where its arguments are cast as a span scope
        // and an Int.
        return when (index) {
            // p1 is passed through uncast, so any value, null included, is accepted here. Only p2
            // must be a coroutine context element.
            0 -> ThreadContextKt.b(p1, p2 as CoroutineContext.Element)
            // The nullable cast lets p1 be null without throwing, while a non-null p1 of any other
            // type still fails the cast.
            1 -> ThreadContextKt.a(p1 as ThreadContextElement<*>?, p2 as CoroutineContext.Element)
            // Unlike case 1, p1 is cast to a non-null ThreadContextState, so a null p1 throws
            // here.
            2 -> ThreadContextKt.c(p1 as ThreadContextState, p2 as CoroutineContext.Element)
            3 -> {
                // p2 holds the type arguments as a list. The same list is used for the lookup
                // below and is also handed to TypeArgumentClassifier.
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                // The !! turns a null result from the type-argument lookup into a
                // NullPointerException, so this branch fails immediately instead of continuing
                // without serializers.
                val serializers = c.s(SerializerModules.DEFAULT, types, true)!!
                // The result is returned as it is, null included. Case 4 differs only in the
                // classifier's second argument and in wrapping its result.
                c.m(clazz, serializers, TypeArgumentClassifier(types, 0))
            }
            4 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                val serializers = c.s(SerializerModules.DEFAULT, types, true)!!
                // This is the same lookup as case 3, except that 1 is the classifier's second
                // argument instead of 0.
                val serializer = c.m(clazz, serializers, TypeArgumentClassifier(types, 1))
                // A found serializer is wrapped by SerializerWrappers.nullable before it is
                // returned. A null lookup result stays null and is not wrapped.
                if (serializer != null) SerializerWrappers.nullable(serializer) else null
            }
            // Cases 5 and 6 pass the composer and changed flags on untouched, so skipping and
            // tracing are left to the delegated lambda.
            5 -> `ComposableSingletons$CustomScrollableTabRowKt`.tabContent(p1 as Composer, p2 as Int)
            6 -> `ComposableSingletons$CustomScrollableTabRowKt`.tabLabel(p1 as Composer, p2 as Int)
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // shouldExecute gets true when the two low bits of changed are anything but 2, and
                // gets the lowest bit as its second argument. For example, changed = 2 gives
                // (false, 0), which lets the composer skip; changed = 3 gives (true, 1), and
                // changed = 0 gives (true, 0).
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The start and end events are each guarded by isTraceInProgress, so nothing
                    // is recorded unless a trace is running. The key and label passed in identify
                    // this group within that trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1717878289, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$-1717878289.<anonymous> (ComposeActivity.kt:26)"
                        )
                    }
                    // The screen is called with null as its first argument and 0 as its changed
                    // flags, so this caller gives it no change information.
                    HelpScreens.DeviceListView(null, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When shouldExecute is false, the group's stored content is kept and the body
                    // is not rerun. skipToGroupEnd moves the composer past that content, so its
                    // slot position stays in step with the group.
                    composer.skipToGroupEnd()
                }
                // Unit is returned on both the run and skip paths, which fits the Any? result of
                // invoke for composable bodies.
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1035327354, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$-1035327354.<anonymous> (ComposeActivity.kt:26)"
                        )
                    }
                    // AppTheme receives the shared ActivityContents.content lambda, with false as
                    // its first argument, so that content is composed inside the theme.
                    AppThemes.AppTheme(false, ActivityContents.content, composer, 48)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -12327498, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$-12327498.<anonymous> (ComposeActivity.kt:27)"
                        )
                    }
                    // The screen gets null first, 0 as its changed flags and a trailing 1. Cases
                    // 10 to 12 use the same argument pattern.
                    PersonalInformationViewKt.PersonalInformationView(null, composer, 0, 1)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            127099784, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$127099784.<anonymous> (ComposeActivity.kt:28)"
                        )
                    }
                    NoticeListScreenKt.NoticeListScreen(null, composer, 0, 1)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1209097329, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$1209097329.<anonymous> (ComposeActivity.kt:29)"
                        )
                    }
                    // Case 12 makes this exact HelpListScreen call. The two branches differ only
                    // in their trace key and label.
                    HelpListScreenKt.HelpListScreen(null, composer, 0, 1)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1266317744, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$-1266317744.<anonymous> (ComposeActivity.kt:30)"
                        )
                    }
                    HelpListScreenKt.HelpListScreen(null, composer, 0, 1)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1411355762, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$-1411355762.<anonymous> (ComposeActivity.kt:32)"
                        )
                    }
                    // This screen takes only the composer and its flags, so this branch passes it
                    // nothing else.
                    MyListEditScreenKt.MyListEditScreen(composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1330354908, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$1330354908.<anonymous> (ComposeActivity.kt:33)"
                        )
                    }
                    // Three leading arguments are given as null, null and 0, followed by 0 changed
                    // flags and a trailing 7.
                    MyListSelectScreenKt.MyListSelectScreen(null, null, 0, composer, 0, 7)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -442809607, changed, -1,
                            "io.drasavia.ui.compose.activity.ComposableSingletons\$ComposeActivityKt.lambda\$-442809607.<anonymous> (ComposeActivity.kt:34)"
                        )
                    }
                    MyListCommentScreenKt.MyListCommentScreen(composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            502574071, changed, -1,
                            "io.drasavia.ui.demo.videopager.ComposableSingletons\$VideoPagerActivityKt.lambda\$502574071.<anonymous> (VideoPagerActivity.kt:11)"
                        )
                    }
                    // Uses the same skip-and-trace wrapper as cases 7 to 15, around
                    // VideoPagerScreen.
                    VideoPagerScreens.VideoPagerScreen(composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Cases 17 to 22 forward to singleton lambdas in the same way as cases 5 and 6,
            // leaving skip decisions to the target.
            17 -> `ComposableSingletons$CoinExpireContentKt`.previewCoinExpireContent(p1 as Composer, p2 as Int)
            18 -> `ComposableSingletons$CoinInfoKt`.previewCoinInfo(p1 as Composer, p2 as Int)
            19 -> `ComposableSingletons$CoinsSortButtonKt`.previewCoinsSortButton(p1 as Composer, p2 as Int)
            20 -> `ComposableSingletons$CoinsSummaryKt`.previewCoinsSummary(p1 as Composer, p2 as Int)
            // Cases 21 and 22 reach two different entries of one singleton holder.
            21 -> `ComposableSingletons$SelectionDisplayKt`.renderAutoSelectionDisplay(p1 as Composer, p2 as Int)
            22 -> `ComposableSingletons$SelectionDisplayKt`.renderFixedSelectionDisplay(p1 as Composer, p2 as Int)
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -266697571, changed, -1,
                            "io.drasavia.ui.screens.inbox.gift.ComposableSingletons\$GiftSnackbarHostKt.lambda\$-266697571.<anonymous> (GiftSnackbarHost.kt:67)"
                        )
                    }
                    // The Android context is read from the composition local. Its instance decides
                    // whether the remembered click action below is rebuilt.
                    val context: Context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
                    val companion = Modifier.Companion
                    // This full-width modifier is the base of the card. The 8 dp gap below is used
                    // for both the outer padding and the corner radius.
                    val fillWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val gap = 8f
                    // Padding is applied before the background, so the 8 dp margin stays outside
                    // the coloured, rounded card area. Swapping the two calls would colour the
                    // margin as well.
                    val cardModifier = BackgroundKt.background_bw27NRU(
                        PaddingKt.padding_3ABfNKs(fillWidth, Dp.constructor_impl(gap)),
                        DesignTokens.colors(composer).cardBackground,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(gap))
                    )
                    // Remember the click action per context instance
                    val contextChanged = composer.changedInstance(context)
                    // On the first composition, rememberedValue returns Composer.Empty, and the
                    // check below treats that the same way as a changed context.
                    var clickAction = composer.rememberedValue()
                    // changedInstance compares by identity, so a new Context object rebuilds the
                    // action even if it is equal to the old one. Otherwise the stored action is
                    // reused across recompositions.
                    if (contextChanged || clickAction == Composer.Companion.getEmpty()) {
                        clickAction = ContextClickAction(context, 0)
                        composer.updateRememberedValue(clickAction)
                    }
                    // clickable is applied outside the 16 dp padding, so the whole card, padding
                    // included, responds to taps. The remembered action is cast to a no-argument
                    // function to serve as the click callback.
                    val boxModifier = PaddingKt.padding_3ABfNKs(
                        ClickableKt.`clickable_oSLSa3U$default`(
                            cardModifier, false, null, null, null, clickAction as () -> Unit, 15, null
                        ),
                        Dp.constructor_impl(16f)
                    )
                    val alignment = Alignment.Companion
                    // The Box uses top-start alignment and does not propagate minimum constraints.
                    // The Box, the Row and the Column each follow the same sequence: measure
                    // policy, key hash, locals, materialized modifier, node start, then updater
                    // writes.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val boxLocals = composer.getCurrentCompositionLocalMap()
                    val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                    val uiNode = ComposeUiNode.Companion
                    val boxConstructor = uiNode.getConstructor()
                    // Creating a layout node needs an applier. If there is none, invalidApplier is
                    // called before any node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // createNode runs only while the composer is inserting new content. On
                    // recomposition, useNode picks up the node already in place, so the layout
                    // node is not rebuilt.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(boxConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater writes apply to the node that was just created or reused, so they
                    // must come after the create-or-use step.
                    val boxUpdater = Updater.constructor_impl(composer)
                    val boxSetHash = SharedCallSequences.q(uiNode, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                    // The key-hash step runs only on insertion or when the stored value differs
                    // from the current composite key hash, so an unchanged node skips it.
                    if (boxUpdater.getInserting() || boxUpdater.rememberedValue() != boxKeyHash) {
                        SharedCallSequences.w(boxSetHash, boxKeyHash, boxUpdater, boxKeyHash)
                    }
                    // The materialized modifier is set on the node last, after the measure policy
                    // and the locals.
                    Updater.set_impl_2(boxUpdater, boxMaterialized, uiNode.getSetModifier())
                    val boxScope = BoxScopeInstance
                    val rowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val centerVertically = alignment.getCenterVertically()
                    val arrangement = Arrangement
                    // Row children are laid out from the start edge and centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocals = composer.getCurrentCompositionLocalMap()
                    val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val rowConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater.constructor_impl(composer)
                    val rowSetHash = SharedCallSequences.q(uiNode, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowKeyHash) {
                        SharedCallSequences.w(rowSetHash, rowKeyHash, rowUpdater, rowKeyHash)
                    }
                    Updater.set_impl_2(rowUpdater, rowMaterialized, uiNode.getSetModifier())
                    val rowScope = RowScopeInstance
                    // The leading picture is fixed at 76 by 60 dp and cropped to fill that box, so
                    // images with other aspect ratios are trimmed rather than letterboxed.
                    val painter = PainterResources_androidKt.painterResource(2131231398, composer, 0)
                    val crop = ContentScale.Companion.getCrop()
                    ImageKt.Image(
                        painter, null,
                        androidx.compose.ui.autofill.a_2.f(
                            SizeKt.height_3ABfNKs(
                                SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(76f)),
                                Dp.constructor_impl(60f)
                            ), 4
                        ),
                        null, crop, 0.0f, null, composer, 24624, 104
                    )
                    // Weight 1 makes the text column take all the row width left over after both
                    // images. Padding of 8 dp at the start and 6 dp at the end separates the text
                    // from them.
                    val textModifier = PaddingKt.`padding_qDBjuR0$default`(
                        RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null),
                        Dp.constructor_impl(gap), 0.0f, Dp.constructor_impl(6f), 0.0f, 10, null
                    )
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, textModifier)
                    val columnConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val columnSetHash = SharedCallSequences.q(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                        SharedCallSequences.w(columnSetHash, columnKeyHash, columnUpdater, columnKeyHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnMaterialized, uiNode.getSetModifier())
                    val columnScope = ColumnScopeInstance
                    // The title comes from a string resource. The first Text gets an emphasized
                    // copy of the body style at 18 sp.
                    val title = StringResources_androidKt.stringResource(2131952236, composer, 0)
                    val overflow = TextOverflow.Companion
                    // Overflow is set to ellipsis, so title text that does not fit is cut off with
                    // an ellipsis.
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                        overflow.getEllipsis_gIe3tQ8(), false, 1, 0, null,
                        TextStyles.withColorResource(
                            TextStyle.`copy_p1EtxEg$default`(
                                TextStyles.emphasized(DesignTokens.typography(composer).bodyText), 0L, 0L, null,
                                null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
                                TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16646143, null
                            ),
                            2131099840, composer
                        ),
                        composer, 0, 24960, 110590
                    )
                    // The second line uses the plain body style at the same 18 sp and the same
                    // colour resource, so only emphasis sets it apart from the title.
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(2131952235, composer, 0), null, 0L,
                        null, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis_gIe3tQ8(), false,
                        1, 0, null,
                        TextStyles.withColorResource(
                            TextStyle.`copy_p1EtxEg$default`(
                                DesignTokens.typography(composer).bodyText, 0L, 0L, null, null, null,
                                null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18),
                                null, null, null, 0, 0, null, 16646143, null
                            ),
                            2131099840, composer
                        ),
                        composer, 0, 24960, 110590
                    )
                    // endNode closes the column node, so the image that follows becomes a sibling
                    // of the column inside the row, placed after the text.
                    composer.endNode()
                    // The trailing image has no size modifier of its own. It is tinted with the
                    // same colour resource as both texts, so the icon and text colours change
                    // together.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(2131231263, composer, 0), null, null,
                        null, null, 0.0f,
                        ColorFilter.Companion.`tint_xETnrds$default`(
                            ColorFilter.Companion,
                            ColorResources_androidKt.colorResource(2131099840, composer, 0), 0, 2, null
                        ),
                        composer, 48, 60
                    )
                    if (androidx.compose.foundation.text.input.a_2.A(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping keeps this whole card group as stored, remembered click action
                    // included.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Cases 24 and 25 forward to two lambdas of one singleton holder, passing the composer
            // and flags through.
            24 -> `ComposableSingletons$MyListViewItemKt`.descriptionInputContent(p1 as Composer, p2 as Int)
            25 -> `ComposableSingletons$MyListViewItemKt`.titleInputContent(p1 as Composer, p2 as Int)
            // Cases 26 to 28 each pass a saver scope and a list state on to a different entry. The
            // three targets differ only in receiver and name.
            26 -> LazyListState.c(p1 as SaverScope, p2 as LazyListState)
            27 -> LazyListState.Companion.c(p1 as SaverScope, p2 as LazyListState)
            28 -> LazyListState.Companion.a(p1 as SaverScope, p2 as LazyListState)
            else -> LazyGridIntervalContent.e(p1 as LazyGridItemSpanScope, p2 as Int)
        }
    }
}

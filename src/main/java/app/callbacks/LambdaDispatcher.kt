/*
 * Routes many two-argument callbacks through one Function2. The integer kind picks the branch,
 * target and capture carry the values bound when the dispatcher is built, and p1 and p2 carry the
 * call-time arguments. Most branches cast all four values and forward them to one static function.
 * Several branches hold a composable body inline: they check the changed bits, optionally trace,
 * cache lambdas in composer slots keyed on instance changes, and call skipToGroupEnd when nothing
 * needs to run. Nothing ties kind to the field types at construction, so a mismatched pairing only
 * surfaces as a ClassCastException when invoke runs.
 */
package app.callbacks

import app.ui.gift.ContextClickAction
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.material.IconKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.material3.windowsizeclass.AndroidWindowSizeClass_androidKt
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.savedstate.serialization.SavedStateConfiguration
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.ogury.ad.internal.j4_2
import io.drasavia.model.LanguageModel
import io.drasavia.model.TimeLinePost
import io.drasavia.model.User
import io.drasavia.model.item.ChapterItem
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.comic.unlock.UnlockSingleMode
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.common.ComicPostItemKt
import io.drasavia.ui.community.timeline.TimelineActionFunction
import io.drasavia.ui.community.timeline.TimelineFragment
import io.drasavia.ui.community.timeline.TimelineScreenKt
import io.drasavia.ui.community.userpage.UserPageScreenKt
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRowKt
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.common.compose.CommonTopBarKt
import io.drasavia.ui.main.account.ComposeAccountViewKt
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.ui.menu.paging.MenuLambdaDispatcher
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.player.video.ComposeVideoPlayerKt
import io.drasavia.ui.player.video.VideoMuteState
import io.drasavia.ui.screens.home.HomeItemCallback
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.theme.HomeThemeSelectionView
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt
import io.drasavia.ui.search.SearchCallback
import io.drasavia.utils.compose.DrasaviaCenterTopAppBarKt
import io.drasavia.utils.database.entity.AdFileSavedData
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/**
 * Two-argument callback that selects its handler by [kind] and passes
 * [target] and [capture] along as the captured values.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
    val capture: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * The result is whatever the forwarded function returns, or Unit for the inline composable
     * branches. Any kind above 22, and any negative kind, falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // p1 must be a boxed Boolean and p2 a Uri; a null p2 fails the non-null cast before the
        // call.
        0 -> j4_2.a(
            target as j4_2,
            capture as com.ogury.ad.internal.c,
            p1 as Boolean,
            p2 as Uri
        )
        // Composable content branch: p1 is the Composer and p2 the changed-flags Int. Kinds 6, 8
        // to 12, 14, 18 and 21 use the same pairing.
        1 -> CustomScrollableTabRowKt.tabContent(
            target as UserPageTab,
            capture as Function1<UserPageTab, Unit>,
            p1 as Composer,
            p2 as Int
        )
        // The call-time arguments are swapped here: p2 goes in as the Context and p1 as the menu
        // builder scope, so callers must pass them in that order.
        2 -> TextFieldSelectionState_androidKt.e(
            target as TextFieldSelectionState,
            capture as CoroutineScope,
            p2 as Context,
            p1 as TextContextMenuBuilderScope
        )
        // Both call-time arguments must be Floats; target must be a Ref.FloatRef and capture the
        // lazy layout scroll scope.
        3 -> CarouselStateKt.a(target as Ref.FloatRef, capture as LazyLayoutScrollScope, p1 as Float, p2 as Float)
        // Only p1 is cast, to Int; p2 is forwarded as is, so any value, including null, reaches
        // the callee.
        4 -> ComposerKt.b(
            target as RememberManager,
            capture as SlotWriter,
            p1 as Int,
            p2
        )
        // The dialog view and chapter bound at construction come first, then the saved ad data and
        // a non-null String from the call.
        5 -> UnlockSingleMode.onAdFileSaved(
            target as UnlockDialogView,
            capture as ChapterItem,
            p1 as AdFileSavedData,
            p2 as String
        )
        6 -> ComicListDetailFragment.comicListContent(
            target as ComicListDetailFragment,
            capture as ComposeView,
            p1 as Composer,
            p2 as Int
        )
        // target may be any three-argument function; here p1 is a Boolean and p2 an Int, not a
        // Composer pair.
        7 -> ComicPostItemKt.onPostItemAction(
            target as Function3<*, *, *, *>,
            capture as TimeLinePost,
            p1 as Boolean,
            p2 as Int
        )
        8 -> TimelineFragment.timelineContent(
            target as TimelineFragment,
            capture as ComposeView,
            p1 as Composer,
            p2 as Int
        )
        9 -> TimelineScreenKt.timelineScreenContent(
            target as Function0<Unit>,
            capture as Function0<Unit>,
            p1 as Composer,
            p2 as Int
        )
        10 -> UserPageScreenKt.userPageContent(
            target as User,
            capture as Function0<Unit>,
            p1 as Composer,
            p2 as Int
        )
        11 -> ComposeAccountViewKt.coinDetailsContent(
            target as ColumnScopeInstance,
            capture as MutableState<Int>,
            p1 as Composer,
            p2 as Int
        )
        12 -> SignInFragment.createSignInScreen(
            target as SignInFragment,
            capture as SignInFragment.OnSignInListener,
            p1 as Composer,
            p2 as Int
        )
        // p2 is cast to a nullable Int, so null is accepted there, while p1 must be a non-null
        // Int.
        13 -> SettingsFragment.onLanguageSelected(target as LanguageModel, capture as SettingsFragment, p1 as Int, p2 as Int?)
        14 -> OnboardingActivity.renderOnboardingContent(
            target as OnboardingActivity,
            capture as State<Boolean>,
            p1 as Composer,
            p2 as Int
        )
        15 -> {
            val composer = p1 as Composer
            val intValue = p2 as Int
            val stable = ComposeVideoPlayerActivity.stable
            // Bits 0 and 1 of the changed Int equal to 2 mean the inputs are reported unchanged,
            // so the composer may skip. For example, intValue 3 gives 3 and 3 = 3, which is not 2,
            // so the body is requested; intValue 2 gives 2 and allows skipping.
            if (composer.shouldExecute((3 and intValue) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    // The trace start and the later trace end are both guarded by the same check,
                    // so they stay paired; removing one guard would unbalance the trace.
                    ComposerKt.traceEventStart(
                        471079584,
                        intValue,
                        -1,
                        "io.drasavia.ui.player.video.ComposeVideoPlayerActivity.onCreate.<anonymous> (ComposeVideoPlayerActivity.kt:81)"
                    )
                }
                val activity = target as ComposeVideoPlayerActivity
                // The window size class is computed from the activity each time this group
                // executes and then handed to the nested content below.
                val windowSizeClass: WindowSizeClass =
                    AndroidWindowSizeClass_androidKt.calculateWindowSizeClass(activity, composer, 0)
                // The nested content lambda is cached by rememberComposableLambda under a fixed
                // key and built from the captured ad data, the activity and the window size class.
                // Those values are fixed when the lambda is created.
                SurfaceKt.Surface_F_jzlyU(
                    null,
                    null,
                    ColorResources_androidKt.colorResource(2131099708, composer, 0),
                    0L,
                    null,
                    0.0f,
                    ComposableLambdaKt.rememberComposableLambda(
                        -1909134364,
                        true,
                        androidx.compose.foundation.lazy.staggeredgrid.b_2(
                            capture as AdFileSavedData,
                            14,
                            activity,
                            windowSizeClass
                        ),
                        composer,
                        54
                    ) as Function2<Composer, Int, Unit>,
                    composer,
                    1572864,
                    59
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping to the group end keeps the slot table aligned, so content composed
                // earlier is kept as it was.
                composer.skipToGroupEnd()
            }
            // Each inline branch ends with an explicit Unit so that invoke returns the same value
            // a composable lambda would.
            Unit
        }
        16 -> {
            val composer = p1 as Composer
            val intValue = p2 as Int
            if (composer.shouldExecute((3 and intValue) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        204725456,
                        intValue,
                        -1,
                        "io.drasavia.ui.player.video.VideoPlayerView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComposeVideoPlayer.kt:506)"
                    )
                }
                val muteState = target as VideoMuteState
                // The mute toggle is composed first, and the player volume is then synced from the
                // mute state on every execution of this group.
                ComposeVideoPlayerKt.muteToggle(muteState, composer, 0)
                val player: Player = capture as ExoPlayer
                // Volume is left untouched while the device itself is muted; otherwise a muted
                // state sets the player volume to 0.
                if (!player.isDeviceMuted) {
                    val deviceVolume = player.deviceVolume
                    // muted.value is cast to Boolean, so the state must hold a non-null Boolean
                    // when this group runs.
                    if (muteState.muted.value as Boolean) {
                        player.setVolume(0.0f)
                    } else {
                        player.setVolume(deviceVolume.toFloat())
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            val composer = p1 as Composer
            val intValue = p2 as Int
            if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        2126270695,
                        intValue,
                        -1,
                        "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous>.<anonymous>.<anonymous> (HomeComposeScreen.kt:358)"
                    )
                }
                val homeBannerState = target as HomeBannerState
                // The select action is cached in the next composer slot and rebuilt only when the
                // banner state instance changes or the slot is still empty. The capture state is
                // bound in at creation, so a new capture alone does not rebuild it.
                val changedInstance = composer.changedInstance(homeBannerState)
                var selectAction = composer.rememberedValue()
                if (changedInstance || selectAction === Composer.Companion_2.empty) {
                    selectAction = MenuLambdaDispatcher(3, homeBannerState, capture as MutableState<*>)
                    composer.updateRememberedValue(selectAction)
                }
                val function = selectAction as Function1<*, *>
                // A second slot is read right after the first. rememberedValue reads slots in call
                // order, so these two lookups must keep their order across recompositions.
                val changedInstance1 = composer.changedInstance(homeBannerState)
                var dismissAction = composer.rememberedValue()
                if (changedInstance1 || dismissAction === Composer.Companion_2.empty) {
                    dismissAction = HomeItemCallback(homeBannerState, 0)
                    composer.updateRememberedValue(dismissAction)
                }
                // A null modifier is passed, so the bottom sheet is given no modifier of its own.
                HomeThemeSelectionView.ThemeFilterBottomSheet(null, function, dismissAction as Function0<*>, composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18 -> MyListSelectScreenKt.myListSelectContent(
            target as Function0<Unit>,
            capture as Context,
            p1 as Composer,
            p2 as Int
        )
        19 -> {
            val composer = p1 as Composer
            val intValue = p2 as Int
            if (composer.shouldExecute((3 and intValue) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -624465568,
                        intValue,
                        -1,
                        "io.drasavia.ui.search.SearchComposeScreen.<anonymous> (SearchComposeScreen.kt:73)"
                    )
                }
                // Emits a Column layout node by hand. The measure policy, composite key hash,
                // local map and materialized modifier are all gathered before the node is opened.
                val companion: Modifier.Companion = Modifier.Companion_2
                val policy: MeasurePolicy =
                    ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.top, Alignment.Companion_2.start, composer, 0)
                val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val modifier: Modifier = ComposedModifierKt.materializeModifier(composer, companion)
                val companion1: ComposeUiNode.Companion = ComposeUiNode.Companion_2
                val constructor: Function0<ComposeUiNode> = companion1.constructor
                // Node emission requires an applier; without one, invalidApplier is called before
                // any node work starts.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new UI node is created from the constructor; on
                // recomposition the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val composer1: Composer = Updater.constructor_impl(composer)
                val function = androidx.compose.animation.SharedCallSequences.q(
                    companion1,
                    composer1,
                    policy,
                    composer1,
                    currentCompositionLocalMap
                )
                // The call taking the hash runs only when inserting or when the stored value
                // differs from the current hash, for example after this group's key path changes.
                if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                    androidx.compose.animation.SharedCallSequences.w(function, hashCode, composer1, hashCode)
                }
                // The materialized modifier is applied to the node through the updater after the
                // measure policy and locals are set.
                Updater.set_impl_2(composer1, modifier, companion1.setModifier)
                val columnScope = ColumnScopeInstance.INSTANCE
                // The title comes from the ObjectRef element cast to String, so the holder must
                // contain a non-null String whenever this group runs.
                val title = (target as Ref.ObjectRef<*>).element as String
                val context = capture as Context
                // The click action is rebuilt only when the Context instance differs from the last
                // composition or the slot is still empty.
                val changedInstance = composer.changedInstance(context)
                var clickAction = composer.rememberedValue()
                if (changedInstance || clickAction === Composer.Companion_2.empty) {
                    clickAction = ContextClickAction(context, 17)
                    composer.updateRememberedValue(clickAction)
                }
                CommonTopBarKt.CommonTopBar(title, null, 0L, null, clickAction as Function0<*>, composer, 0, 14)
                // endNode closes the node opened by startReusableNode. The top bar is emitted
                // between them and so becomes the column's child.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        20 -> {
            val composer = p1 as Composer
            val intValue = p2 as Int
            if (composer.shouldExecute((3 and intValue) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1203359325,
                        intValue,
                        -1,
                        "io.drasavia.ui.search.view.SearchField.<anonymous>.<anonymous> (SearchFieldView.kt:93)"
                    )
                }
                val state = target as MutableState<*>
                // With empty text, an empty replace group is opened and closed, so both branches
                // leave one group with its own key and no clear icon is emitted.
                if ((state.value as CharSequence).length == 0) {
                    composer.startReplaceGroup(-814313703)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-814246433)
                    // Each resource lookup is a composable call, so these must stay inside the
                    // replace group that was opened for the non-empty case.
                    val painter: Painter = PainterResources_androidKt.painterResource(2131231269, composer, 0)
                    val colorResource = ColorResources_androidKt.colorResource(2131099831, composer, 0)
                    val modifier: Modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28.0f))
                    // The state uses changed, an equality check, while the callback uses
                    // changedInstance. The clear action is rebuilt if either check reports a
                    // change or the slot is empty.
                    val changed = composer.changed(state)
                    val searchCallback = capture as SearchCallback
                    val invalid = changed or composer.changedInstance(searchCallback)
                    var clearAction = composer.rememberedValue()
                    if (invalid || clearAction === Composer.Companion_2.empty) {
                        clearAction = TimelineActionFunction(state, searchCallback, 26)
                        composer.updateRememberedValue(clearAction)
                    }
                    IconKt.Icon_ww6aTOc_3(
                        painter,
                        "",
                        ClickableKt.`clickable_oSLSa3U$default`(
                            modifier,
                            false,
                            null,
                            null,
                            null,
                            clearAction as Function0<*>,
                            15,
                            null
                        ),
                        colorResource,
                        composer,
                        48,
                        0
                    )
                    // This closes the group opened for the non-empty branch; each start needs
                    // exactly one matching end on every path.
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // target supplies the padding values and capture a three-argument function, which are
        // forwarded with the Composer and flags.
        21 -> DrasaviaCenterTopAppBarKt.centerTopAppBarContent(
            target as PaddingValues,
            capture as Function3<*, *, *, *>,
            p1 as Composer,
            p2 as Int
        )
        // target must be an array of coroutine contexts and capture an IntRef; p1 must be Unit and
        // p2 a context element.
        22 -> CombinedContext.b(
            target as Array<CoroutineContext>,
            capture as Ref.IntRef,
            p1 as Unit,
            p2 as CoroutineContext.Element
        )
        else -> {
            // Default branch: target must be a KSerializer, capture the saved-state configuration
            // and p1 the saver scope, while p2 is forwarded without a cast.
            val configuration = capture as SavedStateConfiguration
            val scope = p1 as SaverScope
            SerializableSaverKt.b(target as KSerializer<*>, configuration, scope, p2)
        }
    }
}

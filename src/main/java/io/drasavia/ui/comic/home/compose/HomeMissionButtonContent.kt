/*
 * Supplies the bodies of three composable lambdas from one class: invoke takes three untyped
 * arguments and dispatches on branch to a content info bottom sheet, the home screen body, or the
 * floating mission buttons. The constructors store the captured values in untyped fields, and each
 * branch casts those same fields to the types it needs, so one field means different things per
 * branch (scrollState is a PullRefreshState for the home body but a Ref.BooleanRef for the mission
 * buttons). The first constructor always sets branch 0; the second takes the branch from its
 * caller. The home body builds a pull-to-refresh list, floating buttons, cards and an optional
 * dialog, while the mission buttons pick their message and icon from remote config, daily state
 * and Config flags.
 */
package io.drasavia.ui.comic.home.compose

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.internal.ListContentLambda
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import dialog.CommonDialog
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.core.Config
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.common.compose.ListStateLambdas
import io.drasavia.ui.compose.ComposeActions
import io.drasavia.ui.compose.ComposeLambdas
import io.drasavia.ui.player.video.ClickActions
import io.drasavia.ui.screens.home.HomeCardList
import io.drasavia.ui.screens.home.items.HomeFloatingButtons
import io.drasavia.ui.screens.home.items.MissionButtonContent
import io.drasavia.ui.screens.home.model.HomeDailyState
import io.drasavia.ui.screens.home.model.HomeScreenModel
import io.drasavia.ui.screens.home.model.HomeScreenState
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableContent

/**
 * Shared body for three composable lambdas, selected by [branch]:
 * 0 = content info bottom sheet, 1 = home screen content, anything else = home mission buttons.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
class HomeMissionButtonContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixed at construction; 0 selects the bottom sheet, 1 the home body, and every other value
     * the mission buttons.
     */
    val branch: Int
    val context: Context
    /**
     * These fields are untyped so each slot can hold whatever its branch casts it to; if the
     * constructor arguments don't match the branch, the mismatch shows up as a ClassCastException
     * inside invoke, not at construction.
     */
    val scrollState: Any?
    val listState: Any?
    val coroutineScope: Any?
    val sheetState: Any?
    val onDismiss: Any?
    val isRefreshing: Any?
    val visibleFlag: Any?
    val launcher: Any?
    val onAction: Any?

    constructor(
            scrollState: ScrollState,
            listState: ContentItem,
            coroutineScope: CoroutineScope,
            sheetState: SheetState,
            onDismiss: () -> Unit,
            isRefreshing: String,
            visibleFlag: (String) -> Unit,
            launcher: () -> Unit,
            onAction: () -> Unit,
            context: Context) {
        branch = 0
        this.scrollState = scrollState
        this.listState = listState
        this.coroutineScope = coroutineScope
        this.sheetState = sheetState
        this.onDismiss = onDismiss
        this.isRefreshing = isRefreshing
        this.visibleFlag = visibleFlag
        this.launcher = launcher
        this.onAction = onAction
        this.context = context
    }

    /**
     * Callers must pass values of the types the chosen branch casts to: for branch 1,
     * coroutineScope is the section List and listState a LazyListState; for the mission buttons,
     * listState is a MutableState of HomeDailyState, scrollState and onDismiss are Ref.BooleanRef,
     * and launcher is an activity result launcher.
     */
    constructor(
            scrollState: Any?,
            listState: Any?,
            coroutineScope: Any?,
            sheetState: State<*>?,
            onDismiss: Any?,
            context: Context,
            launcher: Any?,
            onAction: MutableState<*>?,
            isRefreshing: Any?,
            visibleFlag: MutableState<*>?,
            branch: Int) {
        this.branch = branch
        this.scrollState = scrollState
        this.listState = listState
        this.coroutineScope = coroutineScope
        this.sheetState = sheetState
        this.onDismiss = onDismiss
        this.context = context
        this.launcher = launcher
        this.onAction = onAction
        this.isRefreshing = isRefreshing
        this.visibleFlag = visibleFlag
    }

    /**
     * p1 is the lambda's receiver or parameter (ColumnScope, PaddingValues or
     * AnimatedVisibilityScope, depending on branch); branch 0 returns whatever
     * ContentInfoBottomSheet returns, the other two return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        return when (branch) {
            0 -> {
                val columnItem = p1 as ColumnScope
                val i = p2 as Composer
                val j = p3 as Int
                with(columnItem) {
                    // The column scope is passed both as the receiver and again as an explicit
                    // argument, ahead of the composer and flags.
                    ContentInfoBottomSheet(
                            scrollState as ScrollState,
                            listState as ContentItem,
                            coroutineScope as CoroutineScope,
                            sheetState as SheetState,
                            onDismiss as () -> Unit,
                            isRefreshing as String,
                            visibleFlag as (String) -> Unit,
                            launcher as () -> Unit,
                            onAction as () -> Unit,
                            context,
                            this,
                            i,
                            j
                    )
                }
            }
            1 -> {
                val innerPadding = p1 as PaddingValues
                val i = p2 as Composer
                val j = p3 as Int
                // Composable lambdas are compiled to functions taking the composer and change flags.
                (homeScreenContent as (PaddingValues, Composer, Int) -> Unit)(innerPadding, i, j)
                Unit
            }
            else -> {
                val visibilityScope = p1 as AnimatedVisibilityScope
                val i = p2 as Composer
                val j = p3 as Int
                (missionButtonContent as (AnimatedVisibilityScope, Composer, Int) -> Unit)(visibilityScope, i, j)
                Unit
            }
        }
    }

    /**
     * Fills the scaffold content area: a Box that applies the inner padding, consumes those insets
     * so children don't apply them again, and handles pull-to-refresh gestures through
     * pullRefreshState.
     */
    private val homeScreenContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val pullRefreshState = scrollState as PullRefreshState
        Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding).consumeWindowInsets(innerPadding)
                        .semantics(properties = remember { ComposeLambdas(13) } as SemanticsPropertyReceiver.() -> Unit)
                        .pullRefresh(pullRefreshState)
        ) {
            // In this branch the fields hold home-screen objects: the section list, the daily
            // state, the screen model and the screen state.
            val sections = coroutineScope as List<*>
            val homeDailyState = sheetState as State<*>
            val homeModel = onDismiss as HomeScreenModel
            val homeState = onAction as MutableState<HomeScreenState>
            // Keyed on sections, daily state, model and context, so the list builder is rebuilt
            // only when one of them changes; homeState is not a key, so replacing only that object
            // reuses the old builder.
            val listContent = remember(sections, homeDailyState, homeModel, context) {
                ListContentLambda(sections, homeState, homeDailyState, homeModel, context, 3)
            }
            val state: LazyListState = listState as LazyListState
            LazyColumn(state = state, content = listContent as LazyListScope.() -> Unit)

            // Floating buttons appear only when no continue scheme is stored and at least one
            // daily feature is on; for example, bonus off and mission on still shows them, while a
            // non-empty continueScheme hides them whatever the flags say.
            val dailyEnabled = Config.enableDailyBonus || Config.enableDailyMission
            if (ContentPreference.continueScheme.isEmpty() && dailyEnabled) {
                val listAction = remember(state) { ListStateLambdas(state, 1) }
                val stateHolder = launcher as HomeSectionStateHolder
                val onClick = remember(stateHolder) { ComposeActions(stateHolder, 15) }
                HomeFloatingButtons.CheckHomeMissionButton(listAction as () -> Unit, onClick as () -> Unit)
            }

            // Both values are read from homeState.value, so this part recomposes when the screen
            // state is replaced; a null read-later count is shown as 0.
            val popups = homeState.value.result.data.popups
            val readLaterItemCount = homeState.value.result.data.readLaterItemCount
            HomeCardList(popups, readLaterItemCount ?: 0)

            // Composed after the list inside the Box so it draws above it, pinned to the top
            // centre, with its spinner driven by the isRefreshing flag.
            PullRefreshIndicator(
                    (isRefreshing as MutableState<Boolean>).value,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
            )

            val dialogVisible = visibleFlag as MutableState<Boolean>
            // The dialog exists only while this flag is true; once it turns false, the next
            // recomposition drops the dialog.
            if (dialogVisible.value) {
                CommonDialog(
                        false,
                        rememberComposableLambda(2126270695, true, ComposableContent(17, homeModel, dialogVisible))
                                as @Composable () -> Unit
                )
            }
        }
    }

    /**
     * Stacks two animated mission buttons and a pink toggle button at the end edge; the expanded
     * flag drives both buttons' visibility, and the same launcher and shown flags are shared with
     * the toggle's click handler.
     */
    private val missionButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.End) {
            // ObjectRefs let the bonus loop below overwrite the default strings, and the button
            // contents receive the holder rather than a fixed string.
            val homeMessage = Ref.ObjectRef<String>()
            homeMessage.element = stringResource(2131952465)
            val textMessage = Ref.ObjectRef<String>()
            textMessage.element = stringResource(2131951934)

            // The bonus message can replace the default text only when remote config targets home
            // daily and the daily bonus is enabled.
            if (RemoteConfigSet.isTargetHomeDaily && Config.enableDailyBonus) {
                val bonus = (listState as MutableState<HomeDailyState>).value.result.data.bonus
                if (bonus != null) {
                    val bonusMessage = RemoteConfigSet.homeDaily?.homeButton?.bonusMsg ?: ""
                    val nowEpochMillis = System.currentTimeMillis()
                    bonus.todayDailyBonus?.forEach { item ->
                        val start = item.startAt.time
                        // An item counts only while now lies inside its start and end times, both
                        // ends inclusive, and it is not completed.
                        if (nowEpochMillis <= item.endAt.time && start <= nowEpochMillis && item.completed.not()) {
                            // whole hours left until the bonus ends
                            val hoursLeft = (item.endAt.time - nowEpochMillis) / 3600000
                            val bonusHour = RemoteConfigSet.homeDaily?.homeButton?.bonusHour ?: 0
                            // For example, 5,400,000 ms left gives hoursLeft 1 after integer
                            // division; with bonusHour 2 the default text becomes bonusMessage,
                            // but with bonusHour 1 it does not. A missing bonusHour falls back to
                            // 0, and since the window check keeps hoursLeft at 0 or more, no
                            // replacement happens then; an empty bonusMessage also keeps the
                            // default.
                            if (hoursLeft < bonusHour && bonusMessage.isNotEmpty()) {
                                textMessage.element = bonusMessage
                            }
                        }
                    }
                }
            }

            // In this branch the fields hold the mission-button state: the expanded flag, the two
            // shown flags and the activity result launcher.
            val expanded = coroutineScope as MutableState<Boolean>
            val bonusShown = sheetState as MutableState<*>
            val missionShown = onAction as MutableState<*>
            val resultLauncher = launcher as ManagedActivityResultLauncher<*, *>

            // The first button carries homeMessage and uses the onDismiss flag; its visibility
            // comes from HomeFloatingButtons.isExpanded, and it slides and fades in over 600 ms
            // and out over 300 ms.
            AnimatedVisibility(
                    visible = HomeFloatingButtons.isExpanded(expanded),
                    modifier = Modifier.padding(end = 8.dp),
                    enter = slideInVertically(tween(600), remember { ComposeLambdas(16) } as (Int) -> Int) +
                            fadeIn(tween(600)),
                    exit = slideOutVertically(tween(300), remember { ComposeLambdas(16) } as (Int) -> Int) +
                            fadeOut(tween(300)),
                    content = rememberComposableLambda(
                            379960889,
                            true,
                            MissionButtonContent(expanded, bonusShown, homeMessage, onDismiss as Ref.BooleanRef, context, resultLauncher, 0)
                    ) as @Composable AnimatedVisibilityScope.() -> Unit
            )
            Spacer(modifier = Modifier.size(16.dp))

            // The second button carries textMessage, so it shows the bonus text when that replaced
            // the default; it reads expanded.value directly and uses the default animation timing.
            AnimatedVisibility(
                    visible = expanded.value,
                    modifier = Modifier.padding(end = 8.dp),
                    enter = slideInVertically(initialOffsetY = remember { ComposeLambdas(16) } as (Int) -> Int) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = remember { ComposeLambdas(16) } as (Int) -> Int) + fadeOut(),
                    content = rememberComposableLambda(
                            -1132360286,
                            true,
                            MissionButtonContent(expanded, missionShown, textMessage, isRefreshing as Ref.BooleanRef, context, resultLauncher, 1)
                    ) as @Composable AnimatedVisibilityScope.() -> Unit
            )
            Spacer(modifier = Modifier.size(16.dp))

            val missionCompleted = scrollState as Ref.BooleanRef
            // The completed flag wins first; otherwise the icon depends on whether daily missions
            // are enabled, so there are three possible icons.
            val iconRes: Int = if (missionCompleted.element) 2131231205
            else if (Config.enableDailyMission) 2131231204 else 2131231202
            // The click handler receives the completed flag, context, launcher, dialog flag, both
            // shown flags and the expanded flag, so a tap can change any of the state the buttons
            // above read.
            HomeFloatingButtons.PinkButton(
                    iconRes,
                    44,
                    68,
                    Color(0xFF8041FD),
                    Color(0xFF7C37D6),
                    6,
                    "Home Daily Rewards",
                    false,
                    ClickActions(missionCompleted, context, resultLauncher, visibleFlag as MutableState<*>, bonusShown, missionShown, expanded) as () -> Unit
            )
        }
    }
}

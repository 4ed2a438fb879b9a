/*
 * Routes every call of one three-argument function object to a body chosen by kind, which is fixed
 * when the object is built, and casts the two captured values and the three call arguments to the
 * types that body expects. Most bodies are composable content: first is a layout scope or padding,
 * second is the Composer and third is the changed bitmask. Other bodies are error callbacks taking
 * a code and a message, or coroutine cancellation handlers. A mismatch between kind and the
 * argument types fails only when the function is invoked, with a ClassCastException, and any kind
 * above 22 falls to the final span branch. The private searchResultBody below is the body that
 * kind 18 runs.
 */
package app.compose.lambda3

import android.app.Activity
import android.content.Context
import android.text.Spannable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.RouteSerializerKt
import app.ui.comiclist.RecommendComicListsData
import app.ui.gift.LimitCoinMission
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CommentsItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.model.item.ContentItem
import io.drasavia.network.base.ERROR
import io.drasavia.ui.comic.home.compose.contentHomeScreenItem
import io.drasavia.ui.comic.home.compose.contentInfoTagRow
import io.drasavia.ui.comment.history.CommentHistoryViewModel
import io.drasavia.ui.comment.history.ShowToastEvent
import io.drasavia.ui.community.comicListDetail.component.callBoxWithConstraintsContent
import io.drasavia.ui.community.comicListDetail.component.dropdownMenuContent
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.sortOptionsContent
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInFragment
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationContent
import io.drasavia.ui.menu.paging.MenuLambdaDispatcher
import io.drasavia.ui.screens.home.items.HomeBottomSNSView
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeErrorEvent
import io.drasavia.ui.screens.home.model.HomeSectionState
import io.drasavia.ui.screens.home.model.HomeSuccess
import io.drasavia.ui.screens.home.model.ResetTabCallback
import io.drasavia.ui.screens.mylist.comment.buildCommentColumn
import io.drasavia.ui.screens.mylist.comment.buildCommentRow
import io.drasavia.ui.screens.mylist.select.buildSelectScreen
import io.drasavia.ui.search.model.SearchResultState
import io.drasavia.ui.webview.WebViewFragment
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.a_2

/**
 * Three-argument lambda shared by several screens: [kind] selects the body,
 * [captured1] and [captured2] are the values it captured.
 */
class DispatchingLambda(val kind: Int, val captured1: Any?, val captured2: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 20 variant, the BufferedChannel branch, so that branch always receives a
     * Function1 as captured2 and any value as captured1.
     */
    constructor(captured1: Any?, captured2: Function1<*, *>) : this(20, captured1, captured2)

    /**
     * Returns whatever the selected call returns, and Unit from the branches that only cause
     * effects, so callers typed against Function3 work unchanged for every kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        when (kind) {
            // All five values pass straight through: the captured sort type and selection
            // callback, then the scope, composer and changed mask from the call.
            0 -> sortOptionsContent(
                coinSortType = captured1 as CoinSortType,
                onSelected = captured2 as (CoinSortType) -> Unit,
                column = first as ColumnScope,
                composer = second as Composer,
                changed = third as Int,
            )
            // Unlike most kinds, this one renders its content inline, so it does its own skip
            // check and tracing instead of leaving them to a called function.
            1 -> {
                val composer = second as Composer
                val changed = third as Int
                // The first flag is false only when bit 4 is set and bit 0 is clear: changed 16
                // gives 16 and allows skipping, while changed 17 gives 17 and forces execution.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Start and end are both guarded by the same check, so a trace section is
                    // either fully recorded or not recorded at all.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2078568459, changed, -1,
                            "io.drasavia.ui.screens.inbox.gift.GiftContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GiftContent.kt:83)",
                        )
                    }
                    // The campaign's icon URL, appeal text and point feed the mission row, and
                    // passing changed 0 gives it no stability hints, so it compares its own
                    // parameters.
                    val campaign = captured1 as LimitCoinCampaign
                    LimitCoinMission(
                        url = campaign.iconURL,
                        text = campaign.appealText,
                        point = campaign.point,
                        modifier = null,
                        callback = captured2 as () -> Unit,
                        composer = composer,
                        changed = 0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, jumping to the group end keeps the composer's
                    // position consistent with the previous composition.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The captured map and route builder are combined with the argument index, name and
            // NavType passed in on each call.
            2 -> RouteSerializerKt.a(
                captured1 as Map<*, *>,
                captured2 as RouteBuilder<*>,
                first as Int,
                second as String,
                third as NavType<*>,
            )
            3 -> contentHomeScreenItem(captured1 as ContentItem, captured2 as (Any?) -> Unit, first as LazyItemScope, second as Composer, third as Int)
            4 -> contentInfoTagRow(captured1 as List<String>, captured2 as (Any?) -> Unit, first as FlowRowScope, second as Composer, third as Int)
            // An error-style callback: second is a status code, third a message, and first is not
            // read.
            5 -> {
                val message = third as String
                val viewModel = captured1 as CommentHistoryViewModel
                if (message.isNotEmpty()) viewModel.eventFlow.tryEmit(ShowToastEvent(message))
                // A refresh is requested only for code 304 on a comment that is not liked. For
                // example, 304 on a liked comment still shows any toast but does not refresh.
                if (second == 304 && !(captured2 as CommentsItem).reaction.liked) {
                    // A fresh random UUID makes the trigger value differ from the previous one, so
                    // whatever observes it sees a change on every such call.
                    viewModel.refreshTrigger.value = UUID.randomUUID()
                }
                Unit
            }
            6 -> dropdownMenuContent(captured1 as () -> Unit, captured2 as () -> Unit, first as ColumnScope, second as Composer, third as Int)
            7 -> callBoxWithConstraintsContent(captured1 as RecommendComicListsData, captured2 as (String) -> Unit, first as BoxWithConstraintsScope, second as Composer, third as Int)
            8 -> (captured1 as SignInFragment).createSignInContent(captured2 as SignInFragment.SignInListener, first as PaddingValues, second as Composer, third as Int)
            // The roles are swapped here: the listener in captured2 is the receiver, and the
            // fragment in captured1 is its first argument.
            9 -> (captured2 as LegacyMemberSingInFragment.OnLegacyUserReactionListener).handleConvertError(captured1 as LegacyMemberSingInFragment, first as String, second as Int, third as String)
            // The two captured Boolean states are handed to the content as its state, in the order
            // they were captured.
            10 -> PersonalInformationContent(captured1 as MutableState<Boolean>, captured2 as MutableState<Boolean>, first as PaddingValues, second as Composer, third as Int)
            11 -> {
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            127552257, changed, -1,
                            "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeComposeScreen.kt:336)",
                        )
                    }
                    // Reading the state's value during composition ties this scope to that state,
                    // so a new HomeSuccess recomposes the SNS view with the new accounts.
                    val liveResponse = (captured2 as MutableState<HomeSuccess>).value.response.data
                    HomeBottomSNSView(captured1 as Context, liveResponse.officialSNSAccounts, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // Error callback: the code and message from the call, plus the captured label, are
                // written into the banner's section state.
                val flow = (captured1 as HomeBannerState).stateFlow as MutableStateFlow<HomeSectionState>
                // Retry until the update is applied to an unchanged value.
                do {
                    val oldValue = flow.value
                    // copy keeps every other field of the current section state. If another writer
                    // changes the flow between the read and compareAndSet, the set fails and the
                    // loop re-reads.
                    val newValue = oldValue.copy(
                        event = HomeErrorEvent(second as Int, third as String),
                        label = captured2 as String,
                    )
                    if (flow.compareAndSet(oldValue, newValue)) break
                } while (true)
                Unit
            }
            13 -> buildCommentColumn(captured1 as Activity, captured2 as MutableState<ContentItem>, first as ColumnScope, second as Composer, third as Int)
            14 -> buildCommentRow(
                captured1 as String,
                captured2 as TextStyle,
                first as RowScope,
                second as Composer,
                third as Int,
            )
            // first is itself composable content, passed down as a parameter rather than called
            // here.
            15 -> buildSelectScreen(captured1 as String, captured2 as () -> Unit, first as (Composer, Int) -> Unit, second as Composer, third as Int)
            // Kinds 16 and 17 share their reload rule and differ only in where a non-empty message
            // goes. A code equal to ERROR.RELOAD.code with an empty message only reloads.
            16 -> {
                val code = second as Int
                val message = third as String
                val viewModel = captured1 as ResetTabCallback
                if (ERROR.RELOAD.code == code) viewModel.reload()
                // Here the message is shown as a toast through the captured BoxScope receiver.
                if (message.isNotEmpty()) (captured2 as BoxScope).showToast(message)
                Unit
            }
            17 -> {
                val code = second as Int
                val message = third as String
                val viewModel = captured1 as ResetTabCallback
                if (ERROR.RELOAD.code == code) viewModel.reload()
                // Here the message is stored in a shared reference for the code that created it to
                // read later. Each non-empty message overwrites the previous one, and empty
                // messages leave it as it was.
                if (message.isNotEmpty()) (captured2 as Ref.ObjectRef<Any>).element = message
                Unit
            }
            // The padding comes from the call, while the state and editor text come from the
            // captured values.
            18 -> {
                // The body is a composable lambda; it is called with the composer passed in explicitly.
                (searchResultBody as (PaddingValues, SearchResultState, String, Composer, Int) -> Unit)(
                    first as PaddingValues,
                    captured1 as SearchResultState,
                    captured2 as String,
                    second as Composer,
                    third as Int,
                )
                Unit
            }
            // The fragment builds its web view content with the captured view model.
            19 -> (captured1 as WebViewFragment).createWebViewContent(captured2 as MainViewModel, first as PaddingValues, second as Composer, third as Int)
            // The element captured at construction and the Function1 are passed along with the
            // cancellation cause and context. second is forwarded uncast.
            20 -> BufferedChannel.c(captured2 as Function1<Any?, Unit>, captured1, first as Throwable, second, third as CoroutineContext)
            // Same argument shape as kind 20, with the mutex itself as the first captured value.
            21 -> MutexImpl.b(captured1 as MutexImpl, captured2, first as Throwable, second, third as CoroutineContext)
            22 -> {
                // Hand the lock back to the cancelled waiter's owner, then release it.
                MutexImpl.`getOwner$volatile$FU`().set(captured1 as MutexImpl, (captured2 as a_2).b)
                (captured1 as MutexImpl).unlock((captured2 as a_2).b)
                Unit
            }
            else -> SpannableExtensions_androidKt.a(
                captured1 as Spannable,
                captured2 as Function4<*, *, *, *, *>,
                first as SpanStyle,
                second as Int,
                third as Int,
            )
        }
}

/** Scaffold body of the search result screen: the found contents as a list on the base background. */
private val searchResultBody: @Composable (PaddingValues, SearchResultState, String) -> Unit =
    { innerPadding, state, editorText ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .fillMaxSize()
                .background(
                    color = colorResource(2131099707),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // When the response has no contents, the column stays empty and no list is built.
                val contents = state.response.data.contents
                if (contents != null) {
                    @Suppress("UNCHECKED_CAST")
                    LazyColumn(
                        content = remember(contents, editorText) {
                            // Remembering keyed on contents and editorText rebuilds the list
                            // content only when either one changes. Otherwise LazyColumn keeps
                            // receiving the same content instance.
                            MenuLambdaDispatcher(13, contents, editorText)
                        } as LazyListScope.() -> Unit,
                    )
                }
            }
        }
    }

/*
 * Maps an integer kind and a captured target onto one of many callbacks, so that one
 * three-argument function type can stand in for UI content, fragment handlers, route building and
 * state updates. invoke casts the target and the three arguments to whatever the chosen branch
 * needs, so each kind must be paired with matching argument types or a ClassCastException is
 * thrown. Composable branches either pass the scope, Composer and change flags on to an extension,
 * or build a receiver lambda that closes over the target and hand it to runContent. Any kind not
 * matched by 0 through 28 falls through to the comment-message binding.
 */
package app.compose.lambda2

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.databinding.ObservableArrayList
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.d
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import coil3.compose.AsyncImage
import contentlambdas.ContentLambdaDispatcher
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.AuthorItem
import io.drasavia.model.CommentsItem
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TimeLinePost
import io.drasavia.model.userIsAuthor
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.community.comicListDetail.component.callListCardContent
import io.drasavia.ui.community.timeline.TimelineFragment
import io.drasavia.ui.community.userpage.AccountInfo
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.community.userpage.component.renderTabItem
import io.drasavia.ui.compose.TextViewStartWithIcon
import io.drasavia.ui.main.account.drawButtonIcon
import io.drasavia.ui.main.account.mainAccountContent
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.ui.main.account.myaccount.sign.DeleteAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SimpleSignUpFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import io.drasavia.ui.menu.MenuAdapter
import io.drasavia.ui.menu.MenuFragment
import io.drasavia.ui.menu.MenuFragmentBase
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.readlater.ReadLaterItem
import io.drasavia.ui.screens.home.model.DailyBonusUiStateError
import io.drasavia.ui.screens.home.model.DailyMissionError
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeLoadError
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import io.drasavia.ui.screens.home.model.HomeStateHolder
import io.drasavia.ui.screens.home.model.HomeTabStateHolder
import io.drasavia.ui.screens.popup.mission.dailyBonusRowItemView
import io.drasavia.ui.search.model.SearchQueryState
import io.drasavia.ui.search.model.SearchResultState
import io.drasavia.ui.search.model.SearchStateOwner
import io.drasavia.ui.search.model.SearchStateSource
import io.drasavia.utils.Bindings
import io.drasavia.utils.compose.spaceConfig
import app.theme.DrasaviaThemeLocals
import util.ImageResources

/** Runs one of several lambda bodies, chosen by [kind], bound to [target]. */
class LambdaDispatcher(val target: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatch happens on every call rather than at construction, so an instance with a fixed kind
     * behaves the same way each time. The cast warnings are suppressed because generic casts such
     * as List<DailyBonusItem> cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // The when is an expression, so each branch must produce a value. Branches that only cause
        // side effects end with Unit to satisfy the Any? return type.
        return when (kind) {
            // Composable-forwarding branches pass arg2 and arg3 through unchanged, as the Composer
            // and the Int change flags that the called extension expects.
            0 -> (target as UserPageTab).renderTabItem(
                arg1 as TabIndicatorScope,
                arg2 as Composer,
                arg3 as Int
            )
            // Here the arguments are not Compose values but an Int, a String and a NavType, handed
            // to the route builder's d extension in that order.
            1 -> (target as RouteBuilder<*>).d(
                arg1 as Int,
                arg2 as String,
                arg3 as NavType<*>
            )
            // Handlers of this shape take the fragment first, followed by String, Int and String
            // taken from the three arguments in order.
            2 -> CommentReportFragment.onReportResult(
                target as CommentReportFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            // The lambda is created inside this call, so it captures the current target and is
            // rebuilt on every invoke.
            3 -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    val author = target as AuthorItem?
                    if (author != null) {
                        // Nothing is emitted when the author is null or when userIsAuthor()
                        // returns true, which leaves the lazy item empty.
                        if (!author.userIsAuthor()) {
                            // The vertical padding comes from spaceConfig with 32.dp and 40.dp,
                            // while the avatar size is fixed at 48.dp.
                            AccountInfo(
                                author.profileImageUrl,
                                author.nickname,
                                48.dp,
                                Modifier.padding(vertical = spaceConfig(32.dp, 40.dp))
                            )
                            // The divider colour is read from a colour resource id rather than a
                            // hard-coded Color.
                            HorizontalDivider(
                                Modifier.fillMaxWidth(),
                                color = colorResource(2131099841)
                            )
                        }
                    }
                }
                // In this branch arg1 must be the LazyItemScope receiver, arg2 the Composer and
                // arg3 the change flags.
                runContent(content, arg1, arg2, arg3)
            }
            // This follows the same forwarding pattern as kind 0, but the receiver is a
            // ColumnScope.
            4 -> (target as TimeLinePost).callListCardContent(
                arg1 as ColumnScope,
                arg2 as Composer,
                arg3 as Int
            )
            // Unlike the String, Int, String handlers, this callback takes a Boolean followed by
            // two Ints.
            5 -> TimelineFragment.onLikeToggled(
                target as TimelineFragment,
                arg1 as Boolean,
                arg2 as Int,
                arg3 as Int
            )
            // The painter itself is the receiver, and arg1 supplies a String.
            6 -> (target as Painter).drawButtonIcon(
                arg1 as String,
                arg2 as Composer,
                arg3 as Int
            )
            7 -> (target as ProfileViewModel).mainAccountContent(
                arg1 as PaddingValues,
                arg2 as Composer,
                arg3 as Int
            )
            // Kinds 8 to 12 each route to a different fragment's handler with the same String,
            // Int, String argument order. If the kind and target do not match, the cast fails
            // before the handler runs.
            8 -> MemberMyAccountFragment.onAccountError(
                target as MemberMyAccountFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            9 -> MemberRegisterEmailFragment.onRegisterError(
                target as MemberRegisterEmailFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            10 -> MemberRegisterMobileFragment.onMobileRegisterError(
                target as MemberRegisterMobileFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            11 -> FindPasswordFragment.onPasswordError(
                target as FindPasswordFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            12 -> DeleteAccountFragment.onDeleteError(
                target as DeleteAccountFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            // Kinds 13 and 15 render fragment content using PaddingValues taken from arg1, while
            // kind 14 between them uses the String, Int, String shape.
            13 -> SimpleSignUpFragment.renderSignUp(
                target as SimpleSignUpFragment,
                arg1 as PaddingValues,
                arg2 as Composer,
                arg3 as Int
            )
            14 -> SignInViewModel.onEmailSigninError(
                target as SignInViewModel,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            15 -> PurchaseCoinListFragment.renderScaffoldBody(
                target as PurchaseCoinListFragment,
                arg1 as PaddingValues,
                arg2 as Composer,
                arg3 as Int
            )
            // Refreshes the empty view of a menu list; arg1 to arg3 are not read.
            16 -> {
                val menu = target as MenuFragmentBase
                try {
                    val adapter = menu.adapter
                    if (adapter != null) {
                        // If items is null or has size 0, setVisible(true) is called; with three
                        // items, setVisible(false) is called. The check is skipped entirely when
                        // the adapter or emptyview is null.
                        val emptyView = menu.binding.emptyview
                        if (emptyView != null) {
                            // Show the empty view only when the list has no items
                            emptyView.setVisible((adapter.items?.size ?: 0) == 0)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception raised while reading the adapter or binding is printed and
                    // swallowed, so the branch still returns Unit.
                    e.printStackTrace()
                }
                Unit
            }
            17 -> MenuFragment.onMenuEvent(
                target as MenuFragment,
                arg1 as String,
                arg2 as Int,
                arg3 as String
            )
            // Calls contentItemSize with a literal 0 and discards its result, returning Unit
            // instead.
            18 -> {
                (target as MenuAdapter).contentItemSize(0)
                Unit
            }
            19 -> {
                // The result intent carries a single extra, isReceive set to false, packed through
                // a Bundle before being passed to setResult together with the result code.
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("isReceive", false)
                intent.putExtras(bundle)
                (target as ComposeVideoPlayerActivity).setResult(200, intent)
                Unit
            }
            20 -> {
                // Builds a read-later row: an 80 by 114 dp thumbnail box, a 16 dp gap, then a text
                // column that fills the remaining space.
                val content: @Composable ColumnScope.() -> Unit = {
                    val targetItem = target as ReadLaterItem
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        content = {
                            // Thumbnail Image with Original Icon if applicable
                            Box(
                                modifier = Modifier
                                    .width(80.dp)
                                    .height(114.dp)
                            ) {
                                // The image is cropped to fill the box, and the title serves as
                                // its content description. While it loads, a placeholder drawable
                                // obtained through ImageResources with the current composer is
                                // shown.
                                AsyncImage(
                                    model = targetItem.thumbnailUrl,
                                    contentDescription = targetItem.title,
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                    placeholder = ImageResources.imageResource(currentComposer, 2131231099),
                                )

                                // The badge is drawn after the image inside the same Box, so it
                                // sits on top of it at the top-start corner.
                                if (targetItem.isOriginal) {
                                    // Color.Unspecified as the tint keeps the drawable's own
                                    // colours.
                                    Icon(
                                        painter = painterResource(id = 2131231670),
                                        contentDescription = "Original",
                                        tint = Color.Unspecified,
                                        modifier = Modifier
                                            .align(Alignment.TopStart)
                                            .size(24.dp)
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.width(16.dp))

                            // Texts
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(vertical = 3.dp),
                                verticalArrangement = Arrangement.SpaceBetween,
                            ) {
                                // SpaceBetween on the outer column pushes this group of texts to
                                // the top and the remaining-time text to the bottom of the
                                // available height.
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    // An empty eventName omits the line entirely instead of
                                    // leaving a blank spaced row.
                                    if (targetItem.eventName.isNotEmpty()) {
                                        Text(
                                            text = targetItem.eventName,
                                            style = DrasaviaThemeLocals.LocalDrasaviaTypography.current.jpT11Regular,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            color = colorResource(2131099811)
                                        )
                                    }

                                    // The title is passed with the bold 14 style, followed by 2,
                                    // 2.dp and statusResId, in the positional order the helper
                                    // defines.
                                    TextViewStartWithIcon(
                                        targetItem.title,
                                        AppTheme.typography(currentComposer).jpT14Bold,
                                        2,
                                        2.dp,
                                        targetItem.statusResId
                                    )

                                    // The author name is cut to one line with an ellipsis.
                                    Text(
                                        text = targetItem.author,
                                        style = AppTheme.typography(currentComposer).jpT11Regular,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        color = colorResource(2131099829)
                                    )
                                }

                                // The remaining time has no maxLines or overflow setting, unlike
                                // the texts above it.
                                Text(
                                    text = targetItem.remainingTime,
                                    style = AppTheme.typography(currentComposer).jpT11Regular,
                                    color = colorResource(2131099829)
                                )
                            }
                        }
                    )
                }
                // Here arg1 must be a ColumnScope, because this content lambda's receiver is
                // ColumnScope.
                runContent(content, arg1, arg2, arg3)
            }
            // Wraps nested content in the theme composable, passing false as its first argument.
            21 -> {
                // The nested body is a ContentLambdaDispatcher with kind 23 over the same list,
                // remembered through rememberComposableLambda under a fixed integer key with
                // tracking set to true.
                val content: @Composable LazyItemScope.() -> Unit = {
                    val homeViewModel = target as ObservableArrayList<*>
                    DrasaviaThemeLocals.DrasaviaTheme(
                        false,
                        rememberComposableLambda(
                            1837722073,
                            true,
                            ContentLambdaDispatcher(homeViewModel, 23)
                        ) as @Composable () -> Unit
                    )
                }
                runContent(content, arg1, arg2, arg3)
            }
            // Kinds 22 to 25 write a new error object into the target's errorState, built from
            // arg2 as the Int and arg3 as the String; arg1 is not read.
            22 -> {
                (target as HomeFeedItem).errorState.value = DailyBonusUiStateError(arg2 as Int, arg3 as String)
                Unit
            }
            // This is the same pattern with a DailyMissionError on the state holder.
            23 -> {
                (target as HomeStateHolder).errorState.value = DailyMissionError(arg2 as Int, arg3 as String)
                Unit
            }
            // This is the same pattern with a HomeLoadError on the banner state.
            24 -> {
                (target as HomeBannerState).errorState.value = HomeLoadError(arg2 as Int, arg3 as String)
                Unit
            }
            // This is the same pattern again, storing a HomeTabStateHolder built from the Int and
            // String.
            25 -> {
                (target as HomeSectionStateHolder).errorState.value = HomeTabStateHolder(arg2 as Int, arg3 as String)
                Unit
            }
            // Lays out one horizontal row of daily bonus items, 10 dp apart, with 16 dp side
            // padding and 12 dp vertical padding.
            26 -> {
                val content: @Composable LazyItemScope.() -> Unit = {
                    val reactions = target as List<DailyBonusItem>
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The index is discarded, so items appear in list order. An empty list
                        // still produces the padded row, with no children.
                        reactions.forEachIndexed { _, item: DailyBonusItem -> dailyBonusRowItemView(item) }
                    }
                }
                // As with kind 3, arg1 must be a LazyItemScope for this receiver.
                runContent(content, arg1, arg2, arg3)
            }
            // Kinds 27 and 28 follow the same error-state pattern for search state, again ignoring
            // arg1.
            27 -> {
                (target as SearchStateSource).errorState.value = SearchQueryState(arg2 as Int, arg3 as String)
                Unit
            }
            // After this branch, any other kind, for example -1 or 29, reaches the else branch.
            // That branch passes the target as a CommentsItem, with String, Int and String, to
            // Bindings.showCommentMessage.
            28 -> {
                (target as SearchStateOwner).errorState.value = SearchResultState(arg2 as Int, arg3 as String)
                Unit
            }
            else -> Bindings.showCommentMessage(target as CommentsItem, arg1 as String, arg2 as Int, arg3 as String)
        }
    }

    // A composable receiver lambda compiles to a Function3 of scope, composer and change flags
    @Suppress("UNCHECKED_CAST")
    private fun <S> runContent(content: @Composable S.() -> Unit, scope: Any?, composer: Any?, changed: Any?): Any? =
        (content as Function3<S, Composer, Int, Any?>).invoke(scope as S, composer as Composer, changed as Int)
}

/*
 * Dispatches one callback type to one of thirty handlers, picking the branch by num and casting
 * the captured obj and data, plus the call argument p1, to the types that branch expects. Each
 * instance keeps a fixed num, so one object stands in for any (Any?) -> Any? callback. Most
 * branches forward all three values to a function defined elsewhere, while branches 10, 11, 15, 16
 * and 17 do their work inline and return Unit. Any num outside 0 to 28, including negatives, falls
 * through to the banner click branch.
 */
package io.drasavia.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.paging.compose.LazyPagingItems
import callbacks.CallCanceller
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ComponentAppbarBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar
import io.drasavia.ui.chapter.contentviewer.item.ComicViewTailLayout
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import io.drasavia.ui.comic.home.compose.onSheetHideFailure
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.comic.unlock.UnlockListItem
import io.drasavia.ui.comic.unlock.UnlockSingleMode
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.comment.history.ShowToastMessage
import io.drasavia.ui.comment.history.CommentHistoryViewModel
import io.drasavia.ui.community.comicListDetail.component.ActionDispatchLambda
import io.drasavia.ui.community.timeline.SortType
import io.drasavia.ui.community.timeline.onSortSelected
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.community.userpage.launchTabScroll
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.main.account.coinhistory.addPagingItems
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment
import io.drasavia.ui.main.account.myaccount.sign.DeleteAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInFragment
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyUserReactionListener
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcess
import io.drasavia.ui.main.account.setting.notice.noticeListItems
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.main.home.item.HomeBannerImageView

import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

// Shared one-argument callback; num selects the handler, obj and data are its captured values.
class ClickListener(val num: Int, val obj: Any?, val data: Any?) : (Any?) -> Any? {

    /**
     * The result is whatever the chosen handler returns; the inline branches end with Unit so that
     * every branch still yields a value for the Any? return type.
     */
    override fun invoke(p1: Any?): Any? {
        // All casts run before the handler is reached, so an instance built with a num whose obj,
        // data or p1 has a different type throws ClassCastException here instead of calling
        // anything.
        return when (num) {
            // A Ref.BooleanRef is a mutable holder passed by reference, so any change the handler
            // makes to its element is seen by whoever captured the same ref.
            0 -> ContentModel.clearFlagIfReadAfter(
                obj as Date,
                data as Ref.BooleanRef,
                p1 as Date
            )
            1 -> ComicViewMenuBottomBar.onCommentClick(
                obj as ComicViewMenuBottomBar,
                data as Context,
                p1 as LinearLayout
            )
            2 -> ComicViewMenuTopBar.onSubscribeClick(
                obj as ComicViewMenuTopBar,
                data as Context,
                p1 as ImageView
            )
            3 -> ComicViewTailLayout.goToNextChapter(
                obj as DetailModel,
                data as ComicViewTailLayout,
                p1 as TextView
            )
            4 -> ContentReportFragment.submitReport(
                obj as ContentReportFragment.ReportAdapter,
                data as ContentReportFragment,
                p1 as String
            )
            // Here data is itself a lambda, handed on together with the Throwable that arrives as
            // p1.
            5 -> onSheetHideFailure(
                obj as SheetState,
                data as () -> Unit,
                p1 as Throwable
            )
            6 -> UnlockDialogView.openSignupWithCoupon(
                obj as UnlockDialogView,
                data as Coupon,
                p1 as TextView
            )
            7 -> UnlockListItem.onCellClick(
                obj as ChapterItem,
                data as UnlockListItem,
                p1 as View
            )
            8 -> UnlockSingleMode.updateChapters(
                obj as UnlockDialogView,
                data as UnlockSingleMode,
                p1 as ContentModel
            )
            9 -> CommentReportFragment.submitReport(
                obj as CommentReportFragment.ReportAdapter,
                data as CommentReportFragment,
                p1 as String
            )
            // Case 10 ignores p1: it records the dislike for the comment id in the repository
            // first, then emits a toast event with tryEmit, which does not suspend and so can run
            // inside this plain callback.
            10 -> {
                val viewModel = obj as CommentHistoryViewModel
                val id = data as String
                viewModel.repository.setDislikeStatus(id)
                viewModel._eventFlow.tryEmit(ShowToastMessage())
                Unit
            }
            // Case 11 logs the tap before changing state, then sends the opposite of the current
            // liked flag, so a liked comment is sent false and an unliked one true, and repeated
            // taps toggle.
            11 -> {
                val item = obj as CommentsItem
                nclick(NClick.COMMENT_GOOD, item.contentId, item.chapterId, contentType = item.contentType)
                (data as CommentHistoryViewModel).repository.setLiked(item.id, !item.reaction.liked)
                Unit
            }
            12 -> onSortSelected(
                obj as (SortType) -> Unit,
                data as MutableState<Boolean>,
                p1 as SortType
            )
            13 -> UserPageFragment.openUserProfile(
                obj as ComposeView,
                data as State<Boolean>,
                p1 as String
            )
            14 -> launchTabScroll(
                obj as CoroutineScope,
                data as PagerState,
                p1 as UserPageTab
            )
            // The safe call evaluates its argument only when the receiver is present, so a null
            // obj skips both the call and the String cast of data, and Unit is still returned.
            15 -> {
                (obj as ((String) -> Unit)?)?.invoke(data as String)
                Unit
            }
            // Case 16 ignores p1; it sets the state to false at once, then passes 2000L and data
            // wrapped as ActionDispatchLambda branch 4 to delayed, so the lambda is not run here.
            16 -> {
                (obj as MutableState<Boolean>).value = false
                delayed(2000L, ActionDispatchLambda(data as () -> Unit, 4))
                Unit
            }
            // Case 17 ignores p1 and invokes the canceller before hiding the loading bubble; the
            // order keeps the cancel ahead of the UI change.
            17 -> {
                (obj as CallCanceller).invoke()
                BubbleHelper.hideLoading()
                Unit
            }
            // Both list branches, this one and case 27, take the LazyListScope as p1, so they are
            // meant to be invoked inside a lazy list builder.
            18 -> addPagingItems(
                obj as LazyPagingItems<*>,
                data as LazyPagingItems<*>,
                p1 as LazyListScope
            )
            19 -> MemberRegisterEmailFragment.submitVerifyEmail(
                obj as MemberRegisterEmailFragment,
                data as Ref.ObjectRef<*>,
                p1 as TextView
            )
            // The argument order is swapped compared with case 19: the Ref comes in as obj and the
            // fragment as data.
            20 -> MemberRegisterMobileFragment.showConsentResultAndFinish(
                obj as Ref.ObjectRef<*>,
                data as MemberRegisterMobileFragment,
                p1 as DefaultModel
            )
            21 -> DeleteAccountFragment.onDeleteClicked(
                obj as DeleteAccountFragment,
                data as ComponentAppbarBinding,
                p1 as String
            )
            22 -> SignUpFragment.onSignUpSuccess(
                obj as SignUpFragment,
                data as String,
                p1 as DefaultModel
            )
            23 -> LegacyUserReactionListener.handleConvertSuccess(
                obj as LegacyUserReactionListener,
                data as LegacyMemberSingInFragment,
                p1 as MemberModel
            )
            24 -> SignInViewModel.onSessionKeyLoaded(
                obj as SignInViewModel,
                data as SignInModel,
                p1 as SessionKeyModel
            )
            // Both obj and data are lambdas here, and p1 carries the AuthorizeUrlModel response
            // passed on with them.
            25 -> IdpProcess.onAuthorizeCheck(
                obj as () -> Unit,
                data as () -> Unit,
                p1 as AuthorizeUrlModel
            )
            26 -> IdpProcess.onSignUpResponse(
                obj as IdpProcess,
                data as () -> Unit,
                p1 as MemberModel
            )
            27 -> noticeListItems(
                obj as NoticeListModel,
                data as Ref.ObjectRef<*>,
                p1 as LazyListScope
            )
            // The Boolean p1 is the new checked value, passed with the scope and fragment the
            // handler needs.
            28 -> ViewerSettingFragment.onCheckedChange(
                obj as CoroutineScope,
                data as ViewerSettingFragment,
                p1 as Boolean
            )
            else -> HomeBannerImageView.onBannerClick(
                obj as ElementItem,
                data as FlexibleImageView,
                p1 as FlexibleImageView
            )
        }
    }
}

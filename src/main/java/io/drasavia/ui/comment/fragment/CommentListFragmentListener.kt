/*
 * Handles the user actions of a comment list: writing, liking, deleting, reporting, muting,
 * sorting and opening comments. Each handler does one of three things: starts another screen,
 * opens a confirmation dialog, or sends an API request whose success reloads the fragment's
 * comments, either the whole list or one position. Guests are sent to the AccountActivity sign-in
 * screen instead of the write-permission check or the report screen. hasPermission and
 * permissionMessage carry state between onChangeListener calls, and the sort order lives in
 * ContentPreference.currentSortCode.
 */
package io.drasavia.ui.comment.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CommentTextViewModel
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comment.CommentSortType
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.ToastHelper
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.utils.getContext
import io.drasavia.utils.getFormatViewCount
import java.lang.ref.WeakReference

class CommentListFragmentListener(private val fragment: CommentListFragment) :
        CommentListFragment.OnCommentListener {

    /**
     * Becomes true once a permission check returns code 0. While it is false, every
     * onChangeListener call from a signed-in user sends a new check.
     */
    var hasPermission = false
    /**
     * Holds the text of the last failed check: the server message when the code is not 0, or the
     * error message when the request fails. It is shown again on later calls once hasPermission is
     * true.
     */
    var permissionMessage: String? = null

    /**
     * A missing author turns into the string "null" through toString, so such a comment matches
     * only if the stored user id is that same string.
     */
    fun checkMyAccount(item: CommentsItem) = item.author?.userId.toString() == UserPreference.userId

    /**
     * Guests get the sign-in screen. Signed-in users get a permission check until one succeeds,
     * and after that only see any stored message.
     */
    override fun onChangeListener(content: Context, item: CommentTextViewModel) {
        val fragment = fragment
        if (UserPreference.isGuest()) {
            fragment.activity?.run {
                val bundle = bundleOf(Pair(AccountActivity.FRAGMENT_INTENT_KEY, "SIGNIN"), Pair(AccountActivity.IS_SHOW_WARRING_POPUP, true))
                // Opens sign-in for a result with request code 90. The bundle selects the SIGNIN
                // fragment and sets the IS_SHOW_WARRING_POPUP flag.
                startActivityForResult(Intent(this, AccountActivity::class.java).apply { putExtras(bundle) }, 90, null)
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
            }
        } else {
            if (!hasPermission) {
                val api =
                        Api.service.getCheckPermission(
                                item.contentType,
                                item.contentId,
                                item.chapterId
                        )
                // On success, code 0 grants permission and any other code stores the server
                // message and shows it in a dialog. On request failure the message is only stored,
                // with no dialog.
                api.sendWithMessage(
                        { data ->
                            if (data?.code == 0) {
                                hasPermission = true
                            } else {
                                permissionMessage = data?.message
                                permissionMessage?.run {
                                    // context!! requires the fragment to still be attached when
                                    // the response arrives, or it throws.
                                    CGDialog(fragment.context!!).set(
                                                "",
                                                this,
                                                getToStringFromRes(R.string.common_ok_button)
                                            ).show()
                                }
                            }
                        },
                        { message, _ ->
                            permissionMessage = message
                        }
                )
            } else {
                // Permission was already checked: show the stored message, if any
                permissionMessage?.let {
                    CGDialog(fragment.context!!, false).set("", it, "", "OK").show()
                }
            }
        }
    }

    /**
     * In "list" mode this opens a comment list of the clicked comment's author. In every other
     * mode it opens ContentActivity for the comment's content.
     */
    override fun onClickItem(content: Context, item: CommentsItem) {
        nclick(NClick.COMMENT_LIST, fragment.contentId, fragment.chapterId, contentType = fragment.contentType)
        if (fragment.fragmentType == "list") {
            // Your own comment opens as "history"; anyone else's opens as "author".
            val from = if (checkMyAccount(item)) "history" else "author"
            val contentType = item.contentType ?: fragment.contentType
            // If getBundle returns null, an empty Bundle is used, so the FRAGMENT extra below is
            // still set.
            val bundle = CommentListFragment.getBundle(
                "recent",
                from,
                item.author?.userId.toString(),
                item.author?.nickname.toString(),
                item.author?.profileImageUrl.toString(),
                contentType,
                107,
                1
            ) ?: Bundle()
            bundle.putString("FRAGMENT", CommentListFragment::class.java.canonicalName)
            // The intent starts from getContext() rather than the fragment's activity, and nothing
            // starts if the reference yields null.
            val reference = WeakReference(getContext())
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        } else {
            fragment.activity?.run {
                val intent = Intent(this, ContentActivity::class.java).apply {
                    putExtras(
                            bundleOf(
                                    "contentType" to item.contentType,
                                    "contentId" to item.contentId
                            )
                    )
                }
                startActivity(intent, null)
            }
        }
    }

    /**
     * Logs the mute click, then asks for confirmation. The mute itself is left to UserMuteAction,
     * which is passed as the dialog action.
     */
    override fun onUserMute(content: Context, item: CommentsItem, position: Int) {
        nclick(NClick.COMMENT_MUTE, fragment.contentId, fragment.chapterId, contentType = fragment.contentType)
        CGDialog(fragment.requireContext(), false).set(
            getToStringFromRes(R.string.content_dialog_block_username),
            getToStringFromRes(R.string.content_dialog_before_block_success),
            getToStringFromRes(R.string.common_content_delete_button),
            getToStringFromRes(R.string.common_cancel),
            UserMuteAction(item, fragment)
        ).setDisableCancel(false, false).show()
    }

    override fun onDelete(content: Context, item: CommentsItem, position: Int) {

        // "list" and "modal" fragments use their own content type; any other type uses the
        // comment's. For example, a "modal" fragment ignores item.contentType.
        val contentType = when (fragment.fragmentType) {
            "list", "modal" -> fragment.contentType
            else -> item.contentType
        }

        CGDialog(fragment.requireContext(), false).set(
            null,
            getToStringFromRes(R.string.comment_remove_dialog_text),
            getToStringFromRes(R.string.common_content_delete_button),
            getToStringFromRes(R.string.common_cancel),
            DeleteAction(
                contentType,
                item,
                this,
                fragment
            )
        ).setDisableCancel(false, false)
            .show()
    }

    override fun onGuestUserClick(content: Context) {
        val bundle = Bundle().apply {
            putString("SHEET_TITLE", getToStringFromRes(R.string.common_account_guest_popup_title))
            putString(
                    "SHEET_DESCRIPTION",
                    getToStringFromRes(R.string.common_account_guest_popup_sub_title)
            )
        }
        with(fragment) {
            // The sheet is stored on the fragment, which then holds the shown instance.
            signInRequestSheetDialog =
                    SignInRequestSheetDialog.newInstance(bundle)
            signInRequestSheetDialog!!.show(this)
        }
    }

    override fun onLike(content: Context, item: CommentsItem, position: Int) {
        // A comment that is already liked only gets a warning toast, and no request is sent.
        if (item.reaction.liked) {
            showToast(getToStringFromRes(R.string.comment_duplicate_like_warning_message), 0)
        } else {
            val contentType = when (fragment.fragmentType) {
                "list", "modal" -> fragment.contentType
                else -> item.contentType
            }

            // A null type is possible only outside "list" and "modal", when the comment has no
            // content type. It gives a generic error toast.
            if (contentType == null) {
                showToast(getToStringFromRes(R.string.common_toast_error))
            } else {
                val api = Api.service.postLikeComment(
                    contentType,
                    item.id
                )

                api.sendWithMessage(
                        {
                            // Only the liked row is refreshed, by position, instead of reloading
                            // the whole list.
                            fragment.commentReloadByPayload(position)
                        },
                        { message, _ ->
                            showToast(message)
                        }
                )
            }
        }
    }

    override fun onPost(
        content: Context,
        item: CommentTextViewModel,
        comment: String?
    ) {
        // A null comment does nothing. A successful post reloads the full list, and a failure
        // shows the message as a toast.
        if (comment != null) {

            val api = Api.service.postWriteComment(
                    item.contentType,
                    item.contentId,
                    item.chapterId,
                    comment
            )

            api.sendWithMessage(
                    {
                        fragment.commentReload()
                    },
                    { message, _ ->
                        comment.showToast(message)
                    }
            )
        }
    }

    override fun onReport(content: Context, item: CommentsItem, position: Int) {

        // Guests get the same sign-in route as in onChangeListener.
        if (UserPreference.isGuest()) {
            fragment.activity?.run {
                val bundle = bundleOf(Pair(AccountActivity.FRAGMENT_INTENT_KEY, "SIGNIN"), Pair(AccountActivity.IS_SHOW_WARRING_POPUP, true))
                startActivityForResult(Intent(this, AccountActivity::class.java).apply { putExtras(bundle) }, 90, null)
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
            }
        } else {
            // A comment the user has already reported does nothing on a second report.
            if (!item.reaction.reported) {
                val bundle = Bundle().apply {
                    putString(
                            "contentType",
                            item.contentType
                                    ?: fragment.contentType
                    )
                    putString("commentId", item.id)
                    putInt("position", position)
                    putString(
                            "FRAGMENT",
                            CommentReportFragment::class.java.canonicalName
                    )
                }
                // The report screen is started through EmptyActivity the same way onClickItem
                // opens a list.
                val reference = WeakReference(getContext())
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reference.get()?.startActivity(intent)
            }
        }
    }

    override fun setTotalCount(totalCount: Int) {
        // A count of 1500 shows as "(" + 1500.getFormatViewCount() + ")". If the app bar, binding
        // or view is null, nothing is set.
        fragment.commentAppBar?.mBinding?.commentCustomCount?.text =
                "(${totalCount.getFormatViewCount()})"
    }

    override fun onSort(content: Context) {

        // Toggles the order: "recent" becomes "likes", and any other value becomes "recent". The
        // analytics flag is "P" when switching to likes and "N" when switching to recent.
        if (ContentPreference.currentSortCode == "recent") {
            nclick(NClick.COMMENT_ORDER, fragment.contentId, fragment.chapterId, "P", fragment.contentType)
            ContentPreference.currentSortCode = "likes"
        } else {
            nclick(NClick.COMMENT_ORDER, fragment.contentId, fragment.chapterId, "N", fragment.contentType)
            ContentPreference.currentSortCode = "recent"
        }

        ToastHelper.show(content, 3, 0L)

        // valueOf needs CommentSortType constants named exactly "likes" and "recent", or it throws
        // IllegalArgumentException. postValue hands the label to the LiveData asynchronously.
        fragment.commentAppBar?.mBinding?.viewModel?.sortText?.postValue(
                CommentSortType.valueOf(
                        ContentPreference.currentSortCode
                ).label()
        )
        fragment.itemViewModel.apply {
            // Invalidating the current data source makes the paging library load the list again
            // after the sort change.
            itemPagedList?.value?.dataSource?.invalidate()
        }
    }
}

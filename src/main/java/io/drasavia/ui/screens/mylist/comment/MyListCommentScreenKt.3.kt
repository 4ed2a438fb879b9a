package io.drasavia.ui.screens.mylist.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.CommentsItem
import io.drasavia.model.StampItem
import io.drasavia.preferences.MyListPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.myaccount.AccountActivity

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun MyListCommentScreenBody(
    uiState: MyListCommentUiState,
    myListId: Int,
    activity: Activity?,
    model: MyListCommentViewModel,
    isGuest: Boolean,
    listState: State<*>,
    showReplyDialog: MutableState<Boolean>,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isPosting: MutableState<Boolean>,
    isPanelOpen: MutableState<Boolean>,
    commentText: MutableState<String>,
    stampSelected: MutableState<StampItem?>,
    loading: State<Boolean>,
    error: State<Boolean>,
) {
    // A guest passed in gets no preference flow; a failed preference read gives null, so the
    // snapshot state below is used instead.
    val isGuestFlow = remember(isGuest) {
        if (isGuest) null else runCatching { UserPreference.isGuestFlow() }.getOrNull()
    }
    val currentIsGuest = remember(isGuest) {
        // A failed read counts as a guest, so send and report go to sign-in rather than calling
        // the model.
        mutableStateOf(if (isGuest) true else runCatching { UserPreference.isGuest() }.getOrDefault(true))
    }
    // The preference flow is preferred so a sign-in made elsewhere updates this screen; the
    // snapshot stays fixed until isGuest changes.
    val isGuestState =
        isGuestFlow?.collectAsStateWithLifecycle() ?: currentIsGuest

    val showSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val pending = remember { mutableStateOf<CommentsItem?>(null) }

    val stampSet = model.stampSet.collectAsStateWithLifecycle()

    val ctx = LocalContext.current
    // Keyed on the guest value so the user id is read again once the guest status changes; it is
    // empty for guests or when the read fails.
    val ownerUserId = remember(isGuestState.value, isGuest) {
        if (isGuest) {
            ""
        } else {
            runCatching { UserPreference.getUserId() }.getOrNull().orEmpty()
        }
    }

    val reportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MyListCommentResultHandler(myListId, model)
    )

    // Runs again whenever the activity or list id changes; there is nothing to release on dispose.
    DisposableEffect(activity, myListId) {
        model.syncStampCache(activity)
        onDispose { }
    }

    Scaffold(
        topBar = {
            MyListCommentTopBar(uiState, activity, myListId, model)
        },
        containerColor = DrasaviaTheme.colors.background,
        bottomBar = {
                FragmentClickAction(
                    showReplyDialog,myListId,isGuestState,activity,model,keyboard,focusManager,ctx,isPosting,isPanelOpen,commentText,stampSelected,loading,error,stampSet,showSheet
                )
        }
    ) { padding ->
        MyListCommentScaffoldContent(uiState,model,ctx,myListId,ownerUserId,isGuestState,activity,reportLauncher,listState,pending)
    }

    // The sheet is composed only while showSheet is true, and dismissing it resets the flag.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState
        ) {
            MyListCommentBottomSheetContent(activity, showSheet)
        }
    }

    // Confirmation dialog for the comment waiting to be deleted
    val pendingItem = pending.value
    // A non-null pending item is what shows the dialog. handleDeleteRequest only sets it, and
    // dismissing clears it without deleting anything.
    if (pendingItem != null) {
        AlertDialog(
            onDismissRequest = { pending.value = null },
            confirmButton = {
                DeleteCommentConfirmButton(model, myListId, pendingItem, pending, ctx)
            },
            dismissButton = {
                DeleteCommentDismissButton(pending)
            },
            title = { DeleteCommentDialogTitle() },
            text = { DeleteCommentDialogText() },
        )
    }

}
private fun handleLike(ctx: Context, myListId: Int, model: MyListCommentViewModel, item: CommentsItem) {
    // An already liked comment gets a toast only, with no request and no click log.
    if (item.reaction.liked) {
        showToast(ctx, R.string.app_comment_like_already.toStringFromRes)
        return
    }
    nclick(NClick.OSHICOMIC_COMMENT_GOOD, keyword = myListId.toString())
    model.likeComment(myListId, item.id) { success, msg, code ->
        handleLikeResult(ctx, success, msg, code)
    }
}

private fun handleLikeResult(ctx: Context, success: Boolean, msg: String?, code: Int?) {
    if (success) {
        if (!msg.isNullOrBlank()) showToast(ctx, msg)
    } else {
        // A null or blank message falls back to the generic error text.
        showToast(ctx, msg?.ifBlank { ctx.getString(R.string.common_error_generic) } ?: ctx.getString(R.string.common_error_generic))
    }
}

private fun handleReport(
    activity: Activity?,
    ctx: Context,
    reportLauncher: ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    isGuestState: State<Boolean>,
    myListId: Int,
    item: CommentsItem,
    index: Int
) {
    // The guest check comes before the reported check, so guests go to sign-in even for comments
    // they already reported.
    if (isGuestState.value) {
        // Guests are sent to sign-in first
        if (activity != null) {
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true,
                )
            )
            activity.startActivityForResult(intent, 90, null)
            activity.overridePendingTransition(2130771980, 2130771982)
        }
        return
    }
    // Reporting an already reported comment does nothing, with no feedback.
    if (item.reaction.reported) return
    val reportParams = Bundle().apply {
        // A null contentType is sent as an empty string.
        putString("contentType", item.contentType ?: "")
        putString("commentId", item.id)
        putInt("position", index)
        // The list id is added only when positive, the same rule used for saving drafts.
        if (myListId > 0) {
            putInt("myListId", myListId)
        }
    }
    val intent = Intent(ctx, EmptyActivity::class.java).apply {
        putExtras(
            Bundle(reportParams).apply {
                putString("FRAGMENT", CommentReportFragment::class.java.canonicalName)
            },
        )
    }
    reportLauncher.launch(intent)
}

private fun handleDeleteRequest(pending: MutableState<CommentsItem?>, item: CommentsItem) {
    pending.value = item
}

private fun handleSend(
    activity: Activity?,
    model: MyListCommentViewModel,
    myListId: Int,
    isGuestState: State<Boolean>,
    stampSelected: MutableState<StampItem?>,
    isPosting: MutableState<Boolean>,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    ctx: Context,
    isPanelOpen: MutableState<Boolean>,
    commentText: MutableState<String>,
    message: String
) {
    // The text is trimmed before posting; the guest branch never uses it.
    val trimmed = message.trim()
    if (isGuestState.value) {
        // Guests are sent to sign-in first
        if (activity != null) {
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true,
                )
            )
            activity.startActivityForResult(intent, 90, null)
            activity.overridePendingTransition(2130771980, 2130771982)
        }
        return
    }
    model.postComment(
        myId = myListId,
        comment = trimmed,
        selectedStamp = stampSelected.value,
        isPosting = isPosting.value,
    ) { success, msg, _ ->
        handleSendResult(
            success,
            msg,
            keyboard,
            focusManager,
            ctx,
            stampSelected,
            isPosting,
            isPanelOpen,
            myListId,
            commentText
        )
    }
}

private fun handleSendResult(
    success: Boolean,
    msg: String?,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    ctx: Context,
    stampSelected: MutableState<StampItem?>,
    isPosting: MutableState<Boolean>,
    isPanelOpen: MutableState<Boolean>,
    myListId: Int,
    commentText: MutableState<String>
) {
    // On failure the stamp, text and open panel are left as they are so the user can retry.
    if (success) {
        stampSelected.value = null
        isPosting.value = false
        isPanelOpen.value = false
        keyboard?.hide()
        focusManager.clearFocus()
        // Clearing through this helper also overwrites the saved draft with an empty string.
        MyListCommentScreen_handleCommentChange(myListId, commentText, "")
        if (!msg.isNullOrBlank()) showToast(ctx, msg)
    } else {
        showToast(ctx, msg?.ifBlank { ctx.getString(R.string.common_error_generic) } ?: ctx.getString(R.string.common_error_generic))
    }
}

internal fun MyListCommentScreen_handleCommentChange(myListId: Int, commentText: MutableState<String>, value: String) {
    commentText.value = value
    // For a non-positive id only the text on screen changes and no draft is stored.
    if (myListId > 0) {
        MyListPreference.saveCommentDraft(myListId, value)
    }
}

package io.drasavia.ui.screens.mylist.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CommentsItem
import io.drasavia.model.Stamp
import io.drasavia.model.StampItem
import io.drasavia.ui.common.compose.SelectedStampPreview
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.collections.immutable.toImmutableList

// 削除確認ダイアログの外側タップで閉じる。
private fun dismissDeleteDialog(deleteTarget: MutableState<CommentsItem?>) {
    setDeleteTarget(deleteTarget, null)
}

@Composable
private fun DeleteConfirmButton(
    model: MyListCommentViewModel,
    listId: Int,
    item: CommentsItem,
    context: Context,
    deleteTarget: MutableState<CommentsItem?>,
) {
    TextButton(
        onClick = { confirmDelete(model, listId, item, deleteTarget, context) },
        colors = ButtonDefaults.textButtonColors(contentColor = DrasaviaTheme.colors.primary),
    ) {
        Text(text = stringResource(android.R.string.ok))
    }
}

private fun confirmDelete(
    model: MyListCommentViewModel,
    listId: Int,
    item: CommentsItem,
    deleteTarget: MutableState<CommentsItem?>,
    context: Context,
) {
    // The target is cleared before the request starts, so the dialog closes at once whatever the
    // result.
    setDeleteTarget(deleteTarget, null)
    model.deleteComment(listId, item.id) { success, message, code ->
        showDeleteResult(context, success, message, code)
    }
}

// サーバーからのメッセージが空の場合は既定の文言でトーストを出す。
private fun showDeleteResult(context: Context, success: Boolean, message: String?, code: Int?) {
    // A null or blank server message falls back to a fixed string resource, chosen by whether the
    // delete succeeded.
    val text = if (success) {
        message?.takeIf { it.isNotBlank() } ?: context.getString(2131951867)
    } else {
        message?.takeIf { it.isNotBlank() } ?: context.getString(2131952972)
    }
    context.showToast(text, 0)
}

@Composable
private fun DeleteCancelButton(deleteTarget: MutableState<CommentsItem?>) {
    TextButton(
        onClick = { cancelDelete(deleteTarget) },
        colors = ButtonDefaults.textButtonColors(contentColor = DrasaviaTheme.colors.primary),
    ) {
        Text(text = stringResource(android.R.string.cancel))
    }
}

private fun cancelDelete(deleteTarget: MutableState<CommentsItem?>) {
    setDeleteTarget(deleteTarget, null)
}

private fun isPosting(state: State<Boolean>): Boolean = state.value

private fun isMenuVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

private fun getDeleteTarget(state: MutableState<CommentsItem?>): CommentsItem? = state.value

/**
 * A null target means no delete dialog is open. Confirm, cancel and outside-tap dismissal all
 * reset it this way.
 */
private fun setDeleteTarget(state: MutableState<CommentsItem?>, item: CommentsItem?) {
    state.value = item
}

private fun getStamps(state: State<List<Stamp>>): List<Stamp> = state.value

// 通報画面から戻ったとき、別リストの結果でなければ対象コメントを通報済みにする。
private fun handleReportResult(listId: Int, model: MyListCommentViewModel, result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        val data: Intent? = result.data
        // This is null when the result carries no data, and it is passed on as is.
        val reportedCommentId = data?.getStringExtra("extra_reported_comment_id")
        val reportedPosition = data?.getIntExtra("extra_reported_comment_position", -1)
        val reportedMyListId = data?.getIntExtra("extra_reported_mylist_id", -1)
        // A negative position, including the -1 default when the extra is absent, becomes null, so
        // markCommentReported gets no position.
        val position = if (reportedPosition != null && reportedPosition >= 0) reportedPosition else null
        // A missing or non-positive list id in the result counts as this screen's list. Only a
        // positive id that differs from listId skips the update.
        if (reportedMyListId == null || reportedMyListId <= 0 || reportedMyListId == listId) {
            model.markCommentReported(reportedCommentId, position)
        }
    }
}

private fun DisposableEffectScope.registerReloadReceiver(
    activity: Activity?,
    listId: Int,
    model: MyListCommentViewModel,
): DisposableEffectResult {
    // The lambda is held in a local so that onDispose removes the same instance that was added.
    // Otherwise receivers would pile up across recompositions.
    val receiver: (Int) -> Unit = { value -> reloadComments(listId, model, value) }
    activity?.addEventReceiver("COMMENT_RELOAD", receiver)
    return onDispose {
        activity?.removeEventReceiver("COMMENT_RELOAD", receiver)
    }
}

private fun reloadComments(listId: Int, model: MyListCommentViewModel, value: Int) {
    // The event value is ignored. A positive listId reloads that list from the start, and any
    // other id falls back to retry().
    if (listId > 0) {
        model.loadComments(listId, true)
    } else {
        model.retry()
    }
}

@Composable
private fun MyListCommentTopBar(
    state: MyListCommentUiState,
    activity: Activity?,
    listId: Int,
    model: MyListCommentViewModel,
) {
    CommentAppBar(
        state.totalCount,
        { finishActivity(activity) },
        state.sort.sortLabelRes,
        { toggleCommentSort(state, listId, model) },
    )
}

private fun finishActivity(activity: Activity?) {
    activity?.finish()
}

private fun toggleCommentSort(state: MyListCommentUiState, listId: Int, model: MyListCommentViewModel) {
    // The analytics parameter names the sort being switched to. It is computed before toggleSort
    // changes the state.
    val sort = nextSort(state.sort)
    val myListId: Int? = if (listId <= 0) null else listId
    // A listId of zero or below adds no list parameter. For example, listId 5 gives "listId=5&"
    // plus the sort type, and listId 0 gives only the sort type.
    val params = listOfNotNull(myListId?.let { "listId=$it" }, sort.type).joinToString("&")
    nclick(NClick.OSHICOMIC_COMMENT_ORDER, keyword = params)
    model.toggleSort()
}

@Composable
private fun MyListCommentBottomContent(
    inputText: MutableState<String>,
    listId: Int,
    isPostingState: State<Boolean>,
    activity: Activity?,
    model: MyListCommentViewModel,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context,
    selectedStamp: MutableState<StampItem?>,
    isInputActive: MutableState<Boolean>,
    isStampSheetVisible: MutableState<Boolean>,
    noticeText: MutableState<String>,
    displayName: State<String>,
    stampItems: State<List<StampItem>>,
    stamps: State<List<Stamp>>,
    isGuideVisible: MutableState<Boolean>,
) {
    Column {
        val stamp = selectedStamp.value
        // The preview is shown only while a stamp is selected. Clearing or sending the stamp
        // removes it.
        if (stamp != null) {
            SelectedStampPreview(
                stamp.imageUrl,
                { clearSelectedStamp(selectedStamp) },
                {
                    sendSelectedStamp(
                        selectedStamp, activity, model, listId, isPostingState, isInputActive,
                        keyboardController, focusManager, context, isStampSheetVisible, inputText,
                    )
                },
            )
        }
        CommentBottomBar(
            inputText.value,
            selectedStamp.value != null,
            2131952538,
            noticeText.value,
            displayName.value,
            stampItems.value.toImmutableList(),
            getStamps(stamps).toImmutableList(),
            isInputActive.value,
            isStampSheetVisible.value,
            { visible -> isStampSheetVisible.value = visible },
            { text -> inputText.value = text },
            { text ->
                sendComment(
                    text, selectedStamp, activity, model, listId, isPostingState, isInputActive,
                    keyboardController, focusManager, context, isStampSheetVisible, inputText,
                )
            },
            { openLogin(activity) },
            !isPosting(isPostingState),
            { isGuideVisible.value = false },
            { model.loadComments(listId, false) },
            { noticeText.value = "" },
            { value -> onStampTabSelected(model, value) },
            { isInputActive.value = false },
            { item -> selectedStamp.value = item },
            {},
        )
    }
}

private fun clearSelectedStamp(selectedStamp: MutableState<StampItem?>) {
    selectedStamp.value = null
}

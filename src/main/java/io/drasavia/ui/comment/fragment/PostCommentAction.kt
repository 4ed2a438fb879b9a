/*
 * Runs on a successful post: logs it, switches the shared sort code to "recent", shows that sort's
 * name in the app bar and reloads the paged list. Then, on an IO coroutine, it deletes the saved
 * draft, clears the input, hides the keyboard and restores the earlier sort code.
 */
package io.drasavia.ui.comment.fragment

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.hideKeyboard
import io.drasavia.model.DefaultModel
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comment.CommentSortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * After a comment was posted: reloads the list sorted by "recent",
 * clears the saved draft and the input, then restores the previous sort code.
 */
internal class PostCommentAction(
        private val fragment: CommentListFragment
) : (DefaultModel) -> Unit {
    override fun invoke(item: DefaultModel) {
        nclick(NClick.COMMENT_POST, contentId = fragment.contentId
            ,chapterId = fragment.chapterId
            ,contentType = fragment.contentType)
        // Kept so the coroutine can write it back at the end.
        val currentOrder = ContentPreference.currentSortCode
        ContentPreference.currentSortCode = "recent"
        fragment.commentAppBar
            ?.mBinding
            ?.viewModel
            ?.sortText
            ?.postValue(CommentSortType.valueOf(ContentPreference.currentSortCode).displayName())

        // Invalidating the data source makes the paged list load again; if the list has no value
        // yet, the chain does nothing.
        fragment.itemViewModel.itemPagedList?.value?.dataSource?.invalidate()
        GlobalScope.launch(Dispatchers.IO){
            DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao().delete(
                userId = UserPreference.userId
                ,contentType = fragment.contentType
                ,contentId = fragment.contentId
                ,chapterId = fragment.chapterId
                ,languageCode = AppPreference.languageCode
            )
            fragment.viewDataBinding.viewModel?.inputText?.postValue("")
            fragment.viewDataBinding.commentEditText.hideKeyboard()
            // Restored only after the draft delete has finished on the IO thread.
            ContentPreference.currentSortCode = currentOrder
        }
    }
}

/*
 * Holds the comment box's UI state as LiveData. A text watcher refreshes the character counter,
 * the over-limit flag and the post-enabled flag on every change.
 */
package io.drasavia.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.SimpleTextWatcher

class CommentTextViewModel(var contentType: String, var contentId: Int, var chapterId: Int, var isList: Boolean) : ViewModel() {

    companion object {
        const val maxCommentLength = 400
    }

    val inputText = MutableLiveData<String>()
    /**
     * The start text repeats maxCommentLength literally, so changing the constant leaves it stale
     * until the first edit.
     */
    val limitText = MutableLiveData("0/400")
    var isLimitTextView = MutableLiveData<Boolean>()
    var marginBottom = MutableLiveData(true)
    val isShowGuidelines = MutableLiveData(false)
    var isCanPost = MutableLiveData(false)
    var overLimitStringLength = MutableLiveData(false)
    var isGuest = MutableLiveData(UserPreference.isGuest())

    /**
     * postValue lets the watcher run off the main thread, and the values are applied
     * asynchronously. A null text changes nothing.
     */
    var commentWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(value: String?) {
            value?.let {
                isLimitTextView.postValue(true)
                marginBottom.postValue(true)
                // For example, 401 characters set the over-limit flag, yet isCanPost stays true
                // for any non-empty text.
                overLimitStringLength.postValue(value.length > maxCommentLength)
                limitText.postValue("${value.length}/$maxCommentLength")
                isCanPost.postValue(value.isNotEmpty())
            }
        }
    }
}

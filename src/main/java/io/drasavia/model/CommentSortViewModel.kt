/*
 * Exposes the display text of the current comment sort as LiveData, set once when the model is
 * built from the stored sort code.
 */
package io.drasavia.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.CommentSortType

class CommentSortViewModel : ViewModel() {
    private var _sortText: MutableLiveData<String> = MutableLiveData()
    var sortText: MutableLiveData<String> = _sortText

    init {
        // valueOf throws if the stored code matches no CommentSortType constant name.
        _sortText.value = CommentSortType.valueOf(ContentPreference.currentSortCode).formatText
    }
}

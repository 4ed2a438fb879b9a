/*
 * Builds ComingPushViewModel with a fixed content type and id and ignores modelClass; the
 * unchecked cast means the requested class is not verified here.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComingPushViewModelFactory(val contentType: String, val contentId: Int) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ComingPushViewModel(contentType, contentId) as T
    }
}

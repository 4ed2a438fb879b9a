/*
 * Builds a ComingViewModel from its content type, id and sales type, whatever model class is
 * requested; the sales type defaults to product.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComingViewModelFactory(
    val contentType: String,
    val contentId: Int,
    val chapterFileSalesType: String = "product"
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ComingViewModel(contentType, contentId, chapterFileSalesType) as T
    }
}

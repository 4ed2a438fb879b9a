/*
 * Copies the chapter from a loaded DetailModel into the shared chapter state each time the
 * function is invoked.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.runtime.MutableState
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ChapterItem

class DetailChapterUpdater(
    private val chapterItem: MutableState<ChapterItem?>,
) : (DetailModel) -> Unit {
    override fun invoke(model: DetailModel) {
        chapterItem.value = model.data.chapter
    }
}

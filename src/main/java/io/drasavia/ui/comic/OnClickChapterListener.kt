/*
 * Declares a callback that receives the chapter item of a tapped row.
 */
package io.drasavia.ui.comic

import io.drasavia.model.item.ChapterItem

interface OnClickChapterListener {
    fun onClickChapter(chapterItem: ChapterItem)
}

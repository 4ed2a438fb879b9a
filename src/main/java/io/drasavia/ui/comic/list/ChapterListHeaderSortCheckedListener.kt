/*
 * Forwards sort toggles in the chapter list header to the header listener through onSortChange.
 */
package io.drasavia.ui.comic.list

import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.ContentActivity
import jp.drasavia.R

class ChapterListHeaderSortCheckedListener(
    val thisApply: View,
    val header: ChapterListHeader,
    val contentItemInlined: ContentItem,
    val headerListenerInlined: ContentActivity.OnHeaderListener,
    val bannerItemInlined: List<*>,
    val promotionItemInlined: List<*>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        // The state is read from the chapter_sort toggle found inside thisApply rather than from
        // the checked parameter; the two match only when this listener is attached to that same
        // toggle.
        headerListenerInlined.onSortChange(thisApply.findViewById<ToggleButton>(R.id.chapter_sort).isChecked)
    }
}

/*
 * Callback that receives the clicked view, its Navi (which may be null) and its position.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import io.drasavia.epub.BaseEpubDatas

interface OnItemClickListener<T> {

    fun onItemClicked(view: View, locator: BaseEpubDatas.Navi?, position: Int)
}

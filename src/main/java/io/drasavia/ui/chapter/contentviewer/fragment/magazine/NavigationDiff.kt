/*
 * Tells DiffUtil how to match (Int, Navi) pairs when the table-of-contents list is replaced. Both
 * the identity check and the content check compare the Int and the Navi by equals.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.recyclerview.widget.DiffUtil
import io.drasavia.epub.BaseEpubDatas

internal class NavigationDiff : DiffUtil.ItemCallback<Pair<Int, BaseEpubDatas.Navi>>() {

    override fun areItemsTheSame(
        oldItem: Pair<Int, BaseEpubDatas.Navi>,
        newItem: Pair<Int, BaseEpubDatas.Navi>
    ): Boolean = oldItem.first == newItem.first && oldItem.second == newItem.second

    /**
     * This is the same test as areItemsTheSame, so a pair matched as the same item is never
     * reported as changed and is not rebound.
     */
    override fun areContentsTheSame(
        oldItem: Pair<Int, BaseEpubDatas.Navi>,
        newItem: Pair<Int, BaseEpubDatas.Navi>
    ): Boolean = oldItem.first == newItem.first && oldItem.second == newItem.second
}

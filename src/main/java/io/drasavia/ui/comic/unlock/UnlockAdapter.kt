/*
 * Feeds chapter rows into a RecyclerView of unlockable chapters. addListItem swaps in the whole
 * list and triggers a full rebind. Each bind resizes the thumbnail for magazine or other chapters,
 * then hands the chapter to UnlockListItem. With no list set, the adapter reports zero rows.
 */
package io.drasavia.ui.comic.unlock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellUnlockedListBinding
import io.drasavia.library.extensions.getToPx
import io.drasavia.model.item.ChapterItem

/**
 * @property listData List of list item value
 */
class UnlockAdapter(val context: Context) : RecyclerView.Adapter<UnlockListItem>() {

    private var listData: List<ChapterItem>? = null

    init {
        // Ids come from getItemId, which returns the position, so they follow slots rather than
        // chapters.
        setHasStableIds(true)
    }

    /**
     * Function update comic list and create list item then render view
     */
    internal fun addListItem(data: List<ChapterItem>) {
        this.listData = data
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listData?.size ?: 0

    override fun onBindViewHolder(holder: UnlockListItem, position: Int) {
        this.listData?.let { cells ->
            val cell = cells[position]

            // change resolution of UnlockedCellImageview by isMagazine
            holder.binding.unlockedCellImageview?.let {
                // The size is reset on every bind because holders are recycled: magazines get
                // 50x70 and other chapters 94x70 before any aspect override.
                val imageViewParam: ViewGroup.LayoutParams = it.layoutParams
                if (cell.isMagazine) {
                    imageViewParam.width = 50.getToPx()
                    imageViewParam.height = 70.getToPx()
                } else {
                    imageViewParam.width = 94.getToPx()
                    imageViewParam.height = 70.getToPx()
                }
                // When a positive aspect is present, width becomes height divided by it, so a
                // height of 140 px and an aspect of 0.7 give a width of 200. A null, zero or
                // negative aspect keeps the default width.
                cell.thumbnailAspect?.toFloat()?.let { thumbnailAspect ->
                    if (thumbnailAspect > 0.0f) {
                        imageViewParam.width =
                            (imageViewParam.height / thumbnailAspect).toInt()
                    }
                }
                it.layoutParams = imageViewParam
            }

            holder.setContent(cell)
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnlockListItem {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.cell_unlocked_list,
            parent,
            false
        )
        return UnlockListItem(binding as CellUnlockedListBinding)
    }
}

/*
 * Shows (Int, Navi) pairs as table-of-contents rows, using NavigationDiff to compare list updates.
 * Each bind fills the row from the pair and attaches a click handler that passes the pair's Navi
 * to the constructor callback. A listener given to setOnItemClickListener is kept in a field.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.ItemNovelSheetDialogBinding
import io.drasavia.epub.BaseEpubDatas

class TocAdapter(private val onLinkSelected: (BaseEpubDatas.Navi) -> Unit) :
    ListAdapter<Pair<Int, BaseEpubDatas.Navi>, TocAdapter.ViewHolder>(NavigationDiff()) {

    private var onItemClickListener: OnItemClickListener<BaseEpubDatas.Navi>? = null

    init {
        // Stable ids come from getItemId, which returns the position. An id therefore follows the
        // row slot, not the pair in it.
        setHasStableIds(true)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<BaseEpubDatas.Navi>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The handler is set again on every bind and captures that bind's item, so a recycled
        // holder reports the pair it last showed.
        holder.itemView.setOnClickListener {
            onLinkSelected(item.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemNovelSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder(val binding: ItemNovelSheetDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<Int, BaseEpubDatas.Navi>) {
            binding.tocTitle.text = item.second.title
            // The page view is made visible on every bind, so a recycled row never keeps a hidden
            // state.
            binding.tocPage.visibility = View.VISIBLE
            // Hands the Navi to the row layout's data binding, alongside the title set directly
            // above.
            binding.naviData = item.second
        }
    }
}

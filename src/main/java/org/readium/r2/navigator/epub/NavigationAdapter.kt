/*
 * Shows a flattened table of contents as a list in which each item pairs a nesting depth with a
 * Link. The host submits these pairs through ListAdapter, and NavigationDiff decides which rows
 * changed. onCreateViewHolder inflates one row binding per holder, and bind fills in the title and
 * indents it. Tapping a row hands that row's Link to the onLinkSelected callback passed to the
 * constructor.
 */
package org.readium.r2.navigator.epub

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.databinding.ItemNovelSheetDialogBinding
import io.drasavia.library.extensions.trace

import org.readium.r2.navigator.extensions.outlineTitle
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

class NavigationAdapter(
    private val onLinkSelected: (Link) -> Unit
) : ListAdapter<Pair<Int, Link>, NavigationAdapter.ViewHolder>(
    NavigationDiff()
) {
    init {
        // Ids come from getItemId, so they follow row positions rather than the links themselves.
        setHasStableIds(true)
    }

    private lateinit var onItemClickListener: OnItemClickListener<Locator>

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<Locator>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentTocLink = getItem(position)
        holder.bind(currentTocLink)
        // The click listener is set again on every bind because holders are reused for other
        // positions, and the lambda must capture the pair bound here.
        holder.itemView.setOnClickListener {
            onLinkSelected(currentTocLink.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemNovelSheetDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(val binding: ItemNovelSheetDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<Int, Link>) {
            "### item.second.outlineTitle : ${item.second.outlineTitle}".trace()
            binding.tocTitle.text = item.second.outlineTitle
            // Indent each entry by its nesting depth
            val depth = item.first * 50
            // The width is in pixels, so an entry at depth 2 gets an indentation view 100 wide
            // that pushes its title to the right.
            binding.indentation.layoutParams = ConstraintLayout.LayoutParams(depth, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
    }
}

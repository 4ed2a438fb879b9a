/*
 * Binds a single description text into item_comic_rank_description through data binding, with no
 * typed binding class.
 */
package jp.drasavia.ui.common.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R

/**
 * Binds through generated variable ids, as item_comic_rank_description's binding declares description (id 3).
 */
class ComicRankDescriptionViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(description: String?) {
        binding.setVariable(jp.drasavia.BR.description, description)
        // Applies the new value at once, so a recycled row never shows the previous description
        // during layout.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup?): ComicRankDescriptionViewHolder {
            val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context), R.layout.item_comic_rank_description, parent, false)
            return ComicRankDescriptionViewHolder(binding)
        }
    }
}

/*
 * Binds one store ranking row of item_comic_rank_store through data binding, setting the displayed
 * rank, the title data and the click listener as binding variables.
 */
package jp.drasavia.ui.common.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.data.OfficialRankingListVO
import jp.drasavia.ui.fragment.ranking.RankingListFragment

class ComicStoreRankViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, data: OfficialRankingListVO.RankingTitleVO, listener: RankingListFragment.ClickListener) {
        // Adds one to the zero-based position, so position 4 shows rank "5".
        binding.setVariable(jp.drasavia.BR.rank_txt, (position+1).toString())
        binding.setVariable(jp.drasavia.BR.rankingItem, data)
        binding.setVariable(jp.drasavia.BR.listener, listener)
        // Applies the bindings at once, so a reused row never keeps stale rank text.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup?): ComicStoreRankViewHolder {
            val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context), R.layout.item_comic_rank_store, parent, false)
            return ComicStoreRankViewHolder(binding)
        }
    }
}

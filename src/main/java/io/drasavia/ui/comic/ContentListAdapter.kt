/*
 * Feeds a RecyclerView with one header row followed by one row per chapter of a single comic.
 * Callers hand in data through the add methods, which only replace the stored references to the
 * content item, its chapter list and the banner and promotion lists. onCreateViewHolder builds a
 * data-bound header or chapter holder by row type. onBindViewHolder passes those stored lists and
 * the two listeners to the holders, so nothing is bound until addComicItem has supplied content.
 */
package io.drasavia.ui.comic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellChapterHeaderBinding
import io.drasavia.databinding.CellChapterListBinding
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.list.ChapterListHeader
import io.drasavia.ui.comic.list.ChapterListItem
import io.drasavia.R

class ContentListAdapter(
    val context: Context,
    val comicId: Int,
    val headerListener: ContentActivity.OnHeaderListener,
    val clickChapter: ContentActivity.OnClickChapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private var contentData: ContentItem? = null
    private var listData: List<ChapterItem>? = null
    private var bannerData: List<BannerItem>? = null
    private var promotionData: List<BannerItem>? = null

    init {
        // Ids come from getItemId, which returns the row position, so an id is tied to a slot
        // rather than to a particular chapter.
        setHasStableIds(true)
    }

    internal fun addBannerItem(banners: List<BannerItem>) {
        bannerData = banners
    }

    internal fun addComicItem(content: ContentItem) {
        contentData = content
        // The chapter list is taken from the same content item, so the row count and the chapter
        // binding both follow the latest addComicItem call.
        listData = content.getChapterList
    }

    internal fun addPromotion(promotions: List<BannerItem>) {
        promotionData = promotions
    }

    /**
     * Before addComicItem, listData is null and the count is 1, so the header row is always there;
     * with 20 chapters the count is 21.
     */
    override fun getItemCount(): Int {
        // one extra row for the header
        return (listData?.size ?: 0) + 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only position 0 is the header; every other position is a chapter row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    /**
     * viewType comes from getItemViewType and picks the layout; attachToParent is false because
     * the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val binding = DataBindingUtil.inflate<CellChapterHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.cell_chapter_header,
                parent,
                false
            )
            ChapterListHeader(binding)
        } else {
            val binding = DataBindingUtil.inflate<CellChapterListBinding>(
                LayoutInflater.from(context),
                R.layout.cell_chapter_list,
                parent,
                false
            )
            ChapterListItem(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // While contentData is null, no holder is bound, so rows keep what their inflated layouts
        // show.
        contentData?.let {
            when (holder) {
                is ChapterListHeader -> {
                    // bannerData and promotionData are still null here if their add methods have
                    // not been called yet.
                    holder.setContent(it, bannerData, promotionData, headerListener)
                }
                is ChapterListItem -> {
                    // position 0 is the header, so chapters are shifted by one
                    val listItem = listData?.get(position - 1)
                    // Position 3 reads chapter index 2; a null listData leaves the row unbound.
                    listItem?.let { item ->
                        holder.setContent(it, item, clickChapter)
                    }
                }
            }
        }
    }
}

/*
 * Builds the comic home list as one flat row list: a header row, one row per chapter, then a
 * footer row and a recommendation row. addContentData fills the data fields and rebuilds
 * listViewPair, so it must run before any row appears. The adapter reads view types and item
 * counts from that list. It creates a holder per type, and binding hands each holder the shared
 * contentItem along with its own slice of data.
 */
package io.drasavia.ui.comic.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.comic.ContentActivity

class ContentHomeAdapter(
    val context: Context,
    val comicId: Int,
    val headerListener: ContentActivity.OnHeaderListener,
    val clickChapter: ContentActivity.OnClickChapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var bannerList: List<BannerItem>? = null

    private var promotionList: List<BannerItem>? = null

    private var contentItem: ContentItem? = null
    private var chapterList: List<ChapterItem>? = null
    private var recommendList: List<SectionItem>? = null

    /**
     * TYPE_NONE is 0, so the types are header 1, item 2, footer 3 and recommend 4. TYPE_NONE is
     * returned only for a position outside listViewPair.
     */
    private var TYPE_NONE = 0
    private val TYPE_HEADER = TYPE_NONE + 1
    private val TYPE_ITEM = TYPE_NONE + 2
    private val TYPE_FOOTER = TYPE_NONE + 3
    private val TYPE_RECOMMEND = TYPE_NONE + 4


    // Each row pairs its view type with an index into chapterList (0 for non-chapter rows)
    private var listViewPair: ArrayList<Pair<Int, Int>?>? = arrayListOf()

    init {
        // Stable ids come from getItemId, which uses the row position as the id.
        setHasStableIds(true)
    }

    internal fun addContentData(data: ContentUnit?) {
        data ?: return

        // A fresh list replaces the old rows, so calling this again rebuilds the rows instead of
        // adding to them.
        listViewPair = arrayListOf()

        contentItem = data.content
        chapterList = contentItem?.getChapterListFromContentHome
        // Only banners whose area equals this text are kept. If there are no banners, bannerList
        // stays null.
        bannerList = data.banners?.filter { it.area == "content_page_banner_text" }
        promotionList = data.promotions
        recommendList = data.recommends

        listViewPair?.add(Pair(TYPE_HEADER, 0))

        // With three chapters the rows are header, items 0, 1 and 2, footer and recommend, which
        // gives a count of 6.
        chapterList?.forEachIndexed { index, _ ->
            listViewPair?.add(Pair(TYPE_ITEM, index))
        }

        listViewPair?.add(Pair(TYPE_FOOTER, 0))
        listViewPair?.add(Pair(TYPE_RECOMMEND, 0))
    }

    override fun getItemCount() = listViewPair?.size ?: 0

    override fun getItemViewType(position: Int) =
        listViewPair?.getOrNull(position)?.first ?: TYPE_NONE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No row binds until content has been set, and the !! calls below rely on this check.
        contentItem ?: return
        when (holder) {
            is ContentHomeHeader -> holder.setContent(
                contentItem!!,
                bannerList,
                promotionList,
                headerListener
            )
            is ContentHomeFooter -> holder.setContent(
                contentItem!!,
                headerListener
            )
            is ContentHomeRecommend -> holder.setContent(
                contentItem!!.id,
                recommendList
            )
            is ContentHomeChapterItem -> {
                // The second value of the pair is the chapter index that addContentData recorded
                // for this row.
                listViewPair?.get(position)?.let { listFilter ->
                    chapterList?.get(listFilter.second)?.let { item ->
                        holder.setContent(contentItem!!, item, clickChapter)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other type, TYPE_NONE included, falls through to the chapter row layout.
        return if (viewType == TYPE_HEADER) {
            ContentHomeHeader(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_chapter_header, parent, false))
        } else if (viewType == TYPE_FOOTER) {
            ContentHomeFooter(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_chapter_footer, parent, false))
        } else if (viewType == TYPE_RECOMMEND) {
            ContentHomeRecommend(context, R.layout.cell_content_home_recommend)
        } else {
            ContentHomeChapterItem(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_chapter_list, parent, false))
        }
    }

    override fun getItemId(position: Int) = position.toLong()
}

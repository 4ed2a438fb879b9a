/*
 * Feeds a paged RecyclerView of recommended titles, where the adapter-wide type picks the cell
 * family. Comic and novel titles bind through CellListTitleViewHolder, using an official or
 * challenge layout depending on each item's challengeFlg. Store titles fill a store ranking layout
 * directly through view lookups. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * switch on the same view-type constants, so a new cell kind must be added to all three. Rows are
 * diffed by titleID, and clicks log events whose labels come from the cell kind, orderNo and
 * listId.
 */
package jp.drasavia.ui.fragment.recommend

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jp.drasavia.R
import jp.drasavia.data.TitleVO
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.ui.adaptor.HeaderInfo
import jp.drasavia.ui.adaptor.MyPagedListAdapter
import jp.drasavia.ui.common.view.BannerImageView
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder
import jp.drasavia.ui.title.KWTypes
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.NClickUtil

/**
 * type is fixed for the adapter's lifetime, so every row uses the same cell family and only
 * challengeFlg varies per item; orderNo and listId only feed click logging and store-row text.
 */
class RecommendListAdapter(val type: KWTypes, internal val orderNo: Int?, private val listId: String?) : MyPagedListAdapter<TitleVO>(POST_COMPARATOR) {
    companion object {
        const val VIEW_TYPE_HEADER: Int = 10
        const val VIEW_TYPE_IMAGE_HEADER: Int = 11
        const val VIEW_TYPE_COMIC: Int = 12
        const val VIEW_TYPE_COMIC_CHALLENGE: Int = 13
        const val VIEW_TYPE_NOVEL: Int = 14
        const val VIEW_TYPE_NOVEL_CHALLENGE: Int = 15
        const val VIEW_TYPE_STORE: Int = 16

        /**
         * Rows with the same titleID count as the same item, so DiffUtil rebinds them in place
         * instead of removing and inserting; content equality falls back to TitleVO's equals.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<TitleVO>() {
            override fun areContentsTheSame(oldItem: TitleVO, newItem: TitleVO): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: TitleVO, newItem: TitleVO): Boolean = oldItem.titleID == newItem.titleID
        }
    }

    /**
     * A null item, such as a paged placeholder, yields -1, which onCreateViewHolder sends to its
     * else branch. The when over type has no else, so a new KWTypes value will not compile until
     * it gets a branch. Example: type novel with challengeFlg true gives 15,
     * VIEW_TYPE_NOVEL_CHALLENGE.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            when (type) {
                KWTypes.comic -> if (!it.challengeFlg) VIEW_TYPE_COMIC else VIEW_TYPE_COMIC_CHALLENGE
                KWTypes.novel -> if (!it.challengeFlg) VIEW_TYPE_NOVEL else VIEW_TYPE_NOVEL_CHALLENGE
                KWTypes.store -> VIEW_TYPE_STORE
            }
        } ?: -1
    }

    /**
     * Official and challenge cells differ in layout (cell_list_title vs cell_list_title_challenge)
     * and in the flags handed to CellListTitleViewHolder; store rows get a plain holder, because
     * bindStore looks views up itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.general_titlelist_header_text, parent, false)) {}
            }
            VIEW_TYPE_IMAGE_HEADER -> {
                object : RecyclerView.ViewHolder(BannerImageView(parent.context)) {}
            }
            VIEW_TYPE_COMIC -> {
                CellListTitleViewHolder(parent.context, inflater.inflate(R.layout.cell_list_title, parent, false), false, true)
            }
            VIEW_TYPE_COMIC_CHALLENGE -> {
                CellListTitleViewHolder(parent.context, inflater.inflate(R.layout.cell_list_title_challenge, parent, false), false, false)
            }
            VIEW_TYPE_NOVEL -> {
                CellListTitleViewHolder(parent.context, inflater.inflate(R.layout.cell_list_title, parent, false), true, true)
            }
            VIEW_TYPE_NOVEL_CHALLENGE -> {
                CellListTitleViewHolder(parent.context, inflater.inflate(R.layout.cell_list_title_challenge, parent, false), true, false)
            }
            VIEW_TYPE_STORE -> {
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_list_store_ranking, parent, false)) {}
            }
            else -> {
                // Reached for -1 from getItemViewType and for any value without a branch above.
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.titlelist_layout, parent, false)) {}
            }
        }
    }

    /**
     * Each view type fixes isToon (comic true, novel false) and isOfficial (challenge false), and
     * bind uses both to choose the thumbnail and the click label.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_COMIC -> bind(holder, position, true, true)
            VIEW_TYPE_COMIC_CHALLENGE -> bind(holder, position, true, false)
            VIEW_TYPE_NOVEL -> bind(holder, position, false, true)
            VIEW_TYPE_NOVEL_CHALLENGE -> bind(holder, position, false, false)
            VIEW_TYPE_STORE -> bindStore(holder, position)
            else -> bind(holder, position, true,true)
        }
    }

    /**
     * Holders are recycled, so every icon, rank and count flag is reset before processIcon and
     * processLabel run; otherwise a previous row's state would show through. Those two calls come
     * after the resets so they can turn on what this item needs.
     */
    private fun bind(viewHolder: RecyclerView.ViewHolder, position: Int, isToon: Boolean, isOfficial: Boolean) {
        val holder = viewHolder as CellListTitleViewHolder
        holder.setRankTitleVisible(false)
        getItem(position)?.let {
            holder.setTitle(it.title)
            holder.setSynopsis(it.subTitle)
            holder.setSynopsisVisible(true)
            holder.setAuther(it.artistName)
            // Official cells show the square thumbnail stretched with FIT_XY, while challenge
            // cells use pathThumbnail with the holder's default scaling.
            if (isOfficial) {
                holder.setThumbnail(it.pathThumbnailSq, ImageView.ScaleType.FIT_XY)
            } else {
                holder.setThumbnail(it.pathThumbnail)
            }
            holder.setIconRest(false)
            holder.setIconUp(false)
            holder.setThumbnailIconNew(false)
            holder.setThumbnailIconComplete(false)
            holder.setGoodCountVisible(false)
            // Rank number 0 with display off, matching setRankTitleVisible(false) above, so no
            // ranking appears in this list.
            holder.setTitleTextRankView(holder.itemView.context, 0, false)
            holder.setGoodCountView(holder.itemView.context, isToon)
            holder.processIcon(it, true, listId)
            holder.processLabel(it)

            // The four conditions cover every pair of flags, so else is never taken. Example: a
            // comic challenge row (isToon true, isOfficial false) logs slcUccComic.
            val label = when {
                isToon && isOfficial -> "drasaviaCommonApp.CollectedTitleList.slcOfficialComic"
                !isToon && isOfficial -> "drasaviaCommonApp.CollectedTitleList.slcOfficialNovel"
                isToon && !isOfficial -> "drasaviaCommonApp.CollectedTitleList.slcUccComic"
                !isToon && !isOfficial -> "drasaviaCommonApp.CollectedTitleList.slcUccNovel"
                else -> ""
            }
            // A null orderNo is passed as 0.
            holder.setOnClick(holder.itemView.context, it, label, orderNo ?: 0, false)
        }
    }

    /**
     * Reuses the store ranking cell without its rank number or volume title. The author field
     * carries the synopsis, up to two lines, and the genre field carries the artist name in small
     * g_50 text.
     */
    private fun bindStore(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            viewHolder.itemView.apply {
                DefaultImageLoader.getInstance().displayImage(item.pathThumbnail, findViewById<ImageView>(R.id.cell_list_store_ranking_thumbnail))
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_number).visibility=View.GONE
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_title).apply { text=item.title }
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_author).apply { maxLines=2 }
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_author).text = item.synopsis
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_genre).visibility=View.VISIBLE
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_genre).text = item.artistName
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_genre).setTextColor(resources.getColor(R.color.g_50))
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_genre).textSize = 10f

                findViewById<TextView>(R.id.cell_list_store_ranking_freeinfo).apply { text = item.freeInfo }
                // For the updatetitle list, the episode name replaces the synopsis written into
                // the author field above, so this must stay after that assignment.
                if(TextUtils.equals("updatetitle",listId)){
                    findViewById<TextView>(R.id.cell_list_store_ranking_tv_author).apply { this.text = item.episodeName }
                }
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_vol_title).visibility = View.GONE
                /** 無料情報 */
                findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeinfo_layout).visibility = View.GONE
                /** 無料自販機 */
                findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeadd_layout).visibility= View.GONE

                // The volume-sell label is shown only when the item is not sold by volume.
                findViewById<TextView>(R.id.cell_list_store_ranking_tv_volumesell_label).visibility = if(item.isSellTypeVolume) View.GONE else View.VISIBLE

                // Both free layouts were hidden just above, and this chain decides the final
                // state. A freeEventFlg of exactly Y shows the freeadd layout. Otherwise a
                // non-empty freeInfo shows the freeinfo layout. With neither, both stay hidden.
                if(TextUtils.equals("Y"  ,item.freeEventFlg)){
                    findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeadd_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeinfo_layout).visibility = View.GONE
                    /** 無料自販機 .無料期間ない場合は無料情報です。 */
                } else if(!TextUtils.isEmpty(item.freeInfo)){
                    //無料っぽいメッセージが存在したら無料情報を表示
                    findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeinfo_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeadd_layout).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeinfo_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.cell_list_store_ranking_freeadd_layout).visibility = View.GONE
                }


                // The listener is replaced on every bind and captures this item, so a recycled
                // view always opens the title it currently shows.
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // When enableClickFastCheck returns false, the click is dropped without
                        // logging or navigation.
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return
                        }
                        // The store log is sent before onTitleClick and the page log after it. If
                        // onTitleClick throws a NullPointerException or IndexOutOfBoundsException,
                        // the second log is skipped and the trace printed. Other exceptions
                        // propagate.
                        try {
                            NClickUtil.nclick("drasaviaCommonApp.CollectedTitleList.slcStore", "", "" + item.titleID, "", "")
                            //タイトルクリック
                            item.onTitleClick(context, false, true)
                            NClickUtil.nclick("drasaviaStoreApp.StoreTop.page" + orderNo + ".slcTitle", "", item.titleID.toString(), "")
                        } catch (ex: NullPointerException) {
                            ex.printStackTrace()
                        } catch (ex: IndexOutOfBoundsException) {
                            ex.printStackTrace()
                        }
                    }
                })
            }
        }
    }



    override fun setHeader(headerInfo: HeaderInfo) {
        // This list shows no header, so the header info is ignored.
    }
}

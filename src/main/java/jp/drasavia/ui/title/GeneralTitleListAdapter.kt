/*
 * Shows a title list in a RecyclerView as one header row at position 0 followed by one row per
 * entry of the content's titleList. setContent replaces the single mContent object and forces a
 * full rebind, and getItemCount, getItemViewType and the bind helpers all read that same object.
 * The header is a banner image when the content has one and a text header otherwise. Title rows
 * pick a layout from the adapter's fixed type and each title's challengeFlg, and onBindViewHolder
 * routes each holder by its view type to bind, bindStore or a header binder.
 */
package jp.drasavia.ui.title

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import jp.drasavia.R
import jp.drasavia.data.TitleVO
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.ui.common.view.BannerImageView
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.NClickUtil

class GeneralTitleListAdapter(val type: KWTypes) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Offset between adapter positions and titleList indexes: position 3 reads titleList[2].
         */
        val HEADER_COUNT = 1

        /**
         * onCreateViewHolder and onBindViewHolder both switch on these values, so each constant
         * must stay distinct and any change must be made in both places.
         */
        val VIEW_TYPE_HEADER = 10
        val VIEW_TYPE_IMAGE_HEADER = 11
        val VIEW_TYPE_COMIC = 12
        val VIEW_TYPE_COMIC_CHALLENGE = 13
        val VIEW_TYPE_NOVEL = 14
        val VIEW_TYPE_NOVEL_CHALLENGE = 15
        val VIEW_TYPE_STORE = 16
    }

    /**
     * Starts with default data, for which getItemCount adds no header row; real rows appear once
     * setContent supplies non-default data.
     */
    private var mContent: GeneralTitleListData = GeneralTitleListViewModel.getDefaultData()

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 is always a header; only the banner's presence decides which kind.
            0 -> when {
                mContent.isExistsBanner -> VIEW_TYPE_IMAGE_HEADER
                else -> VIEW_TYPE_HEADER
            }
            else -> {
                val titleVO = getTitleVO(position)
                when (type) {
                    // For comic and novel lists, challengeFlg false gives the official view type
                    // and true gives the challenge type; store lists ignore the flag.
                    KWTypes.comic -> if (!titleVO.challengeFlg) VIEW_TYPE_COMIC
                    else VIEW_TYPE_COMIC_CHALLENGE
                    KWTypes.novel -> if (!titleVO.challengeFlg) VIEW_TYPE_NOVEL
                    else VIEW_TYPE_NOVEL_CHALLENGE
                    KWTypes.store -> VIEW_TYPE_STORE
                }
            }
        }
    }

    /**
     * Example: non-default content with 5 titles gives 6 items, the header at 0 and titles at 1 to
     * 5.
     */
    override fun getItemCount(): Int = mContent.run {
        titleList.size + if (isDefault) 0 else HEADER_COUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // Layouts are inflated with a null parent, so the root's XML layout params are
                // dropped; the bind helpers set MATCH_PARENT width and WRAP_CONTENT height
                // themselves.
                object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.general_titlelist_header_text, null)
                ) {}
            }
            VIEW_TYPE_IMAGE_HEADER -> {
                // Built in code rather than inflated; bindImageHader sets its layout params.
                object : RecyclerView.ViewHolder(BannerImageView(parent.context)) {}
            }
            // Comic and novel rows share layouts and differ in isNvo; the challenge variants use
            // the challenge layout with isOfficial false.
            VIEW_TYPE_COMIC -> {
                CellListTitleViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context).inflate(R.layout.cell_list_title, null),
                        isNvo = false,
                        isOfficial = true
                )
            }
            VIEW_TYPE_COMIC_CHALLENGE -> {
                CellListTitleViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context).inflate(R.layout.cell_list_title_challenge, null),
                        isNvo = false,
                        isOfficial = false
                )
            }
            VIEW_TYPE_NOVEL -> {
                CellListTitleViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context).inflate(R.layout.cell_list_title, null),
                        isNvo = true,
                        isOfficial = true
                )
            }
            VIEW_TYPE_NOVEL_CHALLENGE -> {
                CellListTitleViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context).inflate(R.layout.cell_list_title_challenge, null),
                        isNvo = true,
                        isOfficial = false
                )
            }
            VIEW_TYPE_STORE -> {
                object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.cell_featuretitlelist_store, null)
                ) {}
            }
            else -> {
                // Fallback for any view type not listed above.
                object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.titlelist_layout, null)
                ) {}
            }
        }
    }

    /**
     * isToon is true for the comic types and false for the novel types; the fallback branch binds
     * as an official comic and so expects a CellListTitleViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                bindHeader(holder)
            }
            VIEW_TYPE_IMAGE_HEADER -> {
                bindImageHader(holder)
            }
            VIEW_TYPE_COMIC -> {
                bind(holder, position, isToon = true, isOfficial = true)
            }
            VIEW_TYPE_COMIC_CHALLENGE -> {
                bind(holder, position, isToon = true, isOfficial = false)
            }
            VIEW_TYPE_NOVEL -> {
                bind(holder, position, isToon = false, isOfficial = true)
            }
            VIEW_TYPE_NOVEL_CHALLENGE -> {
                bind(holder, position, isToon = false, isOfficial = false)
            }
            VIEW_TYPE_STORE -> {
                bindStore(holder, position)
            }
            else -> {
                bind(holder, position, isToon = true, isOfficial = true)
            }
        }
    }

    /**
     * The whole list, including which header kind is shown, is recomputed on every call.
     */
    fun setContent(content: GeneralTitleListData) {
        mContent = content
        notifyDataSetChanged()
    }

    /**
     * Reports the data's own totalCnt, which is kept apart from the number of loaded titles in
     * titleList.
     */
    fun getDataTotalCnt(): Int = mContent.totalCnt

    /**
     * Expects a position of 1 or more; the cast throws ClassCastException if the entry is not a
     * TitleVO.
     */
    private fun getTitleVO(position: Int): TitleVO = (mContent.titleList[position - HEADER_COUNT]) as TitleVO

    private fun bindHeader(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.run {
            // With no bgcolor, the color comes from resources: dark_blue for novel lists, dark_red
            // for comic and store lists.
            if (TextUtils.isEmpty(mContent.bgcolor)) {
                setBackgroundColor(
                        ContextCompat.getColor(
                                context, if (type == KWTypes.novel)
                            R.color.dark_blue
                        else
                            R.color.dark_red
                        )
                )
            } else {
                // bgcolor is stored without the leading '#', so "1A2B3C" becomes "#1A2B3C";
                // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                setBackgroundColor(Color.parseColor("#" + mContent.bgcolor))
            }
            findViewById<TextView>(R.id.general_titlelist_header_title).text = mContent.listName
            findViewById<TextView>(R.id.general_titlelist_header_content).text = mContent.listContent
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun bindImageHader(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.run {
            (this as BannerImageView).run {
                // init() runs before setBanner on every bind, so a recycled banner view is set up
                // again before it takes the new banner.
                init()
                mContent.bannerVO.run {
                    setBanner(imageUrl, sno, webUrl)
                }
            }
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun bind(
            viewHolder: RecyclerView.ViewHolder,
            position: Int,
            isToon: Boolean,
            isOfficial: Boolean
    ) {
        (viewHolder as CellListTitleViewHolder).run {
            // Holders are recycled, so each bind sets every flag and icon explicitly; a value left
            // unset would keep the previous title's state.
            setRankTitleVisible(false)
            (mContent.titleList[position - HEADER_COUNT]).run {
                setTitle(title)
                setSynopsis(subTitle)
                setSynopsisVisible(true)
                setAuther(artistName)
                // Official titles use the square thumbnail stretched with FIT_XY, and challenge
                // titles use pathThumbnail with the holder's default scaling.
                if (isOfficial) {
                    setThumbnail(pathThumbnailSq, ImageView.ScaleType.FIT_XY)
                } else {
                    setThumbnail(pathThumbnail)
                }
                setIconRest(false)
                setIconUp(false)
                setThumbnailIconNew(false)
                setThumbnailIconComplete(false)
                setGoodCountVisible(false)
                setTitleTextRankView(itemView.context, 0, false)
                setGoodCountView(itemView.context, isToon)
                // The four branches cover every combination of the two flags, so gtmCode is never
                // left empty; for example, isToon false and isOfficial false gives the slcUccNovel
                // code.
                var gtmCode = ""
                if (isToon && isOfficial) {
                    gtmCode = "drasaviaCommonApp.CollectedTitleList.slcOfficialComic"
                } else if (!isToon && isOfficial) {
                    gtmCode = "drasaviaCommonApp.CollectedTitleList.slcOfficialNovel"
                } else if (isToon && !isOfficial) {
                    gtmCode = "drasaviaCommonApp.CollectedTitleList.slcUccComic"
                } else if (!isToon && !isOfficial) {
                    gtmCode = "drasaviaCommonApp.CollectedTitleList.slcUccNovel"
                }
                // The click handler receives the bound title together with the tracking code
                // chosen above.
                setOnClick(itemView.context, this, gtmCode, false)
            }
        }
    }

    private fun bindStore(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Store rows cast the entry to TitleVO and read its fields directly instead of going
        // through a shared holder class.
        val vo = (mContent.titleList[position - HEADER_COUNT]) as TitleVO
        viewHolder.itemView.run {
            val titleThumImage = findViewById<ImageView>(R.id.featuretitlelist_store_ranking_thumbnail)
            val titleTextTitle = findViewById<TextView>(R.id.featuretitlelist_store_ranking_tv_title)
            val titleTextStory = findViewById<TextView>(R.id.featuretitlelist_store_ranking_tv_syn)
            val titleTextAuther = findViewById<TextView>(R.id.featuretitlelist_store_ranking_tv_author)

            DefaultImageLoader.getInstance().displayImage(vo.pathThumbnail, titleThumImage)
            titleTextTitle.text = vo.title
            titleTextStory.text = vo.synopsis
            titleTextAuther.text = vo.artistName

            // freeEventFlg "Y" wins even when freeInfo is present; otherwise non-empty freeInfo
            // shows its text, and with neither, both areas are hidden. Each branch sets both
            // visibilities, so recycled rows carry no old state.
            if (TextUtils.equals("Y", vo.freeEventFlg)) {
                findViewById<LinearLayout>(R.id.featuretitlelist_store_ranking_freeadd_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.featuretitlelist_store_ranking_freeinfo_layout).visibility = View.GONE
            } else if (!TextUtils.isEmpty(vo.freeInfo)) {
                findViewById<LinearLayout>(R.id.featuretitlelist_store_ranking_freeadd_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.featuretitlelist_store_ranking_freeinfo_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.featuretitlelist_store_ranking_freeinfo).text = vo.freeInfo
            } else {
                findViewById<LinearLayout>(R.id.featuretitlelist_store_ranking_freeadd_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.featuretitlelist_store_ranking_freeinfo_layout).visibility = View.GONE
            }

            // The label with the store_sell_article text appears only for titles that are not sold
            // by volume.
            if (!vo.isSellTypeVolume) {
                findViewById<TextView>(R.id.featuretitlelist_store_ranking_tv_volumesell_label).setText(R.string.store_sell_article)
                findViewById<TextView>(R.id.featuretitlelist_store_ranking_tv_volumesell_label).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.featuretitlelist_store_ranking_tv_volumesell_label).visibility = View.GONE
            }

            // When enableClickFastCheck returns false, the click is ignored. Otherwise the titleID
            // is logged through NClickUtil before the title opens.
            setOnClickListener {
                if (!DrasaviaUtil.enableClickFastCheck()) return@setOnClickListener
                try {
                    NClickUtil.nclick("drasaviaCommonApp.CollectedTitleList.slcStore", "", "" + vo.titleID, "", "")
                    vo.onTitleClick(context, false, true)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }
}

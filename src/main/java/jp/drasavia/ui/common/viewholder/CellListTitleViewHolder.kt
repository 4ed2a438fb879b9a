/*
 * Binds one title entry of a RecyclerView list. The constructor looks up each child view once and
 * tints the cheer count for novel or comic cells; the adapter then calls the setters to fill in
 * the title, author, synopsis, thumbnail, badges, day icons and counts. Most setters return
 * quietly when their view is missing from the inflated layout, so the holder works with layouts
 * that omit some views. A holder is reused across rows, so any visibility, text or background set
 * during one bind stays until a later call overwrites it.
 */
package jp.drasavia.ui.common.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import jp.drasavia.R
import jp.drasavia.data.TitleVO
import jp.drasavia.ui.common.view.ThumbnailImageView
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.DebugLog

/**
 * isNovel selects the novel or comic drawables and colours, and it is passed on to
 * TitleVO.onTitleClick. isOfficial is read only in the constructor, where it decides whether the
 * cheer count keeps its XML styling.
 */
class CellListTitleViewHolder(context: Context, view: View, isNovel: Boolean, isOfficial: Boolean) :
        RecyclerView.ViewHolder(view) {
    /**
     * setTitleRank gives New, PR, Rank, Complete, Semi, OneShot, Official and PickUp their own
     * badge. setRank(CellType, String) handles New, PickUp, Official, Rank, Complete,
     * ChallengeNew, ChallengeComplete and NovelRank. Every other value falls into each method's
     * else branch.
     */
    enum class CellType {
        PR,
        New,
        Official,
        PickUp,
        Rank,
        Semi,
        Complete,
        NovelRank,
        Default,
        ChallengeNew,
        ChallengeComplete,
        NovelChallengeNew,
        NovelChallengeComplete,
        NovelDefault,
        OneShot
    }

    fun getView(): View {
        return view
    }

    // ViewGroup
    private val view: View
    /**
     * This is the clickable root of the cell, found by cell_list_title_layout and declared
     * non-null. The setOnClick variants attach their listeners here, and setRank swaps its
     * selector background per cell type.
     */
    private val mWrapperLayout: LinearLayout
    /**
     * The thumbnail also carries the bullet/ribbon image, the New/Complete/Original marks and the
     * dim overlay. Each thumbnail setter below does nothing when this is null.
     */
    private val mThumbnail: ThumbnailImageView?
    private val mRankLayout: LinearLayout?
    private val mIconDateLayout: LinearLayout?
    private val mTitleTextView: TextView?
    private val mTitleTextRankView: TextView?
    private val mIconUp: ImageView?
    private val mSynopsisView: TextView?
    private val mAuthor: TextView?
    private val mDateView: TextView?
    private val mGoodCntLayout: LinearLayout?
    private val mGoodCntIconView: ImageView?
    private val mGoodCntTextView: TextView?
    private val mUnderLine: View?
    private val mIconLayout: LinearLayout?
    private val mLabelLayout: LinearLayout?

    private var mRankText: TextView? = null
    /**
     * This is shown when the rank layout is hidden and hidden when it is shown; setRankVisible
     * keeps the two opposite.
     */
    private var mRankLayoutSpace: View? = null

    private var isNovel: Boolean = true // 소설 플래그

    init {
        this.view = view
        this.isNovel = isNovel

        // The nullable casts let layouts without a given child still build a holder. The exception
        // is the author view, which is dereferenced with !! just below and so must exist.
        mWrapperLayout = view.findViewById(R.id.cell_list_title_layout)
        mThumbnail = view.findViewById<View>(R.id.cell_list_title_thumbnail) as ThumbnailImageView?
        mRankLayout = view.findViewById<View>(R.id.cell_list_title_title_rank_layout) as LinearLayout?
        mIconDateLayout = view.findViewById<View>(R.id.cell_list_title_icon_date_layout) as LinearLayout?
        mIconDateLayout?.visibility = View.GONE
        mTitleTextView = view.findViewById<View>(R.id.cell_list_title_title) as TextView?
        mTitleTextRankView = view.findViewById<View>(R.id.cell_list_title_title_rank) as TextView?
        mIconUp = view.findViewById<View>(R.id.cell_list_title_icon_up) as ImageView?

        mSynopsisView = view.findViewById<View>(R.id.cell_list_title_synopsis) as TextView?

        mAuthor = view.findViewById<View>(R.id.cell_list_title_auther) as TextView?

        val parent = mAuthor!!.parent
        // Only when the author sits directly in a RelativeLayout and the platform is older than
        // JELLY_BEAN_MR1 are its params replaced with fresh match-parent/wrap-content ones. A new
        // RelativeLayout.LayoutParams carries no positioning rules, so any rules from the XML are
        // dropped in that case.
        if (parent is RelativeLayout && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mAuthor.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The date starts hidden and appears only through setDate.
        mDateView = view.findViewById<View>(R.id.cell_list_title_date) as TextView?
        mDateView?.visibility = View.GONE

        mGoodCntLayout = view.findViewById<View>(R.id.cell_list_title_goodcount_layout) as LinearLayout?
        mGoodCntIconView = view.findViewById<View>(R.id.cell_list_title_goodcount_icon) as ImageView?
        mGoodCntTextView = view.findViewById<View>(R.id.cell_list_title_goodcount_text) as TextView?
        mGoodCntLayout?.visibility = View.GONE
        // Novel cells take the novel colour and heart. Non-official comic cells take the drasavia
        // colour and the plain heart. Official comic cells keep whatever the layout XML sets.
        if (isNovel) {
            // Both branches use !! on the cheer icon and text, so a layout without them fails here
            // for novel or non-official comic cells. Official comic cells never touch these views.
            mGoodCntTextView!!.setTextColor(context.resources.getColor(R.color.novel_common))
            mGoodCntIconView!!.setImageResource(R.drawable.novel_cheer_heart)
        }
        if (!isOfficial && !isNovel) {
            mGoodCntTextView!!.setTextColor(context.resources.getColor(R.color.drasavia))
            mGoodCntIconView!!.setImageResource(R.drawable.cheer_heart)
        }

        // This stays a plain View and only its visibility is changed, in setUnderLineVisible.
        mUnderLine = view.findViewById<View>(R.id.cell_list_title_underline)

        // processIcon, addIcon and clearIconLayout all rebuild this row of status icons.
        mIconLayout = view.findViewById<View>(R.id.cell_list_title_item_icon_layout) as LinearLayout?
        mLabelLayout = view.findViewById<View>(R.id.cell_list_title_item_label_layout) as LinearLayout?
    }

    fun init() {

    }

    /**
     * This overload is the same as the four-argument one with isStore set to false.
     */
    fun setOnClick(context: Context, vo: TitleVO, nclickkey: String) {
        setOnClick(context, vo, nclickkey, false)
    }

    /**
     * A View keeps only one OnClickListener, so this replaces any listener set by another overload
     * or by setOnClickListener. A tap is ignored when enableClickFastCheck returns false.
     * Otherwise the tap is logged under nclickkey (only when the key is non-empty), and then the
     * title opens. Any exception from onTitleClick is printed and swallowed, so a bad item cannot
     * crash the tap.
     */
    fun setOnClick(context: Context, vo: TitleVO, nclickkey: String, isStore: Boolean) {
        mWrapperLayout.setOnClickListener(View.OnClickListener {
            if (!DrasaviaUtil.enableClickFastCheck()) return@OnClickListener
            if (!TextUtils.isEmpty(nclickkey)) {
                NClickUtil.nclick(nclickkey, "", vo.titleID.toString(), "")
            }
            try {
                vo.onTitleClick(context, isNovel, isStore)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * This works like the four-argument overload, except that nclickkeyword goes into the fourth
     * field of the nclick log call instead of an empty string.
     */
    fun setOnClick(context: Context, vo: TitleVO, nclickkey: String, nclickkeyword: String, isStore: Boolean) {
        mWrapperLayout.setOnClickListener(View.OnClickListener {
            if (!DrasaviaUtil.enableClickFastCheck()) return@OnClickListener
            if (!TextUtils.isEmpty(nclickkey)) {
                NClickUtil.nclick(nclickkey, "", vo.titleID.toString(), nclickkeyword)
            }
            try {
                vo.onTitleClick(context, isNovel, isStore)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * The icon row is cleared first, and at most one icon is added, chosen by the first condition
     * that holds. For "eventtitle" the order is New, Pickup (only when isComic is false), Last,
     * Complete, then OneShot. "userrecommend" and "ranking" use the same order without Pickup. Any
     * other listId, null included, leaves the row empty. For example, in "ranking" an item that is
     * both Last and OneShot skips Last and Complete, so the one-shot icon is shown.
     */
    fun processIcon(vo: TitleVO, isComic: Boolean, listId: String?) {
        // This logs listId under the tag "processIcon orderNo".
        DebugLog.v("processIcon orderNo", listId)
        // The !! means a layout without the icon row throws here, unlike clearIconLayout and
        // addIcon, which return early.
        mIconLayout!!.removeAllViews()
        if (listId == "eventtitle") {
            if (vo.isIconNew) {
                //New
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.datelist_new))
            } else if (vo.isIconPickup && !isComic) {
                //픽업
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.title_mark_pickup))
            } else if (vo.isIconLast && !vo.isIconOneShot) {
                // Last
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.icon_last))
            } else if (vo.isIconComplete && !vo.isIconOneShot) {
                // End 및 원샷이 아닐때 표시한다.
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.datelist_close))
            } else if (vo.isIconOneShot && !vo.isIconNew) {
                // 원샷 (New 가 아닐때 표시)
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.datelist_short))
            }
        } else if (listId == "userrecommend" || listId == "ranking") {
            // The order here is the same as for "eventtitle", but a pickup title gets no icon in
            // these lists.
            if (vo.isIconNew) {
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.datelist_new))
            } else if (vo.isIconLast && !vo.isIconOneShot) {
                // Last
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.icon_last))
            } else if (vo.isIconComplete && !vo.isIconOneShot) {
                // End 및 원샷이 아닐때 표시한다.
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.datelist_close))
            } else if (vo.isIconOneShot && !vo.isIconNew) {
                // 원샷 (New 가 아닐때 표시)
                mIconLayout.addView(createIcon(mIconLayout.context, R.drawable.datelist_short))
            }
        }
    }

    /**
     * colorTxt must already be a resolved colour int, while colorBg is a colour resource id
     * resolved here. The padding is 6dp on the sides and half of that, 3dp, on top and bottom,
     * computed once in pixels. For example, at a density of 2.0 that is 12px by 6px.
     */
    private fun createLabel(context: Context, txt: String, colorTxt: Int, colorBg: Int): TextView {
        val view = TextView(context)
        view.text = txt
        view.setTextColor(colorTxt)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        view.setBackgroundColor(ContextCompat.getColor(context, colorBg))
        val padding = DisplayUtil.convertDpToPixel(6f, context).toInt()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        return view
    }

    /**
     * The label row is cleared first, and then up to two labels are appended in a fixed order:
     * pickup, then the event label. An item with both shows two labels.
     */
    fun processLabel(vo: TitleVO) {
        mLabelLayout!!.removeAllViews()

        if (vo.isIconPickup) {
            //픽업
            val txt = mLabelLayout.context.getString(R.string.title_cell_icon_string_pickup)
            // Despite the variable name, this is white text; the orange comes from the background
            // resource passed to createLabel.
            val orange = ContextCompat.getColor(mLabelLayout.context, R.color.white)
            mLabelLayout.addView(createLabel(mLabelLayout.context, txt, orange, R.color.orange))
        }
        if (vo.isEventLabel) {
            // eventLabelColor is expected to be a hex colour without the '#'. Color.parseColor
            // throws IllegalArgumentException for text it cannot parse, and that exception is not
            // caught here.
            val txtColor = Color.parseColor("#" + vo.eventLabelColor)
            // eventLabel is dereferenced with !!, so an item marked isEventLabel must also carry
            // label text.
            mLabelLayout.addView(createLabel(mLabelLayout.context, vo.eventLabel!!, txtColor, R.color.black_a80))
        }
    }

    /**
     * This overload adds a second log entry on every accepted tap, whatever nclickkey is. The page
     * number is spliced into the key. It otherwise behaves like the other setOnClick variants and
     * also replaces any earlier listener.
     */
    fun setOnClick(context: Context, vo: TitleVO, nclickkey: String, pageNo: Int, isStore: Boolean) {
        mWrapperLayout.setOnClickListener(View.OnClickListener {
            if (!DrasaviaUtil.enableClickFastCheck()) return@OnClickListener
            if (!TextUtils.isEmpty(nclickkey)) {
                NClickUtil.nclick(nclickkey, "", vo.titleID.toString(), "")
            }
            // Logged on every tap, in addition to nclickkey. For example, isStore=false with
            // pageNo=2 gives "drasaviaCommonApp.Home.page2.slcTitle".
            NClickUtil.nclick((if (isStore) "drasaviaStoreApp.StoreTop.page" else "drasaviaCommonApp.Home.page") + pageNo + ".slcTitle", "", vo.titleID.toString(), "")

            try {
                vo.onTitleClick(context, isNovel, isStore)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * This lets the caller take over tap handling completely; it replaces any listener a
     * setOnClick overload installed.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        mWrapperLayout.setOnClickListener(listener)
    }

    /**
     * GONE removes the thumbnail from layout, so the text columns can take its space.
     */
    fun setThumbnailVisiblity(isVisible: Boolean) {
        if (mThumbnail == null) return

        mThumbnail.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    fun setThumbnail(url: String) {
        if (mThumbnail == null) return
        mThumbnail.setThumbnail(url)
    }

    fun setThumbnail(url: String, scaleType: ImageView.ScaleType) {
        if (mThumbnail == null) return
        mThumbnail.setThumbnail(url, scaleType)
    }

    fun setThumbnail(bm: Bitmap) {
        if (mThumbnail == null) return
        mThumbnail.setThumbnail(bm)
    }

    /**
     * This changes the existing params object in place instead of assigning new ones. The values
     * are in pixels, not dp.
     */
    fun setThumbnailSize(width: Int, height: Int) {
        if (mThumbnail == null) return
        mThumbnail.layoutParams.width = width
        mThumbnail.layoutParams.height = height
    }

    /**
     * The cast assumes the thumbnail's parent is a LinearLayout and throws ClassCastException
     * otherwise. dp is converted to pixels with the view's own context.
     */
    fun setThumbnailLeftMargin(dp: Int) {
        if (mThumbnail == null) return

        val layoutParams = mThumbnail.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = DisplayUtil.dpToPx(dp, view.context)
    }

    fun setThumbnailIconVisible(isVisible: Boolean) {
        if (mThumbnail == null) return
        mThumbnail.setBulletImageVisiblity(isVisible)
    }

    fun setThumbnailIconNew(type: Boolean) {
        if (mThumbnail == null) return
        mThumbnail.setIconNew(type)
    }

    fun setThumbnailIconComplete(type: Boolean) {
        if (mThumbnail == null) return
        mThumbnail.setIconComplete(type)
    }

    fun setThumbnailIconOriginal(isVisible: Boolean) {
        if (mThumbnail == null) return
        mThumbnail.setIconOriginal(isVisible)
    }

    /**
     * This toggles only the overlay inside the thumbnail; the rest of the cell keeps its normal
     * look.
     */
    fun setDim(isDim: Boolean) {
        if (mThumbnail == null) return
        mThumbnail.setDimImageVisibility(if (isDim) View.VISIBLE else View.GONE)
    }

    fun setRankLayoutVisiblity(isVisible: Boolean) {
        if (mRankLayout == null) return
        mRankLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * rank is zero-based: 0, 1 and 2 show the first, second and third challenge ribbons on the
     * thumbnail bullet. Any other value, such as 3 or -1, hides the bullet again, even though it
     * was just made visible above.
     */
    fun setRankRibbonImage(rank: Int) {
        if (mThumbnail == null) return
        mThumbnail.setBulletImageVisiblity(true)
        if (rank == 0)
            mThumbnail.setBulletImageResource(R.drawable.challenge_rank_1)
        else if (rank == 1)
            mThumbnail.setBulletImageResource(R.drawable.challenge_rank_2)
        else if (rank == 2)
            mThumbnail.setBulletImageResource(R.drawable.challenge_rank_3)
        else
            mThumbnail.setBulletImageVisiblity(false)
    }

    fun setIconVisible(visible: Boolean) {
        // Unlike the setters below, this does not return early when the icon view is absent.
        mIconUp!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * setIconUp, setIconRest, setIconBiweekly and setIconIrregular share one ImageView, so the
     * last call wins. Each one hides the view first, so passing false hides whatever icon was
     * showing. For example, setIconUp(true) followed by setIconRest(false) leaves no icon.
     */
    fun setIconUp(visible: Boolean) {
        if (mIconUp == null) return
        mIconUp.visibility = View.GONE
        if (visible) {
            mIconUp.setImageResource(R.drawable.common_title_icon_up)
            mIconUp.visibility = View.VISIBLE
        }
    }

    fun setIconRest(visible: Boolean) {
        if (mIconUp == null) return
        mIconUp.visibility = View.GONE
        if (visible) {
            mIconUp.setImageResource(R.drawable.common_title_icon_stop)
            mIconUp.visibility = View.VISIBLE
        }
    }

    fun setIconBiweekly(visible: Boolean) {
        if (mIconUp == null) return
        mIconUp.visibility = View.GONE
        if (visible) {
            mIconUp.setImageResource(R.drawable.common_title_icon_biweekly)
            mIconUp.visibility = View.VISIBLE
        }
    }

    fun setIconIrregular(visible: Boolean) {
        if (mIconUp == null) return
        mIconUp.visibility = View.GONE
        if (visible) {
            mIconUp.setImageResource(R.drawable.common_title_icon_irregular)
            mIconUp.visibility = View.VISIBLE
        }
    }

    /**
     * A null view makes this a no-op, as in the other plain text setters here.
     */
    fun setTitle(title: String) {
        if (mTitleTextView == null) return
        mTitleTextView.text = title
    }

    fun setSynopsis(synopsis: String) {
        if (mSynopsisView == null) return

        mSynopsisView.text = synopsis
    }

    /**
     * INVISIBLE keeps the synopsis space in the layout, unlike setSynopsisViewVisible, which uses
     * GONE and collapses it.
     */
    fun setSynopsisVisible(isVisible: Boolean) {
        if (mSynopsisView == null) return

        mSynopsisView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setAuther(auther: String) {
        if (mAuthor == null) return
        mAuthor.text = auther
    }

    /**
     * The count is grouped with a minimum width of 3 and followed by the cheer string. For
     * example, 12345 becomes "12,345" and 5 becomes "  5" (padded to width 3), each with the
     * suffix added. The heart icon is hidden here, while setGoodCount shows it. Zero or a negative
     * value hides the whole row.
     */
    fun setAidPoint(context: Context, point: Long) {
        if (mGoodCntTextView == null) return
        if (point > 0) {
            mGoodCntTextView.text = String.format("%1\$,3d" + context.getString(R.string.cheer), point)
            mGoodCntLayout!!.visibility = View.VISIBLE
            mGoodCntIconView!!.visibility = View.GONE
        } else {
            mGoodCntLayout!!.visibility = View.GONE
        }
    }

    /**
     * This uses the same grouping format as setAidPoint but with no suffix and with the heart
     * shown. goodcount <= 0 hides the row, and its text is left as it was.
     */
    fun setGoodCount(goodcount: Long) {
        if (mGoodCntTextView == null) return
        if (goodcount > 0) {
            mGoodCntTextView.text = String.format("%1\$,3d", goodcount)
            mGoodCntLayout!!.visibility = View.VISIBLE
            mGoodCntIconView!!.visibility = View.VISIBLE
        } else {
            mGoodCntLayout!!.visibility = View.GONE
        }
    }

    /**
     * Unlike setGoodCount, this always shows the row, even for 0 or negative counts. It also
     * recolours it with the plain heart and text_color_00, overriding the novel or official tint
     * set in the constructor.
     */
    fun setUsedPointCount(context: Context, goodcount: Long) {
        if (mGoodCntTextView == null) return
        mGoodCntIconView!!.setImageResource(R.drawable.cheer_heart)
        mGoodCntTextView.setTextColor(context.resources.getColor(R.color.text_color_00))
        mGoodCntTextView.text = String.format("%1\$,3d", goodcount)
        mGoodCntLayout!!.visibility = View.VISIBLE
        mGoodCntIconView.visibility = View.VISIBLE
    }

    /**
     * isToon true gives the plain heart and text_color_00, and false gives the novel heart and
     * novel colour. Visibility is not touched, so this only changes how the row looks the next
     * time it is shown.
     */
    fun setGoodCountView(context: Context, isToon: Boolean) {
        if (isToon) {
            //cheer_heart
            //text_color_00

            if (mGoodCntIconView != null)
                mGoodCntIconView.setImageResource(R.drawable.cheer_heart)

            if (mGoodCntTextView != null)
                mGoodCntTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_00))

        } else {
            //novel_cheer_heart
            //novel_common

            if (mGoodCntIconView != null)
                mGoodCntIconView.setImageResource(R.drawable.novel_cheer_heart)

            if (mGoodCntTextView != null)
                mGoodCntTextView.setTextColor(ContextCompat.getColor(context, R.color.novel_common))
        }
    }

    fun setGoodCountVisible(visible: Boolean) {
        if (mGoodCntLayout == null) return

        mGoodCntLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSynopsisViewVisible(visible: Boolean) {
        if (mSynopsisView == null) return

        mSynopsisView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setUnderLineVisible(isVisible: Boolean) {
        if (mUnderLine != null)
            mUnderLine.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. The fields come from the device's default time
     * zone, so the same instant can show a different day on another device. The parts are joined
     * with dots and sent through DisplayUtil.pad before reaching setDate(String).
     */
    fun setDate(date: Long) {
        val c = Calendar.getInstance()
        c.timeInMillis = date

        val dateStr = c.get(Calendar.YEAR).toString() + "." + DisplayUtil.pad(c.get(Calendar.MONTH) + 1) + "." + DisplayUtil.pad(c.get(Calendar.DAY_OF_MONTH))

        setDate(dateStr)
    }

    /**
     * Showing a date also limits the synopsis to one line, and hiding the date later does not undo
     * that. The synopsis is dereferenced with !!, so any layout that has a date view must also
     * have a synopsis view.
     */
    fun setDate(date: String) {
        if (mDateView == null) return
        mDateView.text = date
        mDateView.visibility = View.VISIBLE
        mSynopsisView!!.setLines(1)
    }

    /**
     * This returns unless a rank text view is present. When it goes ahead, it uses !! on the rank
     * layout and its spacer, so both must exist as well.
     */
    fun setRankVisible(visible: Boolean) {
        if (mRankText == null) return
        mRankLayout!!.visibility = if (visible) View.VISIBLE else View.GONE

        mRankLayoutSpace!!.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun setRankTitleVisible(visible: Boolean) {
        if (mTitleTextRankView == null) return
        mTitleTextRankView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This reuses setRank with an empty string, so the rank text is cleared while the cell-type
     * backgrounds are applied.
     */
    fun setType(celltype: CellType) {
        setRank(celltype, "")
    }

    fun setRank(rank: Int) {
        setRank("" + rank)
    }

    /**
     * This changes only the text; backgrounds stay as the last setRank(CellType, String) call left
     * them.
     */
    fun setRank(rank: String) {
        if (mRankText == null) return
        mRankText!!.text = rank
    }

    /**
     * Three-digit ranks get the smaller fs_12 size so they fit the badge, and the boundary is 100.
     * For example, 99 uses fs_14 and 100 uses fs_12. The size is applied before setRank, so the
     * text set there uses it.
     */
    fun setRank(context: Context, celltype: CellType, rank: Int) {
        if (rank >= 100) {
            mRankText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.fs_12).toFloat())
        } else {
            mRankText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.fs_14).toFloat())
        }

        setRank(celltype, rank.toString())
    }

    /**
     * The context argument is not read. Hiding also resets the text to "0", so a stale rank cannot
     * reappear when the view is shown again without new text.
     */
    fun setTitleTextRankView(context: Context, rank: Int, visible: Boolean) {
        if (visible) {
            if (mTitleTextRankView != null) {
                mTitleTextRankView.visibility = View.VISIBLE
                mTitleTextRankView.text = rank.toString()
            }
        } else {
            if (mTitleTextRankView != null) {
                mTitleTextRankView.visibility = View.GONE
                mTitleTextRankView.text = 0.toString()
            }
        }
    }

    /**
     * The badge is first reset to shared defaults: visible, fs_10, centred, 26x14dp, with a 3dp
     * right margin. Each cell type then overrides what it needs. The !! requires the badge view in
     * the layout. rank is read only for CellType.Rank, where it must be non-null.
     */
    fun setTitleRank(context: Context, celltype: CellType, rank: Int?) {
        val bkId: Int

        mTitleTextRankView!!.visibility = View.VISIBLE
        mTitleTextRankView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fs_10))
        mTitleTextRankView.gravity = Gravity.CENTER
        mTitleTextRankView.layoutParams = LinearLayout.LayoutParams(DisplayUtil.pxFromDp(context, 26f).toInt(), DisplayUtil.pxFromDp(context, 14f).toInt())
        // lp is the same object just assigned to the view, so setting margins on it changes the
        // badge's params directly.
        var lp = mTitleTextRankView.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(0, 0, DisplayUtil.pxFromDp(context, 3f).toInt(), 0)

        // The New, PR and Official badges take the novel or comic shape from here. Complete, Semi
        // and PickUp always use their own grey or yellow shapes.
        bkId = if (isNovel) R.drawable.cell_list_title_rank_shape_n else R.drawable.cell_list_title_rank_shape_c

        when (celltype) {
            CellType.New -> {
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_new)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))
                mTitleTextRankView.setBackgroundResource(bkId)

            }
            CellType.PR -> {
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_pr)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))
                mTitleTextRankView.setBackgroundResource(bkId)

            }
            // The rank shows as plain text with no badge. For example, rank 3 displays "3. " at
            // wrap-content size on a transparent background. This replaces the 26x14dp params, so
            // the 3dp margin is dropped too.
            CellType.Rank -> {
                mTitleTextRankView.text = rank!!.toString() + ". "
                mTitleTextRankView.gravity = Gravity.LEFT
                mTitleTextRankView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mTitleTextRankView.setBackgroundColor(Color.TRANSPARENT)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.g_15))
                mTitleTextRankView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fs_14))
            }
            CellType.Complete -> {
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_complete)
                mTitleTextRankView.setBackgroundResource(R.drawable.cell_list_title_rank_shape_g)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))
            }
            // Semi hides the badge but still loads the complete text and grey shape, so a later
            // setRankTitleVisible(true) would show it as complete.
            CellType.Semi -> {
                mTitleTextRankView.visibility = View.GONE
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_complete)
                mTitleTextRankView.setBackgroundResource(R.drawable.cell_list_title_rank_shape_g)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))
            }
            CellType.OneShot -> {
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_oneshot)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))
                mTitleTextRankView.setBackgroundColor(context.resources.getColor(R.color.oneshot_icon_color))
            }
            CellType.Official -> {
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_official)
                mTitleTextRankView.setBackgroundResource(bkId)

                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))
            }
            CellType.PickUp -> {
                mTitleTextRankView.text = context.resources.getString(R.string.title_cell_icon_string_pickup)
                mTitleTextRankView.setBackgroundResource(R.drawable.cell_list_title_rank_shape_y)
                mTitleTextRankView.setTextColor(context.resources.getColor(R.color.white))

                // The pickup text gets a wider 36dp badge, and because the params object is new,
                // the 3dp right margin is set again on it.
                mTitleTextRankView.layoutParams = LinearLayout.LayoutParams(DisplayUtil.pxFromDp(context, 36f).toInt(), DisplayUtil.pxFromDp(context, 14f).toInt())

                lp = mTitleTextRankView.layoutParams as LinearLayout.LayoutParams
                lp.setMargins(0, 0, DisplayUtil.pxFromDp(context, 3f).toInt(), 0)
            }
            // These types change nothing after the defaults above. The badge stays visible, with
            // the text and background left by whatever row this recycled holder showed before.
            CellType.ChallengeComplete, CellType.ChallengeNew, CellType.NovelRank -> {
            }
            else -> mTitleTextRankView.visibility = View.GONE
        }

    }

    /**
     * The rank text and the wrapper's selector background are set together. New, PickUp and
     * Official choose a novel or comic image and selector. Complete always uses the same end image
     * and varies only the selector. Rank clears the image and keeps only the text. The challenge
     * types set the image and leave the wrapper as it was, and NovelRank changes neither. Every
     * other type clears the image and keeps the wrapper background.
     */
    fun setRank(celltype: CellType, rank: String) {
        var imgId: Int
        var backId: Int
        if (mRankText == null) return
        mRankText!!.text = rank
        when (celltype) {
            CellType.New -> {
                imgId = R.drawable.date_page_new
                backId = R.drawable.list_selector_new
                if (isNovel) {
                    imgId = R.drawable.date_page_new_novel
                    backId = R.drawable.list_selector_new_novel
                }
                mRankText!!.setBackgroundResource(imgId)
                mWrapperLayout.setBackgroundResource(backId)
            }
            CellType.PickUp -> {
                imgId = R.drawable.date_page_pickup
                backId = R.drawable.list_selector_new
                if (isNovel) {
                    imgId = R.drawable.date_page_pickup_novel
                    backId = R.drawable.list_selector_new_novel
                }
                mRankText!!.setBackgroundResource(imgId)
                mWrapperLayout.setBackgroundResource(backId)
            }
            CellType.Official -> {
                imgId = R.drawable.date_page_official
                backId = R.drawable.list_selector_new
                if (isNovel) {
                    imgId = R.drawable.date_page_official_novel
                    backId = R.drawable.list_selector_new_novel
                }
                mRankText!!.setBackgroundResource(imgId)
                mWrapperLayout.setBackgroundResource(backId)
            }
            CellType.Rank -> {
                // TEXT만 기록한다.
                mRankText!!.setBackgroundResource(R.color.transparent)
                mWrapperLayout.setBackgroundResource(if (isNovel) R.drawable.list_selector_novel else R.drawable.list_selector)
            }
            CellType.Complete -> {
                imgId = R.drawable.date_page_end
                backId = R.drawable.list_selector_comp
                if (isNovel) {
                    imgId = R.drawable.date_page_end
                    backId = R.drawable.list_selector_comp_novel
                }
                mRankText!!.setBackgroundResource(imgId)
                mWrapperLayout.setBackgroundResource(backId)
            }
            CellType.ChallengeNew -> {
                imgId = R.drawable.date_page_new
                mRankText!!.setBackgroundResource(imgId)
            }
            CellType.ChallengeComplete -> {
                imgId = R.drawable.date_page_end
                mRankText!!.setBackgroundResource(imgId)
            }
            CellType.NovelRank -> {
            }
            else -> mRankText!!.setBackgroundResource(R.color.transparent)
        }
    }

    /**
     * This takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE).
     */
    fun setDateIconsVisiblity(visiblity: Int) {
        if (mIconDateLayout != null)
            mIconDateLayout.visibility = visiblity
    }

    /**
     * publishDays holds 1 to 7 for Monday to Sunday. Other values add no icon but still use up one
     * of the three places, since the loop stops after index 2. For example, [1,3,5,7] shows Mon,
     * Wed and Fri, and [9,1,2] shows Mon and Tue. A completed title gets the single end icon,
     * whatever its days are. With null or empty days the row is cleared but its visibility is left
     * unchanged.
     */
    fun setDateIcons(mContext: Context, publishDays: IntArray?, isComplete: Boolean) {
        mIconDateLayout!!.removeAllViews()
        if (!isComplete) {
            if (publishDays == null || publishDays.isEmpty()) return
            val len = publishDays.size
            for (i in 0 until len) {
                when (publishDays[i]) {
                    1 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_mon))
                    2 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_tue))
                    3 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_wed))
                    4 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_tha))
                    5 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_fri))
                    6 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_sat))
                    7 -> mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_sun))
                }
                // at most three day icons are shown
                if (i > 1) break
            }
        } else {
            mIconDateLayout.addView(DateImageView(mContext, R.drawable.list_cell_end))
        }
        mIconDateLayout.visibility = View.VISIBLE
    }

    fun clearIconLayout() {
        if (mIconLayout == null) return

        mIconLayout.removeAllViews()
    }

    /**
     * The 2dp left margin is added only when the row already has icons, so the first icon sits
     * flush left and later ones are spaced out. Icons added here go after any already in the row.
     */
    fun addIcon(context: Context, resourceId: Int) {
        if (mIconLayout == null) return
        val image = ImageView(context)
        image.setImageResource(resourceId)

        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        if (mIconLayout.childCount != 0) {
            layoutParams.setMargins(DisplayUtil.dpToPx(2, context), 0, 0, 0)
        }

        image.layoutParams = layoutParams
        mIconLayout.addView(image)
    }

    /**
     * Unlike addIcon, this gives every icon the 2dp left margin, the first one included, and
     * returns the view without adding it.
     */
    private fun createIcon(context: Context, resourceId: Int): ImageView {
        val image = ImageView(context)
        image.setImageResource(resourceId)

        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(DisplayUtil.dpToPx(2, context), 0, 0, 0)

        image.layoutParams = layoutParams
        return image
    }

    /**
     * Each day icon is wrap-content with 5dp of right padding, which spaces consecutive icons in
     * the row. As an inner class, it keeps a reference to the holder that created it.
     */
    inner class DateImageView : AppCompatImageView {
        constructor(context: Context, resid: Int) : super(context) {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            val padding = DisplayUtil.convertDpToPixel(5f, context).toInt()
            setPadding(0, 0, padding, 0)
            setImageResource(resid)
        }
    }

}

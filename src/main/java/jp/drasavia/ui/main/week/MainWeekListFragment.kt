/*
 * Shows one weekly list of comic or novel titles in a grid. The fragment reads its week index and
 * its comic and new flags from arguments or saved state, then works out the placeholder image
 * options and the span count off the main thread. It then asks the parent MainWeekFragment,
 * through OnGetDataListener, for a TitleListVO. loadData turns that into a flat list of DataItem
 * rows on an io thread and hands it to ComicListAdapter on the main thread, with a fresh
 * GridLayoutManager and item decoration, and the adapter's ViewHolder binds each row by its type.
 * Pull-to-refresh and the "responsefavgenresetting" event both rerun loadData.
 */
package jp.drasavia.ui.main.week

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.nostra13.universalimageloader.core.DisplayImageOptions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.drasavia.R
import jp.drasavia.ad.InfeedADView
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.BaseImageLoader
import jp.drasavia.data.BannerVO
import jp.drasavia.data.TitleListVO
import jp.drasavia.data.TitleVO
import jp.drasavia.display.RoundedDisplayer
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.ui.archive.ArchiveActivity
import jp.drasavia.ui.common.list.ItemDecorationRegular
import jp.drasavia.ui.common.view.BannerImageView
import jp.drasavia.ui.main.MainActivity
import jp.drasavia.ui.views.AdjustableImageView
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.NClickUtil


class MainWeekListFragment : BaseFragment(), EventManager.IEventListener {
    /**
     * Week index passed to the list getters and the adapter; the adapter's footer treats the value
     * 7 as its isComplete case.
     */
    internal var mWeek: Int = 0

    /**
     * Chooses comic or novel rows, the refresh colour, the placeholder image and the analytics
     * keys.
     */
    internal var mIsComic: Boolean = true
    /**
     * When true the list is built from TYPE_NEW rows and no footer is added.
     */
    internal var mIsNew: Boolean = false
    /**
     * Grid columns: 2 on phones, 4 on tablets. It is set in onViewCreated before the first
     * loadData, and getSpanSize reads it each time it runs.
     */
    internal var cntSpan: Int = 2

    internal var mLayoutManager: GridLayoutManager? = null
    internal var mAdapter: ComicListAdapter? = null
    /**
     * Parent MainWeekFragment that supplies the TitleListVO. It is set in onAttach and
     * onViewCreated and cleared in onDetach and onDestroyView, and while it is null loadData does
     * nothing.
     */
    private var getDataListener: OnGetDataListener? = null
    /**
     * Built once, lazily, on the io thread, passed to the adapter and dropped in onDestroyView.
     */
    private var mRoundImageOption: DisplayImageOptions? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Kept so the previous decoration can be removed before a new one is added on each load.
     */
    private var mItemDecoration: ItemDecorationRegular? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mWeek = getInt(PARAM_WEEK)
            mIsComic = getBoolean(PARAM_IS_COMIC)
            mIsNew = getBoolean(PARAM_IS_NEW)
        }
        // Registered here but removed in onDestroyView; onEventListener reloads the list when this
        // event arrives.
        EventManager.instance.addEventListener("responsefavgenresetting", this, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comic_list, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys as newInstance, so onViewCreated can restore the values in the same
        // way onCreate reads them.
        outState.putInt(PARAM_WEEK, mWeek)
        outState.putBoolean(PARAM_IS_COMIC, mIsComic)
        outState.putBoolean(PARAM_IS_NEW, mIsNew)
        super.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is only done when the parent fragment really is a MainWeekFragment; any other
        // parent leaves the listener null.
        if (parentFragment is MainWeekFragment) {
            getDataListener = parentFragment as MainWeekFragment
        }
    }

    override fun onDetach() {
        super.onDetach()
        getDataListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again here because the view can be recreated after onDestroyView has nulled the
        // listener while the fragment stays attached.
        if (parentFragment is MainWeekFragment) {
            getDataListener = parentFragment as MainWeekFragment
        }
        // Saved state, when present, overrides the values that onCreate read from the arguments.
        savedInstanceState?.run {
            mWeek = getInt(PARAM_WEEK)
            mIsComic = getBoolean(PARAM_IS_COMIC)
            mIsNew = getBoolean(PARAM_IS_NEW)
        }
        if(mIsComic){
            requireView().findViewById<SwipeRefreshLayout>(R.id.frag_main_date_swipelayout).setColorSchemeResources(R.color.primary)
        }else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.frag_main_date_swipelayout).setColorSchemeResources(R.color.novel_common)
        }

        // The spinner is hidden at once and loadData rebuilds the list; no spinner stays visible
        // while the data is prepared.
        requireView().findViewById<SwipeRefreshLayout>(R.id.frag_main_date_swipelayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                requireView().findViewById<SwipeRefreshLayout>(R.id.frag_main_date_swipelayout).isRefreshing = false
                loadData()
            }

        })

        // dy <= 0 (scrolling up, or no vertical move) shows the floating view, and scrolling down
        // hides it; any exception here is swallowed.
        mScrollListener = object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    if(activity is MainActivity)
                        (activity as MainActivity).setShowFloatingView(dy <= 0)
                }catch (e: Exception){}
            }
        }

        requireView().findViewById<RecyclerView>(R.id.frag_main_date_recyclerview).addOnScrollListener(mScrollListener!!)

        // Setup runs on an io thread, and loadData is only called in subscribe, on the main
        // thread, once cntSpan and the image options are ready; the GridLayoutManager built in
        // loadData depends on cntSpan.
        recycleSubscripbe(Observable.just(1)
            .subscribeOn(Schedulers.io())
            .map {
                if (mRoundImageOption == null) {
                    // The placeholder depends on the mode: comic plus new uses noimg_750, any
                    // novel list uses noimg_516, and a comic weekly list uses the g_90 colour.
                    val imgResId = when {
                        mIsComic && mIsNew -> R.drawable.noimg_750
                        !mIsComic -> R.drawable.noimg_516
                        else -> R.color.g_90
                    }
                    mRoundImageOption = RoundedDisplayer.getDisplayImageOption(context?.applicationContext, imgResId, 2, 2, 2, 2, BaseImageLoader.imgLoaderConfig, BaseImageLoader.imgLoaderScaleType, TITLE_IMAGE_FADE_DURATION_MILLIS)
                }

                // isTablet lives in the companion object, so the preference is read only once
                // while it is null and is then shared by every instance of this fragment.
                if (isTablet == null) {
                    val pref = PreferenceManager.instance.pref(context?.applicationContext ?: null, "device.dat")
                    val dev = pref.getString("tablet")
                    // Any stored value other than "phone", including a missing one, counts as
                    // tablet.
                    isTablet = dev != "phone"
                }
                cntSpan = if (isTablet!!) TABLET_COUNT_SPAN else SMARTPHONE_COUNT_SPAN
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadData()
            }
        )
    }

    /**
     * Builds the rows from the parent's TitleListVO. It does nothing when there is no listener or
     * onGetData returns null. Final order: banner (if any), leading titles, footer (comic weekly
     * only), ad tag (if non-empty), then the titles moved to the end.
     */
    override fun loadData() {
        getDataListener?.run {
            onGetData(mIsComic)?.run {
                recycleSubscripbe(Observable.just(this)
                    .subscribeOn(Schedulers.io())
                    .map {
                        val itemList = ArrayList<DataItem>()
                        // A new layout manager is built on every load and attached on the main
                        // thread in subscribe, so a changed cntSpan takes effect.
                        mLayoutManager = GridLayoutManager(context, cntSpan)
                        // Banner, ad, footer, novel and space rows fill the whole width, and comic
                        // titles take one cell, so a phone row holds 2 titles and a tablet row
                        // holds 4. TYPE_NEW takes cntSpan / 2 on a tablet (4 / 2 = 2, so two per
                        // row) and the full width on a phone.
                        mLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                mAdapter?.run {
                                    return when (getItemViewType(position)) {
                                        ComicListAdapter.TYPE_BANNER -> cntSpan
                                        ComicListAdapter.TYPE_TITLE -> 1
                                        ComicListAdapter.TYPE_AD -> cntSpan
                                        ComicListAdapter.TYPE_FOOTER -> cntSpan
                                        ComicListAdapter.TYPE_NEW -> if (isTablet == true) cntSpan / 2 else cntSpan
                                        ComicListAdapter.TYPE_NOVEL_TITLE -> cntSpan
                                        ComicListAdapter.TYPE_SPACE -> cntSpan
                                        else -> -1
                                    }
                                }
                                return -1
                            }
                        }
                        //バナー
                        val bannerList = getBannerList(mWeek)
                        // An empty banner list adds no row, so headerCount becomes 0.
                        if (bannerList.isNotEmpty()) {
                            itemList.add(DataItem(mIsComic, ComicListAdapter.TYPE_BANNER, bannerList))
                        }
                        // Together these split the comic list at the first isBlack title: the
                        // items before it stay in place, and it and everything after it go to the
                        // end of itemList.
                        val blackList = ArrayList<DataItem>()
                        val freeList = ArrayList<DataItem>()

                        when {
                            mIsNew -> {
                                val tmp = if (mIsComic) getComicListWeek(mWeek) else getNovelListWeek(mWeek)
                                tmp.forEach { titleVO ->
                                    itemList.add(DataItem(mIsComic, ComicListAdapter.TYPE_NEW, titleVO))
                                }
                            }
                            // Example: five titles where the third is isBlack gives index 2.
                            // Titles 1 and 2 follow the banner, and titles 3 to 5 (including
                            // non-black ones) are appended after the footer and ad. With no
                            // isBlack title, index is comic.size, every title stays in order and
                            // freeList stays empty.
                            mIsComic && !TitleListVO.isComplete(mWeek) -> {
                                val comic = ArrayList<DataItem>()

                                getComicListWeek(mWeek).forEach { titleVO ->
                                    comic.add(DataItem(mIsComic, ComicListAdapter.TYPE_TITLE, titleVO))
                                }

                                //黒丸は最後に動かす
                                val index = comic.indexOfFirst { (it.value as? TitleVO)?.isBlack ?: false }.let { if (it < 0) comic.size else it }
                                val subCmoic = comic.subList(0, index)
                                blackList.addAll(subCmoic)
                                if (comic.size != index) {
                                    freeList.addAll(comic.subList(index, comic.size))
                                }
                                itemList.addAll(subCmoic)
                            }
                            // Comic lists where TitleListVO.isComplete(mWeek) holds keep their
                            // server order, with no reordering.
                            mIsComic && TitleListVO.isComplete(mWeek) ->
                                getComicListWeek(mWeek).forEach { titleVO ->
                                    itemList.add(DataItem(mIsComic, ComicListAdapter.TYPE_TITLE, titleVO))
                                }
                            else ->
                                getNovelListWeek(mWeek).forEach { titleVO ->
                                    itemList.add(DataItem(mIsComic, ComicListAdapter.TYPE_NOVEL_TITLE, titleVO))
                                }
                        }

                        //フッター
                        if (mIsComic && !mIsNew) {
                            // The footer row carries no value, so DataItem's value stays at its
                            // Unit default.
                            itemList.add(DataItem(mIsComic, ComicListAdapter.TYPE_FOOTER))
                        }

                        //広告タグ
                        if (!TextUtils.isEmpty(adgBottomTag)) {
                            // The isEmpty check above already excludes null; the elvis only
                            // satisfies the String type.
                            val adTag = adgBottomTag ?: ""
                            itemList.add(DataItem(mIsComic, ComicListAdapter.TYPE_AD, adTag))
                        }
                        if (freeList.isNotEmpty()) {
                            itemList.addAll(freeList)
                        }

                        itemList
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { itemList ->
                        if (mAdapter == null) {
                            mAdapter = ComicListAdapter(itemList, mRoundImageOption, mWeek)
                        } else {
                            mAdapter?.run {
                                this.itemList = itemList
                                notifyDataSetChanged()
                            }
                        }
                        // The layout manager and adapter are attached again on every load because
                        // loadData builds a new layout manager each time.
                        requireView().findViewById<RecyclerView>(R.id.frag_main_date_recyclerview).layoutManager = mLayoutManager
                        mAdapter?.run {
                            requireView().findViewById<RecyclerView>(R.id.frag_main_date_recyclerview).adapter = this
                            val imageMargin = DisplayUtil.dpToPx(context, TITLE_IMAGE_MARGIN).toInt()

                            //既存のItemDecorationは削除後切替
                            mItemDecoration?.run { requireView().findViewById<RecyclerView>(R.id.frag_main_date_recyclerview).removeItemDecoration(this) }

                            // headerCount is read from the adapter's current list, so the
                            // decoration matches the rows that were just loaded.
                            mItemDecoration = ItemDecorationRegular(imageMargin, cntSpan, this.headerCount)
                            requireView().findViewById<RecyclerView>(R.id.frag_main_date_recyclerview).addItemDecoration(mItemDecoration!!)
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreate.
        EventManager.instance.removeEventListener("responsefavgenresetting", this)
        mScrollListener?.run { requireView().findViewById<RecyclerView>(R.id.frag_main_date_recyclerview).removeOnScrollListener(this) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.frag_main_date_swipelayout)?.run {
            setOnRefreshListener(null)
            clearDisappearingChildren()
        }

        mRoundImageOption = null
        mScrollListener = null
        // Releases the adapter's held ad view before the adapter reference is dropped.
        mAdapter?.destroy()

        mAdapter = null
        mLayoutManager = null
        getDataListener = null
    }

    /**
     * Maps each DataItem type to a view: a layout-inflated title cell, a BannerImageView, plain
     * RelativeLayouts for the ad and footer, or a 70dp spacer. onBindViewHolder then casts the
     * row's value to the type that row was built with.
     */
    internal class ComicListAdapter(var itemList: List<DataItem>, var displayImageOption: DisplayImageOptions?, private val mWeek: Int) :
        RecyclerView.Adapter<ComicListAdapter.ViewHolder>() {
        /**
         * Released in destroy, which the fragment calls from onDestroyView.
         */
        var mAdgBannerView: InfeedADView? = null

        fun destroy() {
            mAdgBannerView?.destroy()
            mAdgBannerView = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v: View
            return when (viewType) {
                TYPE_TITLE -> {
                    v = LayoutInflater.from(parent.context).inflate(R.layout.home_title_item, parent, false)
                    ViewHolder(v)
                }
                TYPE_BANNER -> {
                    v = BannerImageView(parent.context)
                    ViewHolder(v)
                }
                TYPE_NEW -> {
                    v = LayoutInflater.from(parent.context).inflate(R.layout.home_new_title_item, parent, false)
                    ViewHolder(v)
                }
                TYPE_NOVEL_TITLE -> {
                    v = LayoutInflater.from(parent.context).inflate(R.layout.home_novel_title_item, parent, false)
                    ViewHolder(v)
                }
                TYPE_AD -> {
                    v = createAdLayout(parent.context)
                    ViewHolder(v)
                }
                TYPE_FOOTER -> {
                    v = createFooter(parent.context)
                    ViewHolder(v)
                }
                TYPE_SPACE -> {
                    v = View(parent.context)
                    v.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(70, v.context))
                    ViewHolder(v)
                }
                else -> ViewHolder(RelativeLayout(parent.context))
            }
        }

        private fun createAdLayout(context: Context): View {
            return RelativeLayout(context).apply {
                // Kept as a bare RelativeLayout because bindAd only loads an ad into a
                // RelativeLayout.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        private fun createFooter(context: Context): View {
            return RelativeLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = DisplayUtil.dpToPx(20, context)
                }
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
                // With mWeek 7 the button opens ArchiveActivity; any other week shows the
                // favourite-genre setting button.
                val isComplete = mWeek == 7

                addView(ImageView(context).apply {
                    this.layoutParams = layoutParams
                    setImageResource(if (isComplete) R.drawable.complete_list_btn else R.drawable.favgenre_setting_btn)
                    setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View) {
                            // When enableClickFastCheck returns false the tap is dropped before
                            // any logging or navigation.
                            if (!DrasaviaUtil.enableClickFastCheck()) {
                                return
                            }
                            if (isComplete){
                                NClickUtil.nclick("drasaviaApp.weekList.finishedListBT", "", "", "")
                                context.startActivity(Intent(context, ArchiveActivity::class.java))
                            } else {
                                NClickUtil.nclick("drasaviaApp.weekList.likingSettingBT", "", "", "")
                                ActivityUtil.startActivityFavGenreSetting(context)
                            }
                        }
                    })
                })
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = itemList[position]

            // Footer, space and unknown rows are not bound here; the footer gets its content and
            // click handling when its view is created.
            when (data.type) {
                TYPE_TITLE -> holder.bindTitle(data.value as TitleVO)
                TYPE_BANNER -> holder.bindBanner(data.value as List<BannerVO>, data.isComic)
                TYPE_AD -> holder.bindAd(data.value as String)
                TYPE_NEW -> holder.bindNewTitle(data.value as TitleVO, data.isComic)
                TYPE_NOVEL_TITLE -> holder.bindNovelTitle(data.value as TitleVO)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Returning 0 for an empty list lets headerCount call getItemViewType(0) without an
            // index error.
            return if (itemList.isEmpty()) {
                0
            } else itemList[position].type
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * Counts the rows ItemDecorationRegular treats as header: 2 when a banner is followed
         * directly by the footer (an empty title list), 1 for a banner alone, and 0 when there is
         * no banner.
         */
        @Suppress("MemberVisibilityCanPrivate")
        val headerCount: Int
            get() {
                return when {
                    getItemViewType(0) == TYPE_BANNER && itemCount > 1 && getItemViewType(1) == TYPE_FOOTER -> 2
                    getItemViewType(0) == TYPE_BANNER -> 1
                    else -> 0
                }
            }

        /**
         * Only ad rows are paused and resumed; any exception is printed and ignored, so scrolling
         * carries on.
         */
        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            try {
                if (holder.itemViewType == TYPE_AD) {
                    holder.pause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onViewAttachedToWindow(holder: ViewHolder) {
            super.onViewAttachedToWindow(holder)
            try {
                if (holder.itemViewType == TYPE_AD) {
                    holder.resume()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * itemView is forced non-null, and each bind method looks up its views in it by id.
         */
        internal inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
            fun bindTitle(vo: TitleVO) {
                (itemView.findViewById(R.id.home_title_item_name) as TextView).text = vo.title
                (itemView.findViewById(R.id.home_title_item_author) as TextView).text = vo.artistName
                (itemView.findViewById(R.id.home_title_item_count_hearts_text) as TextView).run {
                    // "%1$,3d" groups digits and pads to at least three characters, e.g. 12345
                    // gives "12,345" with comma grouping and 5 gives "  5". A zero count hides the
                    // text but keeps its space (INVISIBLE).
                    if (vo.thisweekgoodcount > 0) {
                        text = String.format("%1\$,3d", vo.thisweekgoodcount)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.INVISIBLE
                    }
                }

                DefaultImageLoader.getInstance().displayImage(vo.pathThumbnailSq,
                    itemView.findViewById<jp.drasavia.display.ImageView>(R.id.home_title_item_thm),
                    displayImageOption)

                // Icons are chosen with comic rules, so the pickup icon is never shown here;
                // pickup appears as a label from processLabel instead.
                processIcon(itemView.findViewById(R.id.home_title_item_icon_layout), vo, true)
                processLabel(itemView.findViewById(R.id.home_title_item_label_layout), vo)

                itemView.findViewById<ImageView>(R.id.home_title_item_original).visibility = if (vo.isIconOriginal) View.VISIBLE else View.GONE

                itemView.findViewById<TextView>(R.id.home_title_item_genre).text = vo.genreMain

                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return
                        }
                        NClickUtil.nclick("drasaviaApp.weekList.slcTitle", "", vo.titleID.toString(), "")
                        vo.onTitleClick(itemView.context, false)
                    }
                })
            }

            /**
             * Loads an ad only once per view: a view that reports isReadyComplete is skipped.
             * adtype "FIVE" or "ADG" chooses the provider and item layout, and any other value
             * does nothing.
             */
            fun bindInfeedAD(adtype: String, adtag: String) {
                val adGenerationView = itemView
                if (adGenerationView is InfeedADView && !adGenerationView.isReadyComplete) {
                    NClickUtil.nclick("drasaviaApp.weekList.AD.Request", "", "", "", adtype)
                    when (adtype) {
                            "FIVE" -> adGenerationView.setFive(6, adtag,
                                View.inflate(adGenerationView.getContext(),
                                    R.layout.five_item_home_title,
                                    adGenerationView as ViewGroup))
                            "ADG" ->
                                adGenerationView.setAdGeneration(6, adtag,
                                    View.inflate(adGenerationView.getContext(),
                                        R.layout.adgene_item_home_title,
                                        adGenerationView as ViewGroup))
                        }
                }
            }

            fun bindNovelTitle(vo: TitleVO) {
                (itemView.findViewById(R.id.home_novel_title_item_name) as TextView).text = vo.title
                (itemView.findViewById(R.id.home_novel_title_item_author) as TextView).text = vo.artistName
                (itemView.findViewById(R.id.home_novel_title_item_count_hearts_layout) as LinearLayout).run {
                    // Unlike the comic cell, the whole hearts layout is GONE at zero, so it takes
                    // no space.
                    if (vo.thisweekgoodcount > 0) {
                        (itemView.findViewById(R.id.home_novel_title_item_count_hearts_text) as TextView).text = String.format("%1\$,3d", vo.thisweekgoodcount)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }

                DefaultImageLoader.getInstance().displayImage(vo.pathThumbnail,
                    itemView.findViewById<ImageView>(R.id.home_novel_title_item_thm),
                    displayImageOption)
                (itemView.findViewById(R.id.home_novel_title_item_mark) as LinearLayout).run {
                    processIcon(this, vo, false)
                    // processIcon adds between 0 and 3 icons; the mark area is collapsed when none
                    // were added.
                    visibility = if (childCount == 0) View.GONE else View.VISIBLE
                }
                itemView.findViewById<ImageView>(R.id.home_novel_title_item_original).visibility = if (vo.isIconOriginal) View.VISIBLE else View.GONE

                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return
                        }
                        NClickUtil.nclick("drasaviaNovelApp.weekList.slcTitle", "", vo.titleID.toString(), "")
                        vo.onTitleClick(itemView.context, true)
                    }
                })
                itemView.findViewById<TextView>(R.id.home_novel_title_item_genre).text = vo.genreMain
                itemView.findViewById<TextView>(R.id.home_novel_title_item_intro).text = vo.synopsis

                (itemView.findViewById(R.id.home_novel_title_item_rank_layout) as LinearLayout).run {
                    // Only a positive weekDayranking shows the rank block.
                    if (vo.weekDayranking > 0) {
                        visibility = View.VISIBLE
                        (itemView.findViewById(R.id.home_novel_title_item_rank_num) as TextView).text = vo.weekDayranking.toString()
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            fun bindNewTitle(vo: TitleVO, isComic: Boolean) {
                // On tablets the padding is removed from the outer layout.
                if (isTablet == true) {
                    itemView.findViewById<RelativeLayout>(R.id.home_new_title_item_layout).setPadding(0, 0, 0, 0)
                }

                // On API 16 and 17 the thumbnail background is cleared, and on API 17 and below
                // the title, author and update-day texts get a 6dp inner padding.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        (itemView.findViewById(R.id.home_new_title_item_thm) as AdjustableImageView).background = null
                    }
                    val margin = DisplayUtil.dpToPx(itemView.context, 6).toInt()

                    (itemView.findViewById(R.id.home_new_title_item_name) as TextView).setPadding(margin, 0, 0, 0)
                    (itemView.findViewById(R.id.home_new_title_item_author) as TextView).setPadding(margin, 0, 0, 0)
                    (itemView.findViewById(R.id.home_new_title_item_tv_update_day) as TextView).setPadding(0, 0, margin, 0)
                }

                (itemView.findViewById(R.id.home_new_title_item_name) as TextView).text = vo.title
                (itemView.findViewById(R.id.home_new_title_item_author) as TextView).text = vo.artistName

                DefaultImageLoader.getInstance().displayImage(vo.pathThumbnailCl,
                    itemView.findViewById<AdjustableImageView>(R.id.home_new_title_item_thm),
                    displayImageOption)

                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return
                        }
                        val nclickStr = if (isComic) "drasaviaApp.weekList.slcTitle" else "drasaviaNovelApp.weekList.slcTitle"
                        NClickUtil.nclick(nclickStr, "", vo.titleID.toString(), "")
                        vo.onTitleClick(itemView.context, false)
                    }
                })

                (itemView.findViewById(R.id.home_new_title_item_tv_update_day) as TextView).text = getUpdateDay(itemView.context, vo)
            }

            /**
             * The first matching case wins: a non-empty updateWord cut to 10 characters, then an
             * empty string for completed titles, the all-days string, the multi-day format when
             * publishDayText is longer than one character, and otherwise the single-day format.
             */
            private fun getUpdateDay(context: Context, vo: TitleVO): String {
                return when {
                    !TextUtils.isEmpty(vo.updateWord) -> if (vo.updateWord.length > 10) vo.updateWord.substring(0, 10) else vo.updateWord
                    vo.isIconComplete -> ""
                    vo.isPublishDayAll -> context.getString(R.string.datelist_updateword_allday)
                    vo.publishDayText.length > 1 -> context.getString(R.string.datelist_updateword_multi, vo.publishDayText)
                    else -> context.getString(R.string.datelist_updateword, vo.publishDayText)
                }

            }

            /**
             * Adds at most one icon from each of three groups, in this order: status (PR, then
             * New, then Pickup for novels, Last or Complete for titles that are not one-shots),
             * then Rest or Up, then schedule (one-shot, or thumbnailIconCode 1 or 3 when not
             * complete).
             */
            private fun processIcon(parent: LinearLayout, vo: TitleVO, isComic: Boolean) {
                // Recycled holders still carry the previous title's icons, so the container is
                // cleared first.
                parent.removeAllViews()
                val context = parent.context
                when {
                    vo.isIconPR -> parent.addView(createIcon(context, R.drawable.datelist_pr))
                    vo.isIconNew -> parent.addView(createIcon(context, R.drawable.datelist_new))
                    vo.isIconPickup && !isComic -> parent.addView(createIcon(context, R.drawable.title_mark_pickup))
                    vo.isIconLast && !vo.isIconOneShot -> parent.addView(createIcon(context, R.drawable.icon_last))
                    !vo.isIconOneShot && vo.isIconComplete -> parent.addView(createIcon(context, R.drawable.datelist_close))
                }

                when {
                    vo.isIconRest -> parent.addView(createIcon(context, R.drawable.datelist_rest))
                    vo.isIconUp -> parent.addView(createIcon(context, R.drawable.datelist_up))
                }

                when {
                    vo.isIconOneShot -> parent.addView(createIcon(context, R.drawable.datelist_short))
                    vo.thumbnailIconCode == 1 && !vo.isIconComplete ->
                        parent.addView(createIcon(context, R.drawable.datelist_biweekly))
                    vo.thumbnailIconCode == 3 && !vo.isIconComplete ->
                        parent.addView(createIcon(context, R.drawable.datelist_irregular))
                }

            }

            private fun createIcon(context: Context, resId: Int): ImageView {
                val icon = ImageView(context)
                icon.setImageResource(resId)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The 2dp left margin spaces out icons that sit next to each other.
                params.setMargins(DisplayUtil.dpToPx(2, context), 0, 0, 0)
                icon.layoutParams = params
                return icon
            }

            /**
             * Clears recycled labels, then adds the pickup label (white on orange) and the event
             * label, whose text colour is built from eventLabelColor with "#" in front.
             */
            private fun processLabel(parent: LinearLayout, vo: TitleVO) {
                parent.removeAllViews()
                val context = parent.context
                if (vo.isIconPickup) {
                    parent.addView(createLabel(context, context.getString(R.string.title_cell_icon_string_pickup), ContextCompat.getColor(context, R.color.white), R.color.orange))
                }

                if (vo.isEventLabel) {
                    val colorStr = Color.parseColor("#" + vo.eventLabelColor)
                    parent.addView(createLabel(context, vo.eventLabel, colorStr, R.color.black_a80))
                }
            }

            private fun createLabel(context: Context, txt: String, colorTxt: Int, colorBg: Int): TextView {
                val label = TextView(context)
                label.text = txt
                label.setTextColor(colorTxt)
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9F)
                label.setBackgroundColor(ContextCompat.getColor(context, colorBg))
                // The vertical padding is half the horizontal padding: at a density of 2, 6dp
                // gives 12px at the sides and 6px at the top and bottom.
                val padding = DisplayUtil.convertDpToPixel(6F, context).toInt()
                val marginBottom = padding / 2
                label.setPadding(padding, marginBottom, padding, marginBottom)
                return label
            }

            fun bindBanner(list: List<BannerVO>, isComic: Boolean) {
                val bannerImageView = itemView
                if (bannerImageView is BannerImageView) {
                    // Each banner in the list is passed to setBanner with a click-tracking URL
                    // built from its sno, and a display event is logged every time the row is
                    // bound.
                    bannerImageView.init(0, 0, 0, 0)
                    for (bannerVO in list) {
                        val nclickStr = if (isComic) "drasaviaApp.weekList.Banner" else "drasaviaNovelApp.weekList.Banner"
                        NClickUtil.nclick(if (isComic) "drasaviaApp.weekList.dispBanner" else "drasaviaNovelApp.weekList.dispBanner", "", "", bannerVO.sno.toString() + "", "")
                        val nclickUrl = NClickUtil.createNclickURL(nclickStr, "", "", bannerVO.sno.toString() + "", "")
                        bannerImageView.setBanner(bannerVO.status, bannerVO.imageUrl, bannerVO.title, nclickUrl, bannerVO.titleNo, bannerVO.articleNo, bannerVO.webUrl)
                    }
                }
            }

            fun bindAd(tag: String) {
                val adView = itemView
                // Only the RelativeLayout made by createAdLayout can take an ad, and an empty tag
                // skips the request.
                if (adView !is RelativeLayout || tag.isEmpty()) return
                InfeedADView.getInfeedADView(adView.getContext()).setAdGeneration(7, tag, itemView)
            }
            fun pause() {

            }

            fun resume() {

            }
        }

        companion object {

            const val TYPE_TITLE = 2
            const val TYPE_NEW = 5
            const val TYPE_BANNER = 1
            const val TYPE_AD = 3
            const val TYPE_NOVEL_TITLE = 6
            const val TYPE_SPACE = 7
            const val TYPE_FOOTER = 4
        }
    }

    /**
     * value holds a List<BannerVO>, a TitleVO or an ad-tag String depending on type, and defaults
     * to Unit for the footer.
     */
    internal data class DataItem(var isComic: Boolean, var type: Int, var value: Any = Unit)

    /**
     * Implemented by MainWeekFragment, which onAttach assigns as this fragment's data source;
     * returning null skips the load.
     */
    interface OnGetDataListener {
        fun onGetData(isComic: Boolean): TitleListVO?
    }

    /**
     * Any other event type is ignored.
     */
    override fun onEventListener(type: String?, data: Any?) {
        when {
            TextUtils.equals(type, "responsefavgenresetting") -> loadData()
        }
    }

    companion object {

        private const val SMARTPHONE_COUNT_SPAN = 2
        private const val TABLET_COUNT_SPAN = 4
        private const val TITLE_IMAGE_FADE_DURATION_MILLIS = -1
        private const val TITLE_IMAGE_MARGIN = 10
        private const val TITLE_IMAGE_RADIUS = 2

        private const val PARAM_IS_NEW = "param_is_new"
        private const val PARAM_IS_COMIC = "param_is_comic"
        private const val PARAM_WEEK = "param_week"
        /**
         * Shared by every instance and by the adapter, and filled on the first onViewCreated.
         * Until then, isTablet == true checks treat the device as a phone.
         */
        var isTablet: Boolean? = null

        @JvmStatic
        fun newInstance(week: Int, isComic: Boolean, isNew: Boolean): MainWeekListFragment {
            val mf: MainWeekListFragment = MainWeekListFragment()
            val args = Bundle()
            args.putInt(PARAM_WEEK, week)
            args.putBoolean(PARAM_IS_COMIC, isComic)
            args.putBoolean(PARAM_IS_NEW, isNew)
            mf.arguments = args

            return mf
        }
    }
}

/*
 * Shows the final page of a store detail viewer. When an epub comic content object has been set,
 * the page is a comic tail layout. Otherwise it is a store end page with an infeed ad, preview,
 * next and favorite prompts, a thumbnail and up to three recommendations. onCreate reads the
 * arguments that newInstance put into the Bundle, onCreateView reads the device type, and init
 * builds the visible layout from those fields after the view is created and again on each
 * configuration change. Clicks, tap directions and a last-page notice leave the fragment only as
 * EventManager dispatches, and favorite state comes back through the "setstorefavorite" event.
 */
package jp.drasavia.ui.detail.store

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import jp.drasavia.R
import jp.drasavia.ad.InfeedADView
import jp.drasavia.core.BaseFragment
import jp.drasavia.data.ContentListVO
import jp.drasavia.epub.EpubUtil
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.manager.SoundManager
import jp.drasavia.ui.detail.item.tail.DetailTailViewLayout
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.NClickUtil

class StoreDetailLastFragment : BaseFragment(), View.OnClickListener, EventManager.IEventListener {
    /**
     * Thumbnail path shown on the end page. newInstance stores the current article's thumbnail
     * here instead when it builds a preview.
     */
    private var mPathNextArticleThum: String? = null
    private var mNameNextArticle: String? = null
    /**
     * When true outside preview, init shows the next button and replaces the default message with
     * the next article name.
     */
    private var mBeNextArticle = false

    /**
     * Ad key handed to InfeedADView; onCreate reads it with an empty-string default when the
     * argument is absent.
     */
    private var mAdKey: String? = null

    /**
     * Set in onCreateView from the "device.dat" preference; any stored value other than "phone",
     * including a missing one, makes it true.
     */
    private var isTablet = false
    private var isPortrait = false
    private var isPreview = false
    private var isFavorite = false
    /**
     * Reset to false in onViewCreated and in the non-preview branch of init; onClick dispatches
     * only while it is false.
     */
    private var isClickedNext = false

    /**
     * isEpubComic and contentListVO are set together by setContentListVo, and both must hold for
     * init to choose the comic layout over the store layout.
     */
    private var isEpubComic = false
    private var contentListVO: ContentListVO? = null

    /**
     * Recommendation entries from the arguments; only the first MAX_COUNT_RECOMMEND are shown, and
     * a null entry hides its slot.
     */
    private var listRecommend: ArrayList<RecommendData?>? = null

    /**
     * Turns single taps on the end page into a direction event; every callback returns false.
     */
    private val mGestureDetector = GestureDetector(
        context,
        object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) {}

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // The fragment's root view size is passed along, so the tap is classified against
                // the whole page rather than a child view.
                val mainLayout = view
                mainLayout?.let {
                    sendDerection(e, it.width.toFloat(), mainLayout.height.toFloat())
                }

                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {}

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }
        }
    )

    /**
     * Reads only the keys newInstance writes. Without arguments the fields keep their defaults: no
     * next article, not preview, not favorite, and a null ad key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = this.arguments
        bundle?.let {
            mBeNextArticle = it.getBoolean(KEY_BE_NEXT_ARTICLE, false)
            mPathNextArticleThum = it.getString(KEY_PATH_NEXT_ARTICLE_THUM)
            mNameNextArticle = it.getString(KEY_NAME_NEXT_ARTICLE)
            listRecommend = it.getParcelableArrayList(KEY_LIST_RECOMMEND)
            isPreview = it.getBoolean(KEY_IS_PREVIEW, false)
            isFavorite = it.getBoolean(KEY_IS_FAVORITE, false)
            mAdKey = it.getString(KEY_IS_AD, "")
        }
    }

    /**
     * 시트콤, 웹툰등 오디오 재생 중이면 정지한다.
     */
    override fun onResume() {
        super.onResume()
        SoundManager.instance.pauseBGM()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Notifies EventManager listeners that the last page is being viewed, once per attach.
        EventManager.instance.dispatcher("storedetailviewinglastpage")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Orientation decides the scroll content width and, in preview, whether the thumbnail
        // block shows, so init rebuilds the layout with the new value.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val info = PreferenceManager.instance.pref(context?.applicationContext, "device.dat")
        isTablet = !("phone" == info.getString("tablet"))

        return inflater.inflate(R.layout.frag_detail_last, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isPortrait =
            (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT)
        // Registers this fragment so that onEventListener receives favorite changes made
        // elsewhere.
        EventManager.instance.addEventListener("setstorefavorite", this, false)
        isClickedNext = false
        init()
    }

    /**
     * Chooses between the comic tail layout and the store end layout and reapplies every
     * visibility and listener from the current fields. Because it runs on each configuration
     * change, each step sets state rather than adding to it.
     */
    override fun init() {
        if (isEpubComic && contentListVO != null) {
            requireView().findViewById<ScrollView>(R.id.detail_comic_last_scrollview)?.let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<ScrollView>(R.id.detail_store_last_scrollview)?.let {
                it.visibility = View.GONE
            }

            requireView().findViewById<LinearLayout>(R.id.detail_comic_last_scroll_layout).apply {
                // Portrait uses DisplayUtil's display width and landscape uses its display height
                // for the content width.
                layoutParams.width = if (isPortrait) {
                    DisplayUtil.getDiscplayWidth(this@StoreDetailLastFragment.context)
                } else {
                    DisplayUtil.getDiscplayHeight(this@StoreDetailLastFragment.context)
                }
            }

            requireView().findViewById<DetailTailViewLayout>(R.id.detail_comic_last_scroll_type)?.let {
                it.contentListVO = contentListVO!!
            }

            // View.setOnScrollChangeListener exists only from API 23, so on older devices
            // scrolling does not trigger favoriteEffect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireView().findViewById<ScrollView>(R.id.detail_comic_last_scrollview)
                    .setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                        requireView().findViewById<DetailTailViewLayout>(R.id.detail_comic_last_scroll_type)
                            .favoriteEffect()
                    }
            }

            // The tail layout plays an ad only when it holds a video ad layout and the content
            // carries a non-empty campaign id.
            if (requireView().findViewById<DetailTailViewLayout>(R.id.detail_comic_last_scroll_type).mLayoutADVideo != null) {
                if (contentListVO!!.campaignIdDetailAD.isNotEmpty()) {
                    requireView().findViewById<DetailTailViewLayout>(R.id.detail_comic_last_scroll_type)
                        .playAds(contentListVO!!.adIdDetailAD, contentListVO!!.campaignIdDetailAD)
                }
            }
        } else {
            requireView().findViewById<ScrollView>(R.id.detail_comic_last_scrollview)?.let {
                it.visibility = View.GONE
            }
            requireView().findViewById<ScrollView>(R.id.detail_store_last_scrollview)?.let {
                it.visibility = View.VISIBLE
            }

            requireView().findViewById<LinearLayout>(R.id.detail_store_last_scroll_layout).apply {
                layoutParams.width = if (isPortrait) {
                    DisplayUtil.getDiscplayWidth(this@StoreDetailLastFragment.context)
                } else {
                    DisplayUtil.getDiscplayHeight(this@StoreDetailLastFragment.context)
                }
            }

            requireView().findViewById<RelativeLayout>(R.id.detail_store_last_ad_layout).visibility =
                View.GONE
            if (mAdKey != null && mAdKey!!.isNotEmpty()) {
            }
            requireView().findViewById<RelativeLayout>(R.id.detail_store_last_ad_layout).visibility =
                View.VISIBLE
            // Existing children are removed before a new InfeedADView is added, so repeated init
            // calls keep a single ad view in the layout.
            requireView().findViewById<RelativeLayout>(R.id.detail_store_last_ad_layout)
                .removeAllViews()
            context?.let {
                val adView = InfeedADView(it)
                requireView().findViewById<RelativeLayout>(R.id.detail_store_last_ad_layout)
                    .addView(adView)
                // A null ad key is passed as an empty string, and the ad layout is given to setAD
                // as well as being the view's parent.
                adView.setAD(
                    12,
                    mAdKey ?: "",
                    requireView().findViewById<RelativeLayout>(R.id.detail_store_last_ad_layout)
                )

                // adName is read back from the view after setAD, and the request is logged through
                // NClickUtil only when a content object has been set.
                val adName = adView.adName

                contentListVO?.let {
                    NClickUtil.nclick(
                        "drasaviaStoreApp.Detail.AD.Request",
                        it.articleNo.toString() + "",
                        it.titleNo.toString() + "",
                        "&=pubid=" + it.pubid,
                        adName
                    )
                }
            }

            // The preview and next containers start hidden; the branches below show again only
            // what applies.
            requireView().findViewById<FrameLayout>(R.id.frag_detail_last_lyt_preview).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.frag_detail_last_lyt_next).visibility =
                View.GONE

            // In preview, the default message is swapped for the preview message and a preview
            // button. settingRecommend also hides the recommendations in this mode.
            if (isPreview) {
                // 기본 멘트 지우기.
                requireView().findViewById<TextView>(R.id.frag_detail_last_ment_1).visibility =
                    View.GONE

                // 연재방식필요멘트
                requireView().findViewById<TextView>(R.id.frag_detail_last_ment_2).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.frag_detail_last_ment_2)
                    .setText(R.string.store_book_list_ment_preview)

                // 단행본 라스트 프리뷰 버튼!
                requireView().findViewById<FrameLayout>(R.id.frag_detail_last_lyt_preview).visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.frag_detail_last_lyt_preview)
                    .setOnClickListener(this)

                // 横向きの場合、サムネイルを表示しない。
                if (!isPortrait) {
                    requireView().findViewById<RelativeLayout>(R.id.frag_detail_last_thumbnail_relativeLayout).visibility =
                        View.GONE
                }
            } else {
                // Outside preview, both buttons start hidden and are shown again according to
                // mBeNextArticle and isFavorite; the next row becomes visible if either button is
                // shown.
                isClickedNext = false

                //	NEXT 버튼사용안함.
                requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_next).visibility =
                    View.GONE

                // Favorite 버튼사용안함.
                requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_fav).visibility =
                    View.GONE

                // Example: with mBeNextArticle true and an empty name, ment_1 is hidden, and
                // ment_2 keeps whatever text the layout or an earlier init left in it.
                if (mBeNextArticle) {
                    // 기본 멘트 지우기.
                    requireView().findViewById<TextView>(R.id.frag_detail_last_ment_1).visibility =
                        View.GONE

                    // 연재방식필요멘트
                    if (!TextUtils.isEmpty(mNameNextArticle)) {
                        requireView().findViewById<TextView>(R.id.frag_detail_last_ment_2).text =
                            mNameNextArticle
                    }

                    // NEXT 버튼사용.
                    requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_next)
                        .setOnClickListener(this)
                    requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_next).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.frag_detail_last_lyt_next).visibility =
                        View.VISIBLE
                } else {
                    // 기본 멘트 로딩.
                    requireView().findViewById<TextView>(R.id.frag_detail_last_ment_1).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.frag_detail_last_ment_1)
                        .setText(R.string.store_book_list_ment_1)

                    // 연재방식필요멘트
                    requireView().findViewById<TextView>(R.id.frag_detail_last_ment_2)
                        .setText(R.string.store_book_list_ment_2)
                }

                // 즐겨찾기 버튼 사용.
                if (!isFavorite) {
                    requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_fav)
                        .setOnClickListener(this)
                    requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_fav).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.frag_detail_last_lyt_next)
                        .visibility = View.VISIBLE
                }

                // Each touch goes to the gesture detector and is consumed by returning true.
                // Calling performClick on ACTION_UP keeps the view's normal click and
                // accessibility handling. This listener is set only outside preview.
                view?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, e: MotionEvent): Boolean {
                        mGestureDetector.onTouchEvent(e)
                        if (e.action == MotionEvent.ACTION_UP) {
                            view.performClick()
                        }

                        return true
                    }
                })
            }

            // Runs in both modes; it hides the whole recommendation block itself when in preview.
            settingRecommend(listRecommend)

            // 단행본 최종화면 썸네일 설정
            if (TextUtils.isEmpty(mPathNextArticleThum)) {
                requireView().findViewById<jp.drasavia.display.ImageView>(R.id.frag_detail_last_thumbnail).visibility =
                    View.GONE
            } else {
                requireView().findViewById<jp.drasavia.display.ImageView>(R.id.frag_detail_last_thumbnail)
                    .setRate(1.6f)
                EmptyImageLoader.getInstance().displayImage(
                    mPathNextArticleThum,
                    requireView().findViewById<jp.drasavia.display.ImageView>(R.id.frag_detail_last_thumbnail)
                )
            }
        }
    }

    /**
     * Only stores the values; init reads them, so the comic layout appears at the next view
     * creation or configuration change.
     */
    fun setContentListVo(vo: ContentListVO) {
        contentListVO = vo
        isEpubComic = vo.isEpubComic
    }

    /**
     * 추천작품 표시
     */
    private fun settingRecommend(recommendList: ArrayList<RecommendData?>?) {
        // Fills the three fixed recommendation slots. A null or empty list, or preview mode, hides
        // the whole block.
        if ((recommendList == null) || (recommendList.size <= 0) || isPreview) {
            // 추천작품 감춤
            requireView().findViewById<RelativeLayout>(R.id.frag_detail_last_recom_lyt).visibility =
                View.GONE
        } else {
            // 추천작품 표시.
            requireView().findViewById<RelativeLayout>(R.id.frag_detail_last_recom_lyt).visibility =
                View.VISIBLE
            var index: Int
            index = 0
            // Example: with a list of two entries, slots 0 and 1 get data, and slot 2 gets null
            // and is hidden by setRecommendData.
            while (index < MAX_COUNT_RECOMMEND) {
                val data = if ((index < recommendList.size)) recommendList[index] else null
                // Each index maps to its own set of view ids, and an index above 2 matches no
                // branch, so raising MAX_COUNT_RECOMMEND also needs new slots here.
                when (index) {
                    0 -> {
                        val layoutRecom =
                            requireView().findViewById<LinearLayout>(R.id.frag_detail_last_recom_1_lyt)
                        val thumbnailRecom =
                            requireView().findViewById<jp.drasavia.display.ImageView>(R.id.frag_detail_last_recom_1_img)
                        val titleRecom =
                            requireView().findViewById<TextView>(R.id.frag_detail_last_recom_1_tv)

                        setRecommendData(data, layoutRecom, thumbnailRecom, titleRecom)
                    }
                    1 -> {
                        val layoutRecom =
                            requireView().findViewById<LinearLayout>(R.id.frag_detail_last_recom_2_lyt)
                        val thumbnailRecom =
                            requireView().findViewById<jp.drasavia.display.ImageView>(R.id.frag_detail_last_recom_2_img)
                        val titleRecom =
                            requireView().findViewById<TextView>(R.id.frag_detail_last_recom_2_tv)

                        setRecommendData(data, layoutRecom, thumbnailRecom, titleRecom)
                    }
                    2 -> {
                        val layoutRecom =
                            requireView().findViewById<LinearLayout>(R.id.frag_detail_last_recom_3_lyt)
                        val thumbnailRecom =
                            requireView().findViewById<jp.drasavia.display.ImageView>(R.id.frag_detail_last_recom_3_img)
                        val titleRecom =
                            requireView().findViewById<TextView>(R.id.frag_detail_last_recom_3_tv)

                        setRecommendData(data, layoutRecom, thumbnailRecom, titleRecom)
                    }
                }
                index++
            }
        }
    }

    /**
     * Handles only "setstorefavorite".
     */
    override fun onEventListener(type: String?, data: Any?) {
        when (type) {
            "setstorefavorite" -> {
                // Only a Boolean true counts as favorite; null or any other value clears the flag.
                // The button is hidden here but never shown again from this method.
                isFavorite = data == true
                if (isFavorite) {
                    requireView().findViewById<ImageView>(R.id.frag_detail_last_btn_fav)?.let {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Recommendation entry passed through the fragment arguments; noTitle defaults to -1.
     */
    data class RecommendData(
        var pathThumbnail: String? = null,
        var strTitle: String? = null,
        var noTitle: Int = -1,
        var linkDirect: String? = null
    ) : Parcelable {

        /**
         * Fields are written in the order thumbnail, title, number, link, and createFromParcel
         * must read them back in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pathThumbnail)
            parcel.writeString(strTitle)
            parcel.writeInt(noTitle)
            parcel.writeString(linkDirect)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RecommendData> = object :
                Parcelable.Creator<RecommendData> {
                override fun createFromParcel(parcel: Parcel): RecommendData {
                    // Reads in the order writeToParcel wrote; changing one side without the other
                    // would shift every field.
                    return RecommendData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RecommendData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A null entry hides its slot. Otherwise the slot's click goes to onClick, which dispatches
     * the layout's view id, so receivers tell the three slots apart by id.
     */
    private fun setRecommendData(recommendData: RecommendData?, layout: LinearLayout, thumbnail: jp.drasavia.display.ImageView, title: TextView) {

        if (recommendData == null) {
            layout.visibility = View.GONE
        } else {
            thumbnail.setRate(1.6f)
            layout.visibility = View.VISIBLE
            layout.setOnClickListener(this)

            DefaultImageLoader.getInstance().displayImage(recommendData.pathThumbnail, thumbnail)

            title.text = recommendData.strTitle
        }
    }

    /**
     * Forwards the direction EpubUtil computes from the tap position and page size to EventManager
     * listeners.
     */
    private fun sendDerection(e: MotionEvent, width: Float, height: Float) {
        val nDirection = EpubUtil.getDirection(e, width, height)
        EventManager.instance.dispatcher("storedetailgesutrelistener", nDirection)
    }

    /**
     * Dispatches the clicked view's id, which may be the preview, next or favorite button or a
     * recommendation slot, while isClickedNext is false.
     */
    override fun onClick(v: View) {
        if (!isClickedNext) {
            isClickedNext = false
            EventManager.instance.dispatcher("storedatailclicklistener", v.id)
        }
    }

    companion object {
        const val KEY_BE_NEXT_ARTICLE = "key_be_next_article"
        const val KEY_PATH_NEXT_ARTICLE_THUM = "key_path_next_article_thum"
        const val KEY_NAME_NEXT_ARTICLE = "key_name_next_article"
        const val KEY_LIST_RECOMMEND = "key_list_recommend"
        const val KEY_IS_PREVIEW = "key_is_preview"
        const val KEY_IS_FAVORITE = "key_is_favorite"
        const val KEY_IS_AD = "key_is_ad"

        /**
         * Matches the three recommendation slots handled in settingRecommend.
         */
        const val MAX_COUNT_RECOMMEND = 3

        /**
         * Builds the fragment with its arguments. pathCurArticleThum is used only in preview,
         * while the next article's name and the ad key are stored in every case.
         */
        fun newInstance(
            beNextArticle: Boolean,
            pathCurArticleThum: String?,
            pathNextArticleThum: String,
            nameNextArticle: String,
            _listRecommend: ArrayList<RecommendData?>?,
            _isPreview: Boolean = false,
            _isFavorite: Boolean = false,
            adkey: String = ""
        ): StoreDetailLastFragment {
            val frag = StoreDetailLastFragment()

            val bundle = Bundle()

            bundle.putBoolean(KEY_BE_NEXT_ARTICLE, beNextArticle)
            // Both modes share the KEY_PATH_NEXT_ARTICLE_THUM key, so in preview the current
            // article's thumbnail takes the place of the next one's.
            if (_isPreview)bundle.putString(KEY_PATH_NEXT_ARTICLE_THUM, pathCurArticleThum)
            else bundle.putString(KEY_PATH_NEXT_ARTICLE_THUM, pathNextArticleThum)
            bundle.putString(KEY_NAME_NEXT_ARTICLE, nameNextArticle)
            bundle.putParcelableArrayList(KEY_LIST_RECOMMEND, _listRecommend)
            bundle.putBoolean(KEY_IS_PREVIEW, _isPreview)
            bundle.putBoolean(KEY_IS_FAVORITE, _isFavorite)
            bundle.putString(KEY_IS_AD, adkey)

            frag.arguments = bundle

            return frag
        }
    }
}

/*
 * Builds the tail section shown below an episode in the detail screen: author info, the support
 * (cheer) controls, the favorite toggle, a next-episode preview, tie-up and support banners, the
 * review button, in-feed and native ads, and a cached video ad. setContentListVO fills all of it
 * from one ContentListVO and stores the title and article indices that clicks and tracking calls
 * use later. EventManager events for favorite, purchase and cheer completion update the stored
 * counters and redraw the cheer area on the UI thread. playAds resumes an open video player or
 * calls createAds, whose listener reports start, skip, click, completion, a one-second timer and
 * 25/50/75 percent progress through checkPercent. The host forwards onPause and onResume and must
 * call destroy, which unregisters the four event keys and releases the ads, timer and tween.
 */
package jp.drasavia.ui.detail.item.tail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import jp.drasavia.R
import jp.drasavia.ad.InfeedADView
import jp.drasavia.ad.views.ADVideoLayout
import jp.drasavia.core.DrasaviaState
import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalConfig
import jp.drasavia.core.GlobalInfoPath
import jp.drasavia.data.BannershareVO
import jp.drasavia.data.ContentListVO
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.imageloader.UserIconImageLoader
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.MovieFileCacheManager
import jp.drasavia.manager.ProgressManager
import jp.drasavia.manager.TimerManager
import jp.drasavia.manager.TweenManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.ui.common.activity.DialogActivity
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.ui.common.view.CustomImageView
import jp.drasavia.ui.detail.DetailMainActivity
import jp.drasavia.ui.dialog.ImageDialogFragment
import jp.drasavia.ui.dialog.WebViewDialogFragment
import jp.drasavia.ui.setting.WebViewActivity
import jp.drasavia.ui.userreview.UserReviewActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.EffectUtil
import jp.drasavia.utils.MemoryUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.Utility

import org.json.JSONException
import org.json.JSONObject

/**
 * The class is its own click handler and its own EventManager listener; onClick tells buttons
 * apart by comparing view identity, not by id.
 */
class DetailTailViewLayout : LinearLayout, View.OnClickListener, EventManager.IEventListener {
    /**
     * Set to true only after the tie-up banner image is shown in setContentListVO, and set back to
     * false at the start of each refill.
     */
    var enableTieupNclick = false
    /**
     * Once true, every ad tracking call sends "Y" in its last field instead of "N"; it is set by
     * resetAds on an open player and by the player's replay callback.
     */
    private var isDoReplay = false
    /**
     * Set on skip and cleared on each video start, so that onVideoComplete reports the
     * view-through only for playbacks that were not skipped.
     */
    private var isDidSkip = false
    private var shareSno: String? = null
    var mBannerTieUpView: CustomImageView? = null
    /**
     * Created in createAds and started with 1000 on each video start; when it completes it sends
     * the viewable-impression event and calls ApiUtil.counterLauncherAD.
     */
    private var mTimerCheck: TimerManager.TimerObject? = null
    var mLayoutADVideo: ADVideoLayout? = null
    /**
     * The cached campaign behind the video ad; createAds loads it only while this is null, so a
     * later createAds call reuses it. destroy clears it.
     */
    internal var mCampaignVO: MovieFileCacheManager.CampaignVO? = null
    var infeedADView: InfeedADView? = null
    internal var mActivity: DetailMainActivity? = null
    private var mBannerSupport: BannershareVO? = null
    private var mBannertieup: BannershareVO? = null
    private var mOverscrollArea: View? = null
    private var mOverscrollArrow: ImageView? = null
    private var mOverscrollExplanationLayout: RelativeLayout? = null
    private var mTweenOverScrollArrow: TweenManager.TweenObject? = null

    /**
     * Height of the overscroll filler, counted only while it exists and is VISIBLE; 0 when
     * overscroll was disabled at init or turned off for this content.
     */
    val heightOverScrollArea: Int
        get() {
            if (mOverscrollArea != null) {
                if (mOverscrollArea!!.visibility == View.VISIBLE) return mOverscrollArea!!.measuredHeight
            }
            return 0
        }

    /**
     * Height of the real tail content without the filler; for example a measured height of 3000
     * with a visible 2000 filler gives 1000.
     */
    val myMeasuredHeight: Int
        get() {
            val heightArea = heightOverScrollArea
            return measuredHeight - heightArea
        }

    /**
     * False when the video layout is null, which happens after a video error or when createAds
     * found no campaign.
     */
    val isPlayAds: Boolean
        get() = mLayoutADVideo?.isPlaying ?: false

    /**
     * After the normal measure, the visible filler is sized to the display height plus the status
     * bar height. The new height comes from setLayoutParams, which requests another layout pass,
     * so it applies on the next pass rather than this one.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mOverscrollArea != null) {
            if (mOverscrollArea!!.visibility == View.VISIBLE) {
                val lp = mOverscrollArea!!.layoutParams as RelativeLayout.LayoutParams
                var statusBarHeight = 0
                // If the status bar lookup throws, the height stays 0 and the filler falls back to
                // the display height alone; for example 1920 plus 72 gives 1992.
                try {
                    statusBarHeight = Utility.getStatusBarHeight(context)
                } catch (e: Exception) {
                }

                lp.height = DisplayUtil.getDiscplayHeight(context) + statusBarHeight
                mOverscrollArea!!.layoutParams = lp
            }
        }
    }

    internal var titleIndex: Int = 0
    internal var articleIndex: Int = 0
    internal var isBestChallenge: Boolean = false
    internal var enableFreeSupport: Boolean = false
    private var isPrior: Boolean = false
    internal var productNo: Int = 0
    internal var price: Int = 0

    private var title: String = ""
    private var titleShortName: String = ""
    private var article: String = ""
    private var shareUrl: String = ""
    private var shareTitle: String = ""
    private var thumnailUrl: String = ""
    private var goodPointPerCoin = 1

    private var supportPoint: Long = 0 // article全体応援ポイント
    private var userSendPoint: Long = 0 // 自分の応援ポイント
    private var userKeepPoint: Long = 0 // 自分の持ちコイン数


    private var jsonCallback: JSONObject? = null
    var isStopInfeedADView = true
    private var reviewApprove: Boolean = false


    private var tempSupportPoint: Long = 0

    private var mRequestPointMax = 10 //リクエストの最大ポイント
    /**
     * Starts true; turnOverscrollArrow compares against it, so repeated calls asking for the same
     * direction do nothing.
     */
    private var isUpperOverScrollArrow = true

    /**
     * Both constructors cast the context to DetailMainActivity, so creating this view in any other
     * context throws ClassCastException.
     */
    constructor(context: Context) : super(context) {
        this.mActivity = context as DetailMainActivity
        initView()
    }

    constructor(context: Context, aAttr: AttributeSet) : super(context, aAttr) {
        this.mActivity = context as DetailMainActivity
        initView()
    }

    /**
     * Inflates the layout into this view. The overscroll fields are looked up only when
     * GlobalConfig enables overscroll, so they stay null otherwise, and every later use checks
     * them for null.
     */
    private fun initView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.detail_tail_view_layout, this, true)

        mLayoutADVideo = view.findViewById(R.id.detail_tail_ad_videoview)
        // The ad video player is used here without its close button.
        mLayoutADVideo!!.setEnableCloseBtn(false)

        mBannerTieUpView = view.findViewById(R.id.banner_tieup_view)//タイアップ

        // A single in-feed view is made here; setContentListVO detaches and re-adds this same
        // instance for each content.
        infeedADView = InfeedADView(context)

        // The effect starts INVISIBLE because favoriteEffect plays it only while it is still
        // INVISIBLE.
        findViewById<LottieAnimationView>(R.id.detail_tail_favorite_effect).visibility = View.INVISIBLE
        val nativeADLayout = findViewById<RelativeLayout>(R.id.detail_tail_ad_native_layout)
        nativeADLayout.visibility = View.GONE

        // overscroll
        if (GlobalConfig.getIns().isEnableOverscroll) {
            mOverscrollArea = view.findViewById(R.id.toon_image_tail_overscroll_area)
            mOverscrollArea!!.visibility = View.VISIBLE
            mOverscrollArrow = view.findViewById(R.id.toon_image_tail_overscroll_arrow)
            mOverscrollArrow!!.visibility = View.VISIBLE
            mOverscrollExplanationLayout = view.findViewById(R.id.toon_image_tail_overscroll_explanation_layout)
            mOverscrollExplanationLayout!!.visibility = View.VISIBLE
        }

        // The eight views listed here are exactly the ones onClick checks by identity; a new
        // tappable view needs adding in both places.
        EffectUtil.addButtonClickEffect(this,
                findViewById(R.id.detail_support_banner_view), findViewById(R.id.detail_tail_btn_challenge_report),
                findViewById(R.id.detail_support_button_view), findViewById(R.id.detail_author_name),
                findViewById(R.id.detail_preview_layout), mBannerTieUpView,
                findViewById(R.id.detail_tail_favorite), findViewById(R.id.detail_tail_purchase_layout)
        )

        // Each key registered here matches a branch in onEventListener and is removed again in
        // destroy.
        EventManager.instance.addEventListener("setfavorite", this, true)
        EventManager.instance.addEventListener("purchasecomplete", this, true)
        EventManager.instance.addEventListener("cheercoincomplete", this, true)
        EventManager.instance.addEventListener("cheerfreecomplete", this, true)
    }

    /**
     * Rotates the arrow to 180 when isUpper is true and to 0 otherwise, acting only when the
     * direction changes and the arrow exists. The first call creates the tween with a length of
     * 100.
     */
    fun turnOverscrollArrow(isUpper: Boolean) {
        if (isUpperOverScrollArrow != isUpper && mOverscrollArrow != null) {
            isUpperOverScrollArrow = isUpper
            if (mTweenOverScrollArrow == null) {
                mTweenOverScrollArrow = TweenManager.instance
                        .create(true)
                        .setTarget(mOverscrollArrow)
                        .setRotate(mOverscrollArrow!!.rotation, if (isUpperOverScrollArrow) 180f else 0f)
                        .start(100)
            } else {
                // A reused tween is stopped and restarted from the arrow's current rotation, so a
                // reversal mid-turn continues from where the arrow is.
                mTweenOverScrollArrow!!.stop()
                mTweenOverScrollArrow!!.setRotate(mOverscrollArrow!!.rotation, if (isUpperOverScrollArrow) 180f else 0f).start()
            }
        }
    }

    /**
     * Refills every section for new content. The whole body sits in one try, so an exception at
     * any step leaves the later sections unfilled and is only printed.
     */
    fun setContentListVO(vo: ContentListVO) {
        try {
            title = vo.title
            titleShortName = vo.stl
            article = vo.article
            titleIndex = vo.titleNo
            articleIndex = vo.articleNo
            thumnailUrl = vo.articleThm
            isBestChallenge = vo.isChallenge
            enableFreeSupport = vo.enableVoteGood
            supportPoint = vo.countGoodAll
            // Copy of the total taken at fill time, before events or displayCheerLayout change
            // supportPoint.
            tempSupportPoint = supportPoint
            userSendPoint = vo.countGoodUser
            shareUrl = vo.shareUrl
            shareTitle = vo.shareText
            isPrior = vo.isPrior
            goodPointPerCoin = vo.goodPointPerCoin
            mRequestPointMax *= goodPointPerCoin
            reviewApprove = vo.reviewapprove
            // Each new content starts with this flag back at true.
            isStopInfeedADView = true

            // The video player is reset before the in-feed view so that no ad from the previous
            // content keeps playing.
            resetAds()
            infeedADView!!.reset()
            // The container is emptied before the shared in-feed view is added, because adding a
            // view that already has a parent throws IllegalStateException; any failure here is
            // ignored.
            try {
                (findViewById<View>(R.id.detail_tail_ad_infeed_layout) as RelativeLayout).removeAllViews()
                (findViewById<View>(R.id.detail_tail_ad_infeed_layout) as RelativeLayout).addView(infeedADView)
            } catch (e: Exception) {
            }

            (findViewById<View>(R.id.detail_tail_ad_native_layout) as RelativeLayout?)?.removeAllViews()
            (findViewById<View>(R.id.detail_tail_ad_native_layout) as RelativeLayout?)?.visibility = View.GONE
            // Native ad order: with a non-empty pre tag, a new view is requested with 13 and the
            // result decides; an empty pre tag, or a failure callback, falls back to
            // createInfeedNativeADGene with adInfeedTag. adIgnore skips both.
            try {
                if (!vo.adIgnore) {
                    if (vo.adInfeedPreTag.length > 0) {
                        val nativeADView = InfeedADView(context)
                        val view = View.inflate(context, R.layout.infeed_native_facebook, nativeADView)
                        nativeADView.setAD(13, vo.adInfeedPreTag, view, object : InfeedADView.InfeedADListener() {
                            override fun onComplete() {
                                super.onComplete()
                                try {
                                    // On success the request is reported with the ad's name, then
                                    // the view is attached and the container, hidden above, is
                                    // shown.
                                    NClickUtil.nclick("drasaviaApp.Detail.AD.Request", articleIndex.toString() + "", titleIndex.toString() + "", "", nativeADView.adName)

                                    val layout = findViewById<View>(R.id.detail_tail_ad_native_layout) as RelativeLayout?
                                    layout?.addView(nativeADView)

                                    val layout2 = findViewById<View>(R.id.detail_tail_ad_native_layout) as RelativeLayout?
                                    layout2?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onFailure() {
                                super.onFailure()
                                // fall back to the AdGene native ad
                                createInfeedNativeADGene(vo.adInfeedTag)
                            }
                        })
                    } else {
                        createInfeedNativeADGene(vo.adInfeedTag)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With no video campaign id, the video player is hidden and the support banner slot is
            // shown, because both use the same place.
            if (vo.campaignIdDetailAD.length == 0) {
                mLayoutADVideo!!.visibility = View.GONE
                findViewById<View>(R.id.detail_support_banner_view).visibility = View.VISIBLE
            }

            // With a campaign id the player is shown instead of the banner; playback itself starts
            // only when playAds is called.
            if (vo.campaignIdDetailAD.length > 0) { // 動画広告
                if (mLayoutADVideo != null && findViewById<View>(R.id.detail_support_banner_view) != null) {
                    mLayoutADVideo!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.detail_support_banner_view).visibility = View.GONE
                }
            } else if (!vo.adIgnore) {
                // Without a video campaign and with ads allowed, the shared in-feed view gets the
                // movie tag with 12 and the request is reported.
                infeedADView!!.setAD(12, vo.adInfeedMovieTag)
                NClickUtil.nclick("drasaviaApp.Detail.AD.Request", articleIndex.toString() + "", titleIndex.toString() + "", "",
                        infeedADView!!.adName
                )
            }
            // Overscroll is decided per content: shown only when the content enables it and is not
            // an epub comic; the null checks cover the case where overscroll was disabled at init.
            if (vo.enableOverscroll && !vo.isEpubComic) {
                if (mOverscrollArea != null) mOverscrollArea!!.visibility = View.VISIBLE
                if (mOverscrollArrow != null) mOverscrollArrow!!.visibility = View.VISIBLE
                if (mOverscrollExplanationLayout != null) mOverscrollExplanationLayout!!.visibility = View.VISIBLE
            } else {
                if (mOverscrollArea != null) mOverscrollArea!!.visibility = View.GONE
                if (mOverscrollArrow != null) mOverscrollArrow!!.visibility = View.GONE
                if (mOverscrollExplanationLayout != null) mOverscrollExplanationLayout!!.visibility = View.GONE
            }

            // The author name is underlined across its full length.
            val authorName = SpannableString(vo.authorName)
            authorName.setSpan(UnderlineSpan(), 0, authorName.length, 0)
            (findViewById<View>(R.id.detail_author_name) as TextView).text = authorName
            (findViewById<View>(R.id.detail_author_comment) as TextView).text = vo.authorComment
            // The challenge report button exists only for challenge content, matching the branch
            // in onClick.
            findViewById<TextView>(R.id.detail_tail_btn_challenge_report).visibility = if (vo.isChallenge) View.VISIBLE else View.GONE

            UserIconImageLoader.getInstance().displayImage(vo.authorImageURL, findViewById<View>(R.id.detail_author_profile_image) as ImageView?)

            // setFavorite also writes the value back into the activity's contentListVo and may
            // play the favorite effect.
            setFavorite(vo.isFavorite)


            // Filled only when the layout contains the recommend view; it is then made
            // non-focusable so it does not take focus.
            if (findViewById<View>(R.id.detail_recommend_page_layout) != null) {
                (findViewById<View>(R.id.detail_recommend_page_layout) as DetailRecommendView).initData(
                        vo.titleRecommendListVO
                        , vo.storeRecommendListVO
                        , titleIndex
                        , articleIndex
                        , vo.isChallenge
                )
                (findViewById<View>(R.id.detail_recommend_page_layout) as DetailRecommendView).isFocusable = (false)
            }

            // Hidden and flagged off first, so content without a tie-up does not keep the previous
            // banner. If the image load throws, the banner stays hidden and the flag stays false.
            enableTieupNclick = false
            mBannerTieUpView!!.visibility = View.GONE
            mBannertieup = vo.bannerTieUPVO
            if (mBannertieup != null) {
                if (mBannertieup!!.isBanner && mBannerTieUpView != null) {
                    try {
                        EmptyImageLoader.getInstance().displayImage(mBannertieup!!.imgUrl, mBannerTieUpView!!)
                        mBannerTieUpView!!.visibility = View.VISIBLE
                        enableTieupNclick = true
                        NClickUtil.nclick("drasaviaApp.Detail.Show", articleIndex.toString() + ""
                                , titleIndex.toString() + ""
                                , mBannertieup!!.sno.toString() + ""
                        )
                    } catch (e: Exception) {
                    }

                }
            }

            // The support banner image loads only while the video player is GONE, meaning no video
            // campaign; a null player also skips it.
            mBannerSupport = vo.bannerSupportVO
            if (mBannerSupport != null) {
                if (mBannerSupport!!.isBanner && mLayoutADVideo != null && mLayoutADVideo!!.visibility == View.GONE) {
                    EmptyImageLoader.getInstance().displayImage(mBannerSupport!!.imgUrl, findViewById<View>(R.id.detail_support_banner_view) as CustomImageView?)
                    findViewById<View>(R.id.detail_support_banner_view).visibility = View.VISIBLE
                }
            }

            // The rental purchase text is hidden first and shown only for content that is not
            // free, not purchased, allows rented purchase, has a non-empty description constant,
            // and is rented now or by points.
            val rental = findViewById<View>(R.id.detail_tail_purchase_layout) as TextView?
            rental?.visibility = View.GONE
            productNo = vo.productNo
            price = vo.price
            if (!vo.isFreeContent && !vo.isPurchase && vo.enableRentedPurchase) {
                if (Constant.RENTAL_PURCHASE_DESC.length > 0
                        && (vo.isRentCurrent || vo.isRentPoint)) {
                    (findViewById<View>(R.id.detail_tail_purchase_layout) as TextView).text = Constant.RENTAL_PURCHASE_DESC
                    if (rental != null) {
                        rental.visibility = View.VISIBLE
                    }
                }
            }

            // The whole support area depends on isAidValid; displayCheerLayout then fills its
            // texts.
            findViewById<LinearLayout>(R.id.detail_support_layout).visibility = if (!vo.isAidValid) View.GONE else View.VISIBLE
            jsonCallback = null
            displayCheerLayout()

            // The preview block takes the next article's data; displayPreviewLayout hides it when
            // there is no next article.
            val previewEnable = vo.hasNextActicle()
            val previewisPrior = vo.nextPrior
            val previewImageUrl = vo.nextImageURL
            val previewTitle = vo.nextTitle
            displayPreviewLayout(previewEnable, previewisPrior, previewImageUrl, previewTitle)

            // When reviews are allowed, the button text shows whether a review already exists
            // (recommendReview not 0), and in that case the intent also carries
            // REVIEW_DIRECT_CONFIRM as true.
            if (vo.reviewapprove) {
                val topActivity = BaseActivity.getTopActivity() as Context

                val intent = Intent(topActivity, UserReviewActivity::class.java)
                if (vo.recommendReview != 0) {
                    (findViewById<View>(R.id.btn_review_write) as TextView).text = (resources.getString(R.string.user_review_already_write))
                    intent.putExtra("REVIEW_DIRECT_CONFIRM", true)
                } else {
                    (findViewById<View>(R.id.btn_review_write) as TextView).text = (resources.getString(R.string.user_review_enable_write))
                }
                // The local listener captures this content's intent and replaces the previous one
                // on each refill. It starts from mActivity for result with REQ_WRITE_CHEER_REVIEW,
                // so the result goes back to DetailMainActivity.
                class ReviewWriteListener(var intent: Intent) : View.OnClickListener {

                    override fun onClick(v: View) {
                        mActivity!!.startActivityForResult(intent, DetailMainActivity.REQ_WRITE_CHEER_REVIEW)
                    }
                }

                (findViewById<View>(R.id.btn_review_write) as TextView).setOnClickListener(ReviewWriteListener(intent))
            } else if (!vo.reviewapprove) {
                (findViewById<View>(R.id.btn_review_write) as TextView).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing for an empty tag. Otherwise it builds a fresh native view with 11, reports the
     * request, appends the view to the native container and shows it. It is called directly, or
     * from the pre-tag failure callback.
     */
    private fun createInfeedNativeADGene(tagId: String) {
        if (tagId.length > 0) {
            val nativeADView = InfeedADView(context)
            val view = View.inflate(context, R.layout.adgene_detail, nativeADView)
            nativeADView.setAD(11, tagId, view)

            NClickUtil.nclick("drasaviaApp.Detail.AD.Request", articleIndex.toString() + "", titleIndex.toString() + "", "", nativeADView.adName)

            val layout = findViewById<View>(R.id.detail_tail_ad_native_layout) as RelativeLayout?
            layout?.addView(nativeADView)

            val layout2 = findViewById<View>(R.id.detail_tail_ad_native_layout) as RelativeLayout?
            layout2?.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws the support area from enableFreeSupport, isBestChallenge, isPrior, userSendPoint and
     * supportPoint. It runs after a refill and after each purchase or cheer event.
     */
    internal fun displayCheerLayout() {
        (findViewById<View>(R.id.detail_support_text_bottom) as TextView).visibility = if (isBestChallenge) View.GONE else View.VISIBLE
        if (enableFreeSupport) {
            (findViewById<View>(R.id.detail_support_text_top) as TextView).setText(R.string.detail_support_top_free)
            (findViewById<View>(R.id.detail_support_text_top) as TextView).setTextColor(DrasaviaUtil.getResColor(context, R.color.yellow))
            (findViewById<View>(R.id.detail_support_button_view) as ImageView).setEnabled(true)
            (findViewById<View>(R.id.detail_support_button_view) as ImageView).setImageResource(R.drawable.detail_support_free)
            (findViewById<View>(R.id.detail_support_text_bottom) as TextView).text = if (userSendPoint > 0) {
                // In free mode the bottom text names the user's points only once they are above 0;
                // "%1$,3d" groups thousands and pads to width 3, so 1234567 gives "1,234,567" and
                // 5 gives "  5".
                if (isPrior)
                    resources.getString(R.string.detail_support_bottom_free_preview, String.format("%1\$,3d", userSendPoint))
                else
                    resources.getString(R.string.detail_support_bottom_coin, String.format("%1\$,3d", userSendPoint))
            } else resources.getString(R.string.detail_support_bottom_free)
        } else {
            (findViewById<View>(R.id.detail_support_text_top) as TextView).setText(if (isBestChallenge) R.string.detail_support_top_complete else R.string.detail_support_top_coin)
            (findViewById<View>(R.id.detail_support_text_top) as TextView).setTextColor(DrasaviaUtil.getResColor(context, R.color.primary))
            (findViewById<View>(R.id.detail_support_button_view) as ImageView).setEnabled(!isBestChallenge)
            (findViewById<View>(R.id.detail_support_button_view) as ImageView).setImageResource(if (isBestChallenge) R.drawable.detail_support_best_complete else R.drawable.detail_support_more)
            (findViewById<View>(R.id.detail_support_text_bottom) as TextView).text = if (isPrior)
                // In coin mode the button is disabled for a best challenge; the bottom text is
                // always set but stays hidden there, because the first line of this method hides
                // it.
                resources.getString(R.string.detail_support_bottom_coin_preview, String.format("%1\$,3d", userSendPoint))
            else
                resources.getString(R.string.detail_support_bottom_coin, String.format("%1\$,3d", userSendPoint))
        }
        // The displayed total is raised to at least the user's own points; a total of 3 with a
        // user value of 5 shows 5 and stores 5.
        if (supportPoint < userSendPoint) supportPoint = userSendPoint
        (findViewById<View>(R.id.detail_support_all_user_point) as TextView).text = String.format("%1\$,3d", supportPoint)
    }

    /**
     * Hidden first and shown only when enablePrev is true; isPrior switches the type label and all
     * four colors.
     */
    private fun displayPreviewLayout(enablePrev: Boolean, isPrior: Boolean, imageUrl: String, title: String) {
        (findViewById<View>(R.id.detail_preview_layout) as RelativeLayout).visibility = View.GONE
        // Each call sets every text, color and the image, so nothing from a previous content
        // remains.
        if (enablePrev) {
            DefaultImageLoader.getInstance().displayImage(imageUrl, findViewById<View>(R.id.detail_preview_image) as ImageView)
            (findViewById<View>(R.id.detail_preview_title) as TextView).text = title
            (findViewById<View>(R.id.detail_preview_type) as TextView).text = if (isPrior)
                resources.getString(R.string.detail_preview_type_preview)
            else
                resources.getString(R.string.detail_preview_type_normal)
            (findViewById<View>(R.id.detail_preview_title) as TextView).setTextColor(if (isPrior)
                DrasaviaUtil.getResColor(context, R.color.orange)
            else
                DrasaviaUtil.getResColor(context, R.color.g_15))
            (findViewById<View>(R.id.detail_preview_type) as TextView).setTextColor(if (isPrior)
                DrasaviaUtil.getResColor(context, R.color.g_80)
            else
                DrasaviaUtil.getResColor(context, R.color.g_50))
            (findViewById<View>(R.id.detail_preview_layout) as RelativeLayout).setBackgroundColor(if (isPrior)
                DrasaviaUtil.getResColor(context, R.color.g_20)
            else
                DrasaviaUtil.getResColor(context, R.color.white))
            (findViewById<View>(R.id.detail_preview_layout) as RelativeLayout).visibility = View.VISIBLE
        }
    }

    /**
     * The argument is parsed as JSON, not used as a link: data.callback.url opens an image dialog
     * when type is "image" and a web view dialog otherwise.
     */
    internal fun callbackListener(url: String) {
        try {
            // A missing "data" or "callback" object throws JSONException into the outer catch, and
            // jsonCallback then keeps its previous value.
            val jsonData = JSONObject(url).getJSONObject("data")
            jsonCallback = jsonData.getJSONObject("callback")
            try {
                if (jsonCallback!!.has("url")) {
                    val linkUrl = jsonCallback!!.getString("url")
                    if (linkUrl != null && linkUrl.length > 0) {
                        // A present url without a "type" throws JSONException, which the inner
                        // catch prints before clearing the field.
                        if (jsonCallback!!.getString("type") == "image") {
                            DialogActivity.startActivity(mActivity, ImageDialogFragment.newInstance(context, linkUrl), true, true)
                        } else {
                            DialogActivity.startActivity(mActivity, WebViewDialogFragment.newInstance(linkUrl, true),
                                    false, true)
                        }
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Cleared after each parse, so the field holds a value only during this call.
            jsonCallback = null
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns early when DrasaviaUtil.enableClickFastCheck() reports false, then matches the
     * tapped view against the views registered in initView.
     */
    override fun onClick(v: View) {
        if (!DrasaviaUtil.enableClickFastCheck()) return
        val mShareType = if (isBestChallenge) DrasaviaUtil.ShareType.BARTICLE else DrasaviaUtil.ShareType.ARTICLE

        // Free mode posts FreeSupportRunnable on the UI thread; coin mode dispatches
        // "cheercoinviewopen" unless it is a best challenge, where nothing happens and the button
        // is also disabled.
        if (v === findViewById<View>(R.id.detail_support_button_view)) {
            if (enableFreeSupport) {
                NClickUtil.nclick("drasaviaApp.Detail.OsusumeBT", articleIndex.toString(), titleIndex.toString(), "")
                mActivity!!.runOnUiThread(FreeSupportRunnable(this))
            } else if (!isBestChallenge) {
                NClickUtil.nclick("drasaviaApp.Detail.CheerMoreBT", articleIndex.toString(), titleIndex.toString(), "")
                EventManager.instance.dispatcher("cheercoinviewopen")
            }
        } else if (v === findViewById<View>(R.id.detail_support_banner_view)) {
            // With no support banner data, the NullPointerException is caught and nothing opens.
            try {
                DialogActivity.startActivity(mActivity, WebViewDialogFragment.newInstance(mBannerSupport!!.webUrl, false), false, true)
            } catch (e: NullPointerException) {}

        } else if (v === findViewById<View>(R.id.detail_preview_layout)) {
            NClickUtil.nclick("drasaviaApp.Detail.PriorForwardBT", articleIndex.toString(), titleIndex.toString(), "")
            // Loads the next article, the same one shown in the preview block.
            mActivity!!.requestContent(true)
        } else if (v === findViewById<View>(R.id.detail_tail_btn_challenge_report)) {
            // Logged-in users get the report page through the relay URL in WebViewActivity; others
            // go to login with request code 4.
            if (DrasaviaState.isLogin) {
                val url = GlobalInfoPath.getURLtoBestChallengeReportWEB(titleIndex, articleIndex)
                val intent = Intent(mActivity, WebViewActivity::class.java)
                intent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb(url))
                mActivity!!.startActivity(intent)
            } else {
                ActivityUtil.startActivityLoginForResult(mActivity, 4)
            }
        } else if (v === findViewById<View>(R.id.detail_author_name) as TextView) {
            try {
                NClickUtil.nclick("drasaviaApp.Detail.AuthorInfoBT", articleIndex.toString(), titleIndex.toString(), "")
                // The artist number comes from the activity's contentListVo; if it is missing, the
                // exception is ignored and no page opens.
                val url = GlobalInfoPath.getURLtoArtistPage(mActivity!!.contentListVo!!.artistUserNo)
                ActivityUtil.startActivityWebviewNoAuth(mActivity, url, mActivity!!.getString(R.string.author_page_title))
            } catch (e: Exception) {}

        } else if (v === findViewById<View>(R.id.detail_tail_favorite) as ImageView) {
            // Shows progress, then asks for the opposite of the favorite state stored in the
            // activity's contentListVo, with false when that is null.
            mActivity!!.progressDialogShow()
            val isFavorite = if (mActivity?.contentListVo != null) mActivity!!.contentListVo!!.isFavorite else false
            DrasaviaUtil.setStateFavorite(
                    !isFavorite
                    , mActivity as Activity
                    , 0
                    , titleIndex
                    , object : DrasaviaUtil.ReturnBooleanListener {

                // Reports ON or OFF, returns articleFav as the activity result, updates the icon,
                // and broadcasts both favorite keys; this view is itself registered for
                // "setfavorite".
                override fun returnValue(isFavorite: Boolean) {
                    try {
                        if (isFavorite) {
                            NClickUtil.nclick("drasaviaApp.Detail.FavoriteON", articleIndex.toString(), titleIndex.toString(), "")
                        } else {
                            NClickUtil.nclick("drasaviaApp.Detail.FavoriteOFF", articleIndex.toString(), titleIndex.toString(), "")
                        }
                        // リザルトのfavoriteをセットする
                        val data = Intent()
                        data.putExtra("articleFav", isFavorite)
                        mActivity!!.setResult(Activity.RESULT_OK, data)
                        setFavorite(isFavorite)
                        EventManager.instance.dispatcher("setfavorite", isFavorite)
                        EventManager.instance.dispatcher("setstorefavorite", isFavorite)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Sits outside the try, so the progress is hidden even when the steps above
                    // throw.
                    ProgressManager.getIns().hideProgress()
                }
            })
        } else if (v === mBannerTieUpView) {
            // The tie-up banner is visible only when mBannertieup was set during the refill, which
            // this branch relies on.
            NClickUtil.nclick("drasaviaApp.Detail.Banner", articleIndex.toString() + "", titleIndex.toString() + "", mBannertieup!!.sno.toString() + "")
            ActivityUtil.startBannerLink(context, mBannertieup!!)

        } else if (v === findViewById<View>(R.id.detail_tail_purchase_layout)) {
            // The popup shows the price in its text and cannot be cancelled by touch;
            // PurchaseClickListener receives this view for the buy button.
            PopupDialog.create(context!!)
                    .setEnableCancel(false, true, true)
                    .setContent(resources.getString(R.string.detail_popup_rented_buy, price))
                    .setButton(R.string.detail_popup_button_buy, PurchaseClickListener(this))
                    .show()
        }
    }

    /**
     * The activity's contentListVo is written first because favoriteEffect reads the state from
     * there, not from the argument.
     */
    private fun setFavorite(value: Boolean) {
        if (mActivity != null) {
            val vo = mActivity!!.contentListVo
            if (vo != null) vo.isFavorite = value
        }
        if (value) {
            if (findViewById<View>(R.id.detail_tail_favorite) != null) (findViewById<View>(R.id.detail_tail_favorite) as ImageView).setImageResource(R.drawable.detail_btn_favorite_ing)
        } else {
            if (findViewById<View>(R.id.detail_tail_favorite) != null) (findViewById<View>(R.id.detail_tail_favorite) as ImageView).setImageResource(R.drawable.detail_btn_favorite)
        }

        favoriteEffect()

    }

    /**
     * When the content is a favorite the effect is hidden. Otherwise it plays only while it is
     * hidden and its screen y lies in 601..999 inclusive: y 800 plays it, y 1200 does not.
     */
    fun favoriteEffect(){
        val isFavorite = if (mActivity?.contentListVo != null) mActivity!!.contentListVo!!.isFavorite else false

        if(isFavorite){
            findViewById<LottieAnimationView>(R.id.detail_tail_favorite_effect).visibility = View.INVISIBLE
        } else {
            if (findViewById<LottieAnimationView>(R.id.detail_tail_favorite_effect).visibility == View.INVISIBLE){
                val imageLocation = IntArray(2)
                findViewById<LottieAnimationView>(R.id.detail_tail_favorite_effect).getLocationOnScreen(imageLocation)
                val y = imageLocation[1]

                if (y in 601..999){
                    findViewById<LottieAnimationView>(R.id.detail_tail_favorite_effect).playAnimation()
                    // Once visible, it does not replay until a favorite-on state hides it again.
                    findViewById<LottieAnimationView>(R.id.detail_tail_favorite_effect).visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * A payload of the wrong type throws ClassCastException, which is caught and printed, so the
     * counters stay unchanged.
     */
    override fun onEventListener(key: String, data: Any) {
        try {
            when (key) {
                "setfavorite" -> {
                    setFavorite(data as Boolean)
                }
                "purchasecomplete" -> {
                    // Stores the coin count, then redraws; redraws go through runOnUiThread and
                    // are skipped when mActivity is null.
                    userKeepPoint = (data as Int).toLong()
                    if (mActivity != null)
                        mActivity!!.runOnUiThread { displayCheerLayout() }
                }
                "cheercoincomplete", "cheerfreecomplete" -> {
                    // Both counters grow by the payload; a total of 100 and a user value of 10
                    // with a payload of 5 become 105 and 15.
                    supportPoint += (data as Int).toLong()
                    userSendPoint += data.toLong()
                    if (mActivity != null)
                        mActivity!!.runOnUiThread { displayCheerLayout() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only an open player is reset; it also marks later tracking as a replay with "Y".
     */
    fun resetAds() {
        if (mLayoutADVideo != null && mLayoutADVideo!!.isOpen) {
            isDoReplay = true
            mLayoutADVideo!!.reset()
        }
    }

    /**
     * An open player resumes; otherwise createAds builds one, and any exception is printed.
     */
    fun playAds(aID: Int, campaignId: String) { // play
        try {
            if (mLayoutADVideo == null) return
            if (mLayoutADVideo!!.isOpen) {
                mLayoutADVideo!!.resume()
            } else {
                createAds(aID, campaignId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads the campaign from the file cache only while mCampaignVO is null. Playback is set up
     * only when the cached movie passes isCorrectMovieFile; the end image is optional.
     */
    fun createAds(aID: Int, campaignId: String) { // create
        DebugLog.v("SONSE createAds() campaignId = " + campaignId)
        if (mLayoutADVideo == null) return
        if (mCampaignVO == null) {
            mCampaignVO = MovieFileCacheManager.getIns().getCampaignVOFromFile(campaignId)
            if (mCampaignVO != null) {
                var videoPath: String? = null
                if (MovieFileCacheManager.getIns().isCorrectMovieFile(mCampaignVO)) videoPath = mCampaignVO!!.localmovie
                var endImagePath: String? = null
                if (MovieFileCacheManager.getIns().isExistMovieEndFile(mCampaignVO)) endImagePath = mCampaignVO!!.localmovieendimage

                if (videoPath != null) {
                    // The timer's completion sends the viewable impression and the counter call,
                    // which makes it a one-second view check after each start.
                    mTimerCheck = TimerManager.instance.create().setListener(object : TimerManager.TimerListener() {
                        override fun onComplete(pTime: Int) {
                            if (mCampaignVO != null) {
                                NClickUtil.nclick("drasaviaCommonApp.AD.VIMP", aID.toString(), mCampaignVO!!.campaignid, if (isDoReplay) "Y" else "N")
                                ApiUtil.counterLauncherAD(aID, mCampaignVO!!.campaignid)
                            }
                            super.onComplete(pTime)
                        }
                    })

                    // The skippable seconds come from the campaign, and the video starts muted.
                    mLayoutADVideo!!.setSkipAbleSeconds(mCampaignVO!!.skippablesecs)
                    mLayoutADVideo!!.setVideo(videoPath, endImagePath)
                    mLayoutADVideo!!.setMute(true)
                    mLayoutADVideo!!.setVideoListener(object : ADVideoLayout.OnVideoListener {
                        // Each start reports the impression, restarts the timer, and clears the
                        // quartile and skip flags, so every playback can report again.
                        override fun onVideoStart() {
                            if (mCampaignVO != null) {
                                NClickUtil.nclick("drasaviaCommonApp.AD.IMP", aID.toString(), mCampaignVO!!.campaignid, if (isDoReplay) "Y" else "N")
                            }
                            if (mTimerCheck != null) {
                                mTimerCheck!!.start(1000)
                            }
                            isCalledNClick1Q = false
                            isCalledNClick2Q = false
                            isCalledNClick3Q = false
                            isDidSkip = false
                        }

                        override fun onVideoSkip() {
                            if (mCampaignVO != null) {
                                NClickUtil.nclick("drasaviaCommonApp.AD.SK", aID.toString(), mCampaignVO!!.campaignid, if (isDoReplay) "Y" else "N")
                            }
                            isDidSkip = true
                        }

                        // A ready video is opened, muted again and started at once.
                        override fun onVideoReady() {
                            if (mLayoutADVideo != null) {
                                mLayoutADVideo!!.openVideo()
                                mLayoutADVideo!!.setMute(true)
                                mLayoutADVideo!!.startVideo()
                            }
                        }

                        // A completed playback counts as a view-through only if it was not
                        // skipped.
                        override fun onVideoComplete() {
                            if (mCampaignVO != null && !isDidSkip) {
                                NClickUtil.nclick("drasaviaCommonApp.AD.VT", aID.toString(), mCampaignVO!!.campaignid, if (isDoReplay) "Y" else "N")
                            }
                        }

                        // On error the player is hidden, destroyed and dropped, so later playAds,
                        // onPause and onResume calls do nothing.
                        override fun onVideoError() {
                            if (mLayoutADVideo != null) {
                                mLayoutADVideo!!.visibility = View.GONE
                                mLayoutADVideo!!.destroy()
                                mLayoutADVideo = null
                            }
                        }

                        override fun onVideoClose() {
                        }

                        // Taps open the campaign's content URL only when it is non-empty.
                        override fun onVideoClick() {
                            if (mCampaignVO != null && !TextUtils.isEmpty(mCampaignVO!!.contenturl)) {
                                NClickUtil.nclick("drasaviaCommonApp.AD.CL", aID.toString(), mCampaignVO!!.campaignid, if (isDoReplay) "Y" else "N")
                                ActivityUtil.startScheme(context, mCampaignVO!!.contenturl)
                            }
                        }

                        override fun onVideoReplay() {
                            isDoReplay = true
                        }

                        override fun onTimedText(millis: Long, max: Long) {
                            // Progress uses the campaignId argument, not the id stored in the
                            // campaign data.
                            checkPercent(millis.toFloat(), max.toFloat(), aID, campaignId)
                        }
                    })
                }
            }
        }
        // When no campaign was found, the player is hidden and dropped, so isPlayAds stays false.
        if (mCampaignVO == null) {
            if (mLayoutADVideo != null) {
                mLayoutADVideo!!.visibility = View.GONE
                mLayoutADVideo = null
            }
        }
    }

    /**
     * Forwards the host's pause to the player when one exists.
     */
    fun onPause() {
        if (mLayoutADVideo != null) mLayoutADVideo!!.pause()
    }

    fun onResume() {
        if (mLayoutADVideo != null) mLayoutADVideo!!.resume()
    }

    /**
     * Releases the ads, unregisters the keys from initView, cancels image loads, and destroys the
     * recommend view, tween and timer before the final clear.
     */
    fun destroy() {
        if (infeedADView != null) {
            infeedADView!!.destroy()
            infeedADView = null
        }

        EventManager.instance.removeEventListener("setfavorite", this)
        EventManager.instance.removeEventListener("purchasecomplete", this)
        EventManager.instance.removeEventListener("cheercoincomplete", this)
        EventManager.instance.removeEventListener("cheerfreecomplete", this)

        // Cancels pending image loads bound to the tie-up banner and the author icon; a failure is
        // printed and the rest of destroy still runs.
        try {
            EmptyImageLoader.getInstance().cancelDisplayTask(mBannerTieUpView!!)
            UserIconImageLoader.getInstance().cancelDisplayTask(findViewById<View>(R.id.detail_author_profile_image) as ImageView?)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (findViewById<View>(R.id.detail_recommend_page_layout) != null) (findViewById<View>(R.id.detail_recommend_page_layout) as DetailRecommendView).destroy()
        if (mTweenOverScrollArrow != null) {
            mTweenOverScrollArrow!!.destroy()
            mTweenOverScrollArrow = null
        }
        if (mLayoutADVideo != null) mLayoutADVideo!!.destroy()

        if (mTimerCheck != null) {
            mTimerCheck!!.destroy()
            mTimerCheck = null
        }

        mCampaignVO = null
        MemoryUtil.clearAll(this)
    }

    /**
     * Reads the same field as the property; these named functions do not clash with the property's
     * generated accessors.
     */
    fun getIsStopInfeedADView(): Boolean {
        return isStopInfeedADView
    }

    fun setIsStopInfeedADView(b: Boolean) {
        isStopInfeedADView = b
    }

    /**
     * Per-playback flags, cleared in onVideoStart, so each quartile is reported at most once per
     * playback.
     */
    private var isCalledNClick1Q = false
    private var isCalledNClick2Q = false
    private var isCalledNClick3Q = false

    /**
     * Ignores ticks at or after the end, which also covers a max of 0. Only the highest band
     * reached is checked on each call: with a max of 20000, a tick at 11000 gives 0.55 and reports
     * 2Q once, and a first tick at 16000 reports only 3Q, leaving 1Q and 2Q unsent for that
     * playback.
     */
    private fun checkPercent(millis: Float, max: Float, aID: Int, campaignId: String) {
        if (millis >= max) return
        if (millis / max >= 0.75) {
            if (!isCalledNClick3Q) {
                isCalledNClick3Q = true
                NClickUtil.nclick("drasaviaCommonApp.AD.3Q", aID.toString(), campaignId, if (isDoReplay) "Y" else "N")
            }
        } else if (millis / max >= 0.5) {
            if (!isCalledNClick2Q) {
                isCalledNClick2Q = true
                NClickUtil.nclick("drasaviaCommonApp.AD.2Q", aID.toString(), campaignId, if (isDoReplay) "Y" else "N")
            }
        } else if (millis / max >= 0.25) {
            if (!isCalledNClick1Q) {
                isCalledNClick1Q = true
                NClickUtil.nclick("drasaviaCommonApp.AD.1Q", aID.toString(), campaignId, if (isDoReplay) "Y" else "N")
            }
        }
    }
}

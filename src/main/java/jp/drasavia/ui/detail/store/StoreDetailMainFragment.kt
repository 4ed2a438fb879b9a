/*
 * Shows an article's EPUB as a swipeable page reader, with top and bottom menu layouts, a download
 * overlay, a last page with recommendations, favorites and bookmarks. setData takes the article's
 * metadata, loadData decrypts the EPUB location, and epubFileProcessing either opens a complete
 * local file or starts a download. The pages come from the portrait or landscape item list in
 * epubDatas and go through the inner MyPagerAdapter. Menus, pager and table of contents report
 * back as EventManager string events, which are registered in onViewCreated, handled in
 * onEventListener and removed in onDestroyView. mCurrentPage is always an index into the list for
 * the current orientation and is converted to a portrait index wherever it is shown or saved.
 */
package jp.drasavia.ui.detail.store

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.drasavia.R
import jp.drasavia.constant.Tween
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.DrasaviaApplication
import jp.drasavia.core.Constant
import jp.drasavia.data.ContentListVO
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.epub.EpubDataListener
import jp.drasavia.epub.EpubDatas
import jp.drasavia.epub.EpubUtil
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.manager.ProgressManager
import jp.drasavia.manager.TweenManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.NetworkState
import jp.drasavia.network.download.ApiDL
import jp.drasavia.network.download.DownloadListener
import jp.drasavia.orm.dao.ArticleDAO
import jp.drasavia.orm.tables.ArticleState
import jp.drasavia.security.Aes128CryptUtil
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter
import jp.drasavia.ui.comment.CommentActivity
import jp.drasavia.ui.common.view.DirectionalViewPager
import jp.drasavia.ui.detail.DetailMainActivity
import jp.drasavia.ui.detail.common.IDetailFragment
import jp.drasavia.ui.detail.layout.comic.DetailCheerView
import jp.drasavia.ui.detail.layout.comic.DetailReadPopupView
import jp.drasavia.ui.store.ChangePageData
import jp.drasavia.ui.store.StoreDetailBottomLayout
import jp.drasavia.ui.store.StoreDetailDownloader
import jp.drasavia.ui.store.StoreDetailNoticeLayout
import jp.drasavia.ui.store.StoreDetailTopLayout
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.FileUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil
import jp.drasavia.utils.DebugLog
import jp.mediado.mdbooks.io.ContentReader
import java.io.File
import java.util.Date

/**
 * Acts as the EventManager listener for every "storedetail…" event it registers, and as the
 * pager's touch-intercept listener, so zoomed pages keep their own gestures.
 */
class StoreDetailMainFragment : BaseFragment(), EventManager.IEventListener, IDetailFragment, EpubDataListener, DirectionalViewPager.InterceptTouchListener {
    /**
     * Built by loadData from vo.titleRecommendListVO. It is null when that list is absent or
     * empty, so getRecommendData and the last-page fragment treat both cases the same way.
     */
    private var recommendDatas: ArrayList<StoreDetailLastFragment.RecommendData>? = null
    /**
     * Set when setData runs before onViewCreated, so that onViewCreated replays setData once the
     * views exist.
     */
    private var isInitData: Boolean = false
    /**
     * Set in onViewCreated. Until then setData only records the title, article and page and
     * returns.
     */
    private var isInitView: Boolean = false
    /**
     * True while the sample EPUB is shown. It stops onPause from saving the position and turns off
     * the hard drag into the next article.
     */
    private var mIsPreview: Boolean = false
    /**
     * Stays empty when vo.adIgnore is set. Otherwise it holds vo.adInfeedMovieTag, which is handed
     * to the last-page fragment.
     */
    private var mAdKey = ""

    /**
     * Copied from DetailMainActivity.isStoreDetail. It selects the store or comic favorite and
     * bookmark calls, the NClickUtil tag prefix and the ArticleDAO service code.
     */
    private var isStore = true

    /**
     * The adapter builds a StoreDetailLastFragment for the "last" item only when both this and
     * lastFragThumbnail are non-null.
     */
    var nextTitle: String? = null
    var isEnableContent: Boolean = false
    private var isEpubComic: Boolean = false
    private var mTitleName = ""
    private var mAuthorName: String? = null
    private var mTitleThm: String? = null
    private var mArticleName: String? = null
    var lastFragThumbnail: String? = null
    /**
     * Copied from vo.hasPrevActicle() on every loadData. It drives the bottom layout's previous
     * button.
     */
    private var mBtnEnablePrev = false
    /**
     * Copied from vo.hasNextActicle(). Together with !mIsPreview it also decides whether hard drag
     * past the last page loads the next article.
     */
    private var mBtnEnableNext = false
    private var mShareURL = ""
    private var mShareWord = ""
    private var mArticleThm = ""
    private var mDetailMainActivity: DetailMainActivity? = null
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Sent with every NClickUtil event, favorite or bookmark request, and saved ArticleState.
     */
    internal var mTitleNo = 0
    internal var mArticleNo = 0

    /**
     * The last open state applied by setMenuOnOff. A request for the same state is ignored.
     */
    private var mIsOpenMenu = false
    /**
     * Reset to false by each loadData.
     */
    internal var isDidShowEpub = false
    /**
     * The last value received from "storedetailviewpagerstate". While it is 1, tap gestures are
     * ignored so that they cannot turn pages during a drag.
     */
    private var mStateViewPager: Int = 0
    /**
     * Allows only one favorite or bookmark request at a time. The response callbacks clear it
     * whether or not the state changed.
     */
    private var mIsNetworking = false

    /**
     * Owns the EPUB reader, the portrait and landscape page lists, the index conversions between
     * them and the navigation list. initEpub and onDestroyView destroy it.
     */
    internal val epubDatas = EpubDatas()

    /**
     * Zero-based index into the page list of the current orientation. getLsIndexToPtIndex turns a
     * landscape index into a portrait one before it is saved, bookmarked or displayed.
     */
    private var mCurrentPage: Int = 0
    private var mHorizontalDirection: Int = 0
    /**
     * Fade-out started when a hard drag reaches the final page. setData destroys it before the
     * next article loads.
     */
    private var mTweenNextArticle: TweenManager.TweenObject? = null

    internal var isPurchase = false
    internal var isFreeContent = false

    /**
     * Read once from the "isstorestartpreview" argument. The first setData clears it and loads the
     * sample EPUB instead of the full one.
     */
    private var mIsStartPreview = false
    /**
     * True when vo.typeStore is "V". The top bar then shows title and article on two lines, and
     * the table of contents button is offered outside preview.
     */
    private var mIsOneVolumeSelling = false

    var twNoti: TweenManager.TweenObject? = null
    /**
     * Absolute path of the EPUB last passed to openEpub. The refresh button deletes this file so
     * that the next request has to fetch it again.
     */
    private var filePath: String? = null
    private var mIsFavorite = false
    private var mIsBookMark = false
    /**
     * Key handed to every StoreDetailFragment page. It holds the first '#' part of the decrypted
     * value only when vo.imgEncrypted is set, and is empty otherwise.
     */
    private var mDecrypt: String = ""

    /**
     * Cleared the first time the adapter builds a last page. It is never set again here, so
     * checkEventByPosition runs at most once per fragment instance.
     */
    private var enableCheckEventPosition = true

    /**
     * The download in progress. It is cancelled before another article is loaded and in
     * onDestroyView, so an old download cannot deliver into a newer article.
     */
    private var downloadApi: ApiDL? = null


    /**
     * mIsVerticalMode is shared by all instances. setOrientation saves it under
     * "keystoredetailorientation", and setData reads it back from there.
     */
    companion object {
        const val TAG = "##EPub## StoreDetailMainFragment"
        const val MIN_PAGES = 10
        var mIsVerticalMode: Boolean = false
    }

    /**
     * Only the preview-start flag is read here. The content itself arrives later through setData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if(arguments != null) {

            mIsStartPreview = arguments.getBoolean("isstorestartpreview", false)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_book_main, container, false)
    }

    /**
     * The host must be a DetailMainActivity, because the unchecked cast on the next line throws
     * otherwise. The event names registered below must match the removeEventListener calls in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isStore = (lifecycleActivity as DetailMainActivity).isStoreDetail
        mDetailMainActivity = lifecycleActivity as DetailMainActivity?
        view.findViewById<DetailReadPopupView>(R.id.frag_book_main_read_view)?.setDetailReadPopupCallBackLitener(mDetailMainActivity)

        view.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager).setInterceptTouchListener(this)

        EventManager.instance.addEventListener("storedatailclicklistener", this, true)
        EventManager.instance.addEventListener("storedetailchangepage", this, true)
        EventManager.instance.addEventListener("storedetailgesutrelistener", this, true)
        EventManager.instance.addEventListener("storedetailseekbarontouch", this, true)
        EventManager.instance.addEventListener("storedetailepubdownload", this, true)
        EventManager.instance.addEventListener("storedetailviewpagerstate", this, true)
        EventManager.instance.addEventListener("storedetailviewinglastpage", this, true)
        EventManager.instance.addEventListener("storedetailshowpreview", this, true)

        isInitView = true

        // Orientation is recorded before any data loads, so that loadEpub and setAdapaterData pick
        // the matching page list.
        epubDatas.setPortrait(context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT)

        // Replays a deferred setData. The page is passed as mCurrentPage + 1 because setData
        // subtracts one again: a stored index of 4 goes in as 5f and comes back as 4.
        if (isInitData) {
            val contentListVo = mDetailMainActivity?.contentListVo ?: return
            setData(mTitleNo, mArticleNo, (mCurrentPage + 1).toFloat(), contentListVo)
        }
    }

    /**
     * Returns false, leaving the event to the page, only when the current page is a
     * StoreDetailFragment that reports its zoomed image in use. The check is for the horizontal
     * axis unless vertical mode is on. Any other page type or any exception lets the pager
     * intercept.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            val fragment = view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager).currentFragment
            if (fragment is StoreDetailFragment) {
                return !fragment.getIsInUseZoomImage(!mIsVerticalMode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * Only full content is saved. A sample being previewed leaves the stored reading position
     * untouched.
     */
    override fun onPause() {
        super.onPause()
        if (!mIsPreview) {
            saveState()
        }
    }

    /**
     * Stores the reading position as a one-based portrait page number together with
     * epubDatas.pageCount. It returns quietly when no EPUB is loaded, the activity is gone or the
     * content is not enabled, and it drops any exception. For example, portrait index 0 is stored
     * as page 1.
     */
    private fun saveState() {
        var page = mCurrentPage
        if (!epubDatas.enableData) return

        // In landscape, the page index is first mapped back to its portrait index, so the saved
        // value does not depend on how the device was held.
        if (!epubDatas.isPortrait) {
            page = epubDatas.getLsIndexToPtIndex(page)
        }

        try {
            val contentListVo = mDetailMainActivity?.contentListVo ?: return
            if (!contentListVo.getEnableContent()) return
            ArticleDAO.getInstance().margeArticleState(ArticleState((if (isStore) ArticleDAO.Service.STORE else ArticleDAO.Service.Toon).code, mTitleNo, mArticleNo, mTitleName, mAuthorName, mTitleThm,
                    0, epubDatas.pageCount, page + 1, Date(), false))
        } catch (e: Exception) {

        }

    }

    /**
     * setPortrait runs before the data check, so the new orientation is recorded even when no EPUB
     * is loaded. When the orientation really changed, the current pager item is mapped into the
     * other list, the adapter is refilled and reattached, and the item is restored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orgPortrait = epubDatas.isPortrait
        epubDatas.setPortrait(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)

        if (orgPortrait != epubDatas.isPortrait) {
            if (!epubDatas.enableData) return

            // The index is taken from the pager's current item before setAdapaterData replaces the
            // list. Afterwards that position would refer to the other orientation.
            val index = if (orgPortrait) {
                epubDatas.getPtIndexToLsIndex(view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager).currentItem)
            } else {
                epubDatas.getLsIndexToPtIndex(view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager).currentItem)
            }

            setAdapaterData()
            // Assigning the adapter again makes the pager drop and rebuild all page fragments for
            // the new list.
            view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager).adapter = mAdapter
            // The maximum is always the portrait count, in either orientation. The page count
            // follows the active list.
            view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setCountMaxPageCount(epubDatas.countPortraitReal)

            view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setCountPage(epubDatas.countRealPage)

            // Clamps a converted index that lands past the end. With index 20 and pageCount 18,
            // the pager is placed on 17.
            val newIndex = if (index >= epubDatas.pageCount) epubDatas.pageCount - 1 else index
            view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager).currentItem = newIndex
        }
    }

    /**
     * Portrait clears the window's fullscreen flag and landscape sets it. The adapter gets a copy
     * of the list because MyPagerAdapter.setData and destroy call clear() on the list they hold,
     * which would otherwise empty epubDatas' own list.
     */
    private fun setAdapaterData() {
        if (epubDatas.isPortrait) {
            val activity = lifecycleActivity
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (mAdapter != null) {
                mAdapter!!.setData(ArrayList(epubDatas.arrItemPortrait))
            }
        } else {
            val activity = lifecycleActivity
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (mAdapter != null) {
                mAdapter!!.setData(ArrayList(epubDatas.arrItemLandscape))
            }
        }
    }

    /**
     * Starts showing an article. When offline it shows a toast and finishes the activity, and it
     * does nothing while the activity is missing or finishing. It also cancels any earlier
     * download before recording the new ids and page.
     */
    override fun setData(titleNo: Int, articleNo: Int, position: Float, vo: ContentListVO) {
        if (!NetworkState.getIns().isNetworkConnected) {
            try {
                ToastUtil.show(DrasaviaApplication.getIns().resources.getString(R.string.popup_network_not_available))
                lifecycleActivity?.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (lifecycleActivity == null || lifecycleActivity!!.isFinishing) {
            return
        }

        if (downloadApi != null) {
            downloadApi!!.cancel()
        }
        downloadApi = null

        // The saved vertical-mode preference is applied to the bottom layout before loading, so
        // its controls match the pager that showEpub will configure.
        mIsVerticalMode = PreferenceManager.instance.pref().getBoolean("keystoredetailorientation", false)
        view?.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setMode(mIsVerticalMode)

        mTitleNo = titleNo
        mArticleNo = articleNo
        // Turns the one-based float position into a zero-based index and truncates fractions. For
        // example, 1f or 0.5f gives 0, and 3.7f gives 2.
        mCurrentPage = if (position - 1 <= 0) 0 else position.toInt() - 1
        if (!isInitView) {
            isInitData = true
            return
        }

        // Resets state left by the previous article. The page count goes to 0, progress and
        // refresh are reset, the fade tween stops, and alpha and touch return to 1 and on, since
        // movePage and the fade may have changed them.
        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setCountPage(0)
        view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.let {
            it.initProgress()
            it.setEnableRefresh(false)
        }
        mTweenNextArticle?.destroy()
        mTweenNextArticle = null
        view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.let {
            it.alpha = 1f
            it.setTouchable(true)
        }
        setMenuOnOff(true)
        mIsPreview = false

        if (isInitView) {
            view!!.findViewById<DetailReadPopupView>(R.id.frag_book_main_read_view)?.setPopupType(true, isStore, false)
            view!!.findViewById<DetailReadPopupView>(R.id.frag_book_main_read_view)?.setData(vo)
            view!!.findViewById<DetailCheerView>(R.id.frag_book_main_cheerview)?.visible(false)
            view!!.findViewById<DetailCheerView>(R.id.frag_book_main_cheerview)?.setData(mTitleNo, mArticleNo, vo)

            // The preview-start flag is used once. It hides the read popup and loads the sample
            // EPUB, and every later setData loads the full content.
            if (mIsStartPreview) {
                mIsStartPreview = false
                view!!.findViewById<DetailReadPopupView>(R.id.frag_book_main_read_view).setVisibility(false)
                loadData(vo, true)
            } else {
                loadData(vo)
            }
        } else {
            isInitData = true
        }
    }

    /**
     * Copies the article's fields from vo, resets epubDatas and both menu layouts, then either
     * clears the pager for content that is not readable or decrypts and checks the EPUB location.
     * The file size lookup runs on the io scheduler, and the result comes back to
     * epubFileProcessing on the main thread.
     */
    private fun loadData(vo: ContentListVO, isPreview: Boolean = false) {
        mIsPreview = isPreview

        // The old adapter is destroyed first so that its page fragments and list are released
        // before the fields they read are replaced.
        if (mAdapter != null) {
            mAdapter!!.destroy()
        }

        mIsOneVolumeSelling = vo.typeStore == "V"
        mArticleName = vo.article
        mIsFavorite = vo.isFavorite
        mIsBookMark = vo.isBookmark
        mShareURL = vo.shareUrl
        mShareWord = vo.shareWord
        mArticleThm = vo.articleThm
        mTitleName = vo.title
        mAuthorName = vo.authorName
        mTitleThm = vo.titleThm
        isPurchase = vo.isPurchase
        isFreeContent = vo.isFreeContent
        nextTitle = vo.nextTitle
        mBtnEnablePrev = vo.hasPrevActicle()
        mBtnEnableNext = vo.hasNextActicle()
        isDidShowEpub = false


        this.isEnableContent = vo.getEnableContent()
        this.isEpubComic = vo.isEpubComic
        mAdKey = ""
        if (!vo.adIgnore) {
            mAdKey = vo.adInfeedMovieTag
        }
        // This line must follow the assignments of mIsPreview and mBtnEnableNext above, because
        // isEnableHardDragMoving reads both of them.
        epubDatas.init(isEnableHardDragMoving())

        view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.let {
            if (mIsOneVolumeSelling) {
                it.setTitle(mTitleName)
                it.setTitleSecond(mArticleName)
            } else {
                it.setTitle(mArticleName)
            }
            it.setStateFavorite(mIsFavorite)
            it.setStateBookMark(mIsBookMark)
            it.setPreviewMode(mIsPreview)
        }
        // The last page shows the next book's thumbnail and falls back to this article's thumbnail
        // when vo.nextBookThumbnail is empty.
        lastFragThumbnail = if (TextUtils.isEmpty(vo.nextBookThumbnail)) {
            vo.articleThm
        } else {
            vo.nextBookThumbnail
        }
        recommendDatas = parserRecommendDatas(vo.titleRecommendListVO)
        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout).let {
            it.setButtonEnablePrev(mBtnEnablePrev)
            it.setButtonEnableNext(mBtnEnableNext)
            it.setVisibleToc(mIsOneVolumeSelling && !mIsPreview)
            it.setPreviewMode(mIsPreview)
            it.setCommentCount(vo.totalCommentCount)
            // Comments are shown as stopped only when they are not approved and the count is zero.
            // Any existing comment keeps them resumed.
            if (!vo.cmtapprove && vo.totalCommentCount == 0) {
                it.setCommentStop()
            } else {
                it.setCommentResume()
            }
        }

        // Content that is not enabled and not in preview only clears the pager, and no EPUB is
        // fetched. Preview always uses the sample URL and its decrypt value.
        if (!vo.getEnableContent() && !mIsPreview) {
            initEpub()
        } else {
            var epubUrl = vo.epubCDN
            var epubDecypt = vo.epubDecrypt
            if (mIsPreview) {
                epubUrl = vo.sampleEpubCDN
                epubDecypt = vo.sampleEpubDecrypt
            }
            // The preview flag is written into vo, so code that receives vo later sees which EPUB
            // was chosen.
            vo.mIsPreview = mIsPreview

            // Without a URL the reader cannot continue, so it shows a long toast and finishes the
            // activity.
            if (epubUrl == null || epubUrl.isEmpty()) {
                ToastUtil.showLong(R.string.store_detail_error_message_not_epub)
                lifecycleActivity?.finish()
                return
            }

            try {
                // both decrypted values are '#'-separated: the first part is used, the last part is compared as a number
                epubUrl = Aes128CryptUtil.decryptAes(Constant.AES_KEY, epubUrl)
                epubDecypt = Aes128CryptUtil.decryptAes(Constant.AES_KEY, epubDecypt)

                // dropLastWhile removes trailing empty pieces, so "a#12#" splits into ["a", "12"].
                // An empty string splits into [""], is reduced to an empty array, and then gives
                // an empty first part and a size of 0.
                val urlExt = epubUrl.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val decyptExt = epubDecypt.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val checkEpubFileUrl = urlExt.firstOrNull() ?: ""
                val checkEpubFileDecypt = decyptExt.firstOrNull() ?: ""

                // If the last part is not a number, toLong throws, the catch below prints it, and
                // nothing further loads.
                val fileSizeUrl = (urlExt.lastOrNull()?.toLong() ?: "0".toLong())
                val fileSizeDecypt = (decyptExt.lastOrNull()?.toLong() ?: "0".toLong())

                // Because && binds tighter than ||, loading proceeds when both sizes match, or
                // when the URL part is non-empty and the decrypt part is empty. Any other
                // combination ends the method without a message.
                if (fileSizeUrl == fileSizeDecypt || checkEpubFileUrl.isNotEmpty() && checkEpubFileDecypt.isEmpty()) {
                    mDecrypt = if (vo.imgEncrypted) checkEpubFileDecypt else ""

                    // LoadDataMapper runs off the main thread, and the Int it produces reaches
                    // epubFileProcessing as fileSize. Errors go to LoadDataErrorHandler instead.
                    Single.just(checkEpubFileUrl)
                            .subscribeOn(Schedulers.io())
                            .map(LoadDataMapper(checkEpubFileUrl))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { fileSize -> epubFileProcessing(checkEpubFileUrl, checkEpubFileDecypt, vo, fileSize) }, LoadDataErrorHandler)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens and shows a local file only when it exists and is at least fileSize bytes long. A
     * 1,000-byte file against a fileSize of 1,200 is downloaded again. Store content that is not
     * streamed shows the download overlay first, and other content clears the pager and then
     * streams.
     */
    private fun epubFileProcessing(epubUrl: String, epubDecypt: String, vo: ContentListVO, fileSize: Int) {
        val con = context ?: return

        val file = File(EpubUtil.getEpubFilePath(con, epubUrl, vo))
        if (file.exists() && file.length() >= fileSize) {
            openEpub(file, epubDecypt)
            loadEpub()
            showEpub()
        } else {
            // Progress is hidden here so that the download overlay or the streaming listener
            // controls what the user sees next.
            mDetailMainActivity?.progressDialogDismiss()
            ProgressManager.getIns().hideProgress()
            if (isStore && !vo.isStreaming) {

                view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)?.visibility = View.VISIBLE
                setClickableTopBottom(false)
                // An ad request is made only for free or rented content with a non-empty
                // vo.adTagStore. The key logged to NClickUtil is the part before the first ':', so
                // "x:y" is logged as "x".
                val bPurchase = vo.isFreeContent || vo.isRentCurrent || vo.isRentPoint

                view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setSubMenuOpen(false)
                val bAdRequest = bPurchase && vo.adTagStore.isNotEmpty()
                val adKeyPurchase = if (bAdRequest) vo.adTagStore.split(":")[0] else ""
                view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)?.initStartDownload(bAdRequest, vo.adTagStore)

                if (bAdRequest && isStore) {
                    NClickUtil.nclick("drasaviaStoreApp.DetailPurchase.AD.Request", "" + mArticleNo, "" + mTitleNo, "", adKeyPurchase)
                }

                // Storage and network are checked before any download starts. If either fails, the
                // activity finishes right after the toast.
                if (!checkEnvironment()) {
                    lifecycleActivity?.finish()
                    return
                }

                logDownloadEpu(epubUrl, epubDecypt)
                // The download is stored so that a later setData or onDestroyView can cancel it.
                // initEpub afterwards clears the pager while the overlay covers it.
                downloadApi = ApiUtil.epubDownload(con, epubUrl, 80, false, getDownloadListener(epubDecypt), vo)
                initEpub()
            } else {
                // On the streaming path the pager is cleared before the download starts, unlike
                // the overlay path, where it is cleared after.
                initEpub()
                if (!checkEnvironment()) {
                    lifecycleActivity?.finish()
                    return
                }

                logDownloadEpu(epubUrl, epubDecypt)
                downloadApi = ApiUtil.epubDownload(con, epubUrl, 100, true, getStreamingDownloadListener(epubDecypt), vo)
            }
        }
    }

    /**
     * Logs the URL, the titles and only whether a decrypt value is present, never its contents.
     */
    private fun logDownloadEpu(epubUrl: String, epubDecypt: String) {
        DebugLog.v("###EpubDownload### ---------- DownLoading ---------- Start ")
        DebugLog.v("###EpubDownload### epubUrl $epubUrl")
        DebugLog.v("###EpubDownload### epubDecypt " + if (epubDecypt.isEmpty()) "(empty)" else "(hidden)")
        DebugLog.v("###EpubDownload### mTitleName $mTitleName")
        DebugLog.v("###EpubDownload### mArticleName $mArticleName")
        DebugLog.v("###EpubDownload### ---------- DownLoading ---------- End ")
    }

    /**
     * Turns the menu layouts on or off, for example while the download overlay is shown.
     */
    internal fun setClickableTopBottom(able: Boolean) {
        view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.isEnabled = able
        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.isEnabled = able
    }

    /**
     * The listener keeps a reference to this fragment and the decrypt value, which is needed later
     * to open the file once it is downloaded.
     */
    private fun getDownloadListener(epubDecypt: String) : DownloadListener {
        return EpubDownloadListener(this, epubDecypt)
    }

    private fun getStreamingDownloadListener(epubDecypt: String) : DownloadListener {
        return EpubStreamingDownloadListener(this, epubDecypt)
    }

    /**
     * Maps each recommendation item to a RecommendData. Both a null list and an empty list give
     * null.
     */
    private fun parserRecommendDatas(listVO: ContentListVO.RecListVO?): ArrayList<StoreDetailLastFragment.RecommendData>? {
        var datas: ArrayList<StoreDetailLastFragment.RecommendData>? = null
        if (listVO != null) {
            datas =
                    (0 until listVO.count).map { StoreDetailLastFragment.RecommendData(listVO.getItem(it).pathThumbnail, listVO.getItem(it).title, listVO.getItem(it).titleID, listVO.getItem(it).directLink) } as ArrayList<StoreDetailLastFragment.RecommendData>
            if (datas.size <= 0) datas = null
        }
        return datas
    }

    /**
     * Handles the table-of-contents result. The chosen page is treated as a portrait index and
     * converted to landscape when needed. Dispatching it as a type-3 "storedetailchangepage" lets
     * the normal handler update mCurrentPage and move the pager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2101) {
            if (data != null && epubDatas.enableData) {
                val index = data.getIntExtra("StoreDetailTocActivity_DesignatedPage", 0)
                val page = if (epubDatas.isPortrait) {
                    index
                } else {
                    epubDatas.getPtIndexToLsIndex(index)
                }
                val changePageData = ChangePageData(3, page)
                EventManager.instance.dispatcher("storedetailchangepage", changePageData)
            }
        }
    }

    /**
     * Storage is checked first, so with both problems only the storage message is shown. It
     * returns true only when there is enough free space and a network connection.
     */
    private fun checkEnvironment(): Boolean {
        var error: String? = null

        if (!FileUtil.checkLocalFreeSize(150)) {
            error = resources.getString(R.string.download_list_popup_no_storage_text)
        } else if (!NetworkState.getIns().isNetworkConnected) {
            error = resources.getString(R.string.download_list_popup_no_connect_text)
        }

        if (error != null) {
            ToastUtil.showLong(error)
            return false
        }
        return true
    }

    /**
     * Empties the adapter's list in place, hides the pager and destroys epubDatas. Any exception
     * is printed, so a view that is already gone does not abort the caller.
     */
    private fun initEpub() {
        try {
            if (mAdapter != null) {
                mAdapter!!.clear()
            }
            mAdapter?.notifyDataSetChanged()
            view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.let {
                it.visibility = View.INVISIBLE
                it.alpha = 1f
            }
            epubDatas.destory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the path so that the refresh button can delete this exact file later.
     */
    internal fun openEpub(epubFile: File, epubDecypt: String) {
        DebugLog.v(TAG, "openEpub() epubFile = $epubFile")
        filePath = epubFile.getAbsolutePath()
        epubDatas.openEpub(epubFile, epubDecypt)
    }

    // set epub data
    internal fun loadEpub(): Boolean {
        DebugLog.v(TAG, "loadEpub()")

        try {

            // A failed load returns false before any state changes. An exception also returns
            // false, through the catch at the end.
            if (!epubDatas.loadEpub()) return false

            // mCurrentPage comes in as a portrait index and is converted here when the device is
            // in landscape.
            if (!epubDatas.isPortrait) {
                mCurrentPage = epubDatas.getPtIndexToLsIndex(mCurrentPage)
            }

            // Clamps a saved page beyond the book's end. With 30 real pages, a stored 45 becomes
            // 29.
            if (mCurrentPage >= epubDatas.countRealPage) {
                mCurrentPage = epubDatas.countRealPage - 1
            }

            // 1: left to right, 0: right to left
            mHorizontalDirection = if (epubDatas.isDirectionLeftToRight()) {
                1
            } else {
                0
            }

            view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.let {
                it.setCountMaxPageCount(epubDatas.countPortraitReal)
            }

            // The adapter is created once and reused. Later loads only replace its list.
            if (mAdapter == null) {
                mAdapter = MyPagerAdapter(childFragmentManager)
            }

            view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.let {
                it.setHorizontalDirection(mHorizontalDirection)
            }

            // Navigation is loaded before the adapter is filled, so the table-of-contents button
            // finds epubDatas.arrNavi ready.
            epubDatas.loadNav()
            setAdapaterData()
            mAdapter?.notifyDataSetChanged()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Shows an error toast, deletes the given EPUB file so that it is downloaded again on the next
     * open, and finishes the activity. Failures are printed and do not propagate.
     */
    internal fun epubFileError(pathEpubFile: String) {
        try {
            ToastUtil.show(R.string.store_error_file)
            FileUtil.deleteFile(pathEpubFile)
            lifecycleActivity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dragging past the last page loads the next article only when one exists and a sample is not
     * being previewed.
     */
    private fun isEnableHardDragMoving(): Boolean {
        return mBtnEnableNext && !mIsPreview
    }

    /**
     * Attaches the adapter, moves both the pager's own page marker and its current item to
     * mCurrentPage, and makes it visible and touchable. It then updates the bottom counts,
     * reapplies vertical or horizontal mode, enables refresh and opens the menus.
     */
    internal fun showEpub() {
        DebugLog.v(TAG, "showEpub() mCurrentPage = $mCurrentPage")

        val viewPager = view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)
        viewPager.setHorizontalDirection(mHorizontalDirection)

        mAdapter?.let {
            viewPager.adapter = it
            viewPager.setCurrentPage(mCurrentPage)
            viewPager.currentItem = mCurrentPage
            viewPager.visibility = View.VISIBLE
            viewPager.setLastPageHardDrag(isEnableHardDragMoving())
            viewPager.setTouchable(true)
        }

        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.let {
            it.setCurrentPageCount(getDisplayPage())
            it.setCountPage(epubDatas.countRealPage)
            it.setCurrentPage(mCurrentPage)
        }

        view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setSubMenuOpen(false)
        setOrientation(mIsVerticalMode)
        view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setEnableRefresh(true)

        setMenuOnOff(true)
    }

    /**
     * Gives the one-based portrait page number for display. Portrait index 0 shows as 1, and in
     * landscape the index is first mapped through getLsIndexToPtIndex.
     */
    private fun getDisplayPage(): Int {
        val page = if (!epubDatas.isPortrait && epubDatas.enableData) {
            epubDatas.getLsIndexToPtIndex(mCurrentPage)
        } else {
            mCurrentPage
        }
        return page + 1
    }

    /**
     * Does nothing while either layout is animating or the menus are already in the requested
     * state. Because of the == false checks, a missing top or bottom layout also blocks the
     * change.
     */
    private fun setMenuOnOff(isOpen: Boolean) {
        if (view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.tweenRunning == false && view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.tweenRunning == false && mIsOpenMenu != isOpen) {
            mIsOpenMenu = isOpen

            view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setOpenAndClose(isOpen)
            view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setCurrentPageCount(getDisplayPage())
            view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setOpenAndClose(isOpen)
        }
    }

    /**
     * Reapplies the axis to the pager, the bottom layout and the notice layout.
     * notifyDataSetChanged rebuilds the pages, since getItemPosition returns POSITION_NONE. The
     * choice is saved, so the next setData restores it.
     */
    fun setOrientation(isVerticalMode: Boolean) {
        mIsVerticalMode = isVerticalMode
        // 1: vertical, 0: horizontal
        view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.setOrientation(if (mIsVerticalMode) 1 else 0)
        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setMode(mIsVerticalMode)
        mAdapter?.notifyDataSetChanged()

        view!!.findViewById<StoreDetailNoticeLayout>(R.id.frag_book_main_noticelayout)?.changeDirectionView(mIsVerticalMode, mHorizontalDirection)

        PreferenceManager.instance.pref().setBoolean("keystoredetailorientation", mIsVerticalMode).save()
    }

    /**
     * Pages at or beyond the adapter's count are ignored. Otherwise the move is animated and touch
     * stays off until setData or showEpub turns it back on.
     */
    private fun setCurrentItemViewPager(page: Int) {
        if (page < (if (mAdapter != null) mAdapter!!.count else 0)) {
            view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.let {
                it.setCurrentItem(page, true)
                it.setTouchable(false)
            }
        }
    }

    /**
     * Turns a tap code into a page step. Vertical mode uses 10 for back and 11 for forward.
     * Left-to-right uses 12 for back and 13 for forward, and right-to-left swaps them. The code is
     * returned when a step was attempted and 0 otherwise, in which case the caller toggles the
     * menus instead.
     */
    private fun actionClickMove(direction: Int): Int {
        if (mIsVerticalMode) {
            // Stepping back from page 0 is refused, so 0 is returned and the tap toggles the
            // menus. A forward step past the end still returns the code, even though
            // setCurrentItemViewPager ignores it.
            if (direction == 10 && mCurrentPage - 1 >= 0) {
                setCurrentItemViewPager(mCurrentPage - 1)
                return direction
            } else if (direction == 11) {
                setCurrentItemViewPager(mCurrentPage + 1)
                return direction
            }
        } else {
            if (mHorizontalDirection == 1) { // LTR
                if (direction == 12 && mCurrentPage - 1 >= 0) {
                    setCurrentItemViewPager(mCurrentPage - 1)
                    return direction
                } else if (direction == 13) {
                    setCurrentItemViewPager(mCurrentPage + 1)
                    return direction
                }
            } else { // RTL
                if (direction == 13 && mCurrentPage - 1 >= 0) {
                    if (mHorizontalDirection == 1) {
                        setCurrentItemViewPager(mCurrentPage + 1)
                    } else {
                        setCurrentItemViewPager(mCurrentPage - 1)
                    }
                    return direction
                } else if (direction == 12) {
                    setCurrentItemViewPager(mCurrentPage + 1)
                    return direction
                }
            }
        }

        return 0
    }

    /**
     * Dispatches on the event name. Each branch casts data to the type its sender is expected to
     * pass, so a different payload type throws ClassCastException.
     */
    override fun onEventListener(type: String, data: Any?) {
        if (type == "storedetailgesutrelistener") {
            // While the pager reports state 1, taps are ignored so that they cannot act during a
            // drag.
            if (mStateViewPager == 1) {
                return
            }

            // When no page step happened, the tap first closes an open sub menu and otherwise
            // toggles the menus.
            if (actionClickMove(data as Int) == 0) {
                view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.let {
                    if (it.isSubMenuOpen) {
                        it.setSubMenuOpen(false)
                    } else {
                        setMenuOnOff(!mIsOpenMenu)
                    }
                }

            }
        } else if (type == "storedetailchangepage") {
            val changePageData = data as ChangePageData
            // mCurrentPage follows every page change, whatever typeAt is, before the type-specific
            // handling below.
            mCurrentPage = changePageData.position

            if (mCurrentPage <= epubDatas.countRealPage) {
                view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setCurrentPageCount(getDisplayPage())
            }

            // Type 1 updates the bottom layout only when its page differs. Reaching the final list
            // index with hard drag enabled fades the pager over 500 ms and requests the next
            // article. Other pages close the menus, except page 0 and the index equal to
            // countRealPage.
            if (changePageData.typeAt == 1) {
                val lastPageChange = changePageData.position
                if (view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout) == null || lastPageChange != view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)!!.currentPage) {
                    view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.setCurrentPage(mCurrentPage)

                    if (isEnableHardDragMoving() && changePageData.position == epubDatas.pageCount - 1) {
                        mTweenNextArticle = TweenManager.instance.create(true)
                        mTweenNextArticle!!.setTarget(view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)).setAlpha(1f, 0f).setDuration(500L).setInterpolator(Tween.QuintEaseIn()).start()
                        movePage(true)
                    } else if (changePageData.position != 0 && changePageData.position != epubDatas.countRealPage) {
                        setMenuOnOff(false)
                    }
                }
            }

            // Type 2 hides the pager, or shows it again and jumps to mCurrentPage, depending on
            // trans.
            if (changePageData.typeAt == 2) {
                view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.let {
                    if (changePageData.trans) {
                        it.visibility = View.VISIBLE
                        it.currentItem = mCurrentPage
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }

            // Type 3 only moves the pager. onActivityResult uses this for table-of-contents jumps.
            if (changePageData.typeAt == 3) {
                view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.currentItem = mCurrentPage
            }

            // The first page and the index equal to countRealPage always reopen the menus.
            if (changePageData.position == 0 || changePageData.position == epubDatas.countRealPage) {
                setMenuOnOff(true)
            }
        } else if (type == "storedatailclicklistener") {
            // A click is dropped when enableClickFastCheck(500) returns false.
            if (!DrasaviaUtil.enableClickFastCheck(500)) {
                return
            }
            when (data as Int) {
                // Three raw integer ids are matched alongside the R.id constants. They trigger a
                // favorite toggle, a move to the next article, and a request to the activity for
                // its content.
                2131297302 -> sendStateFavorite(true)
                2131297303 -> {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.LastPage.ForwardBT", "" + mArticleNo, "" + mTitleNo, "")
                    movePage(true)
                }
                2131297305 -> {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.LastPage.MainBT", "" + mArticleNo, "" + mTitleNo, "")
                    mDetailMainActivity?.requestContent()
                }
                // The top-bar favorite passes isMenu = true and the floating button passes false,
                // which selects different NClickUtil tags in the response.
                R.id.store_detail_top_btn_favorite -> sendStateFavorite(true)
                R.id.store_detail_bottom_img_fab_floating -> sendStateFavorite(false)
                R.id.store_detail_top_btn_bookmark -> sendStateBookmark()
                R.id.store_detail_bottom_btn_toc -> {
                        NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.TableContentsBT", "" + mArticleNo, "" + mTitleNo, "")
                        ActivityUtil.startStoreDetailNoc(this, epubDatas.arrNavi, epubDatas.isPortrait)
                }
                // The tag records the new mode: "UTD" for vertical, "LTR" otherwise.
                R.id.store_detail_bottom_layout_crosswise -> {
                    mIsVerticalMode = !mIsVerticalMode
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ChangeDirection", "" + mArticleNo, "" + mTitleNo, if (mIsVerticalMode) "UTD" else "LTR")
                    setOrientation(mIsVerticalMode)
                }
                R.id.store_detail_bottom_layout_rotation -> {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.RotateBT", "" + mArticleNo, "" + mTitleNo, "")
                    // Requests the opposite fixed orientation. The resulting
                    // onConfigurationChanged remaps the current page.
                    setScreenOrientation(!epubDatas.isPortrait)
                }
                R.id.store_detail_bottom_layout_next -> {
                    if (isStore) {
                        NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ForwardBT", "" + mArticleNo, "" + mTitleNo, "")
                    } else {
                        NClickUtil.nclick("drasaviaApp.Detail.Footer.ForwardBT", "" + mArticleNo, "" + mTitleNo, "")
                    }
                    movePage(true)
                }
                R.id.store_detail_bottom_layout_prev -> {
                    if (isStore) {
                        NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ReviousBT", "" + mArticleNo, "" + mTitleNo, "")
                    } else {
                        NClickUtil.nclick("drasaviaApp.Detail.Footer.ReviousBT", "" + mArticleNo, "" + mTitleNo, "")
                    }
                    movePage(false)
                }
                R.id.store_detail_bottom_layout_comment -> {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.CommentBT", "" + mArticleNo, "" + mTitleNo, "")
                    mDetailMainActivity?.contentListVo?.let {
                        // Comments are refused for prior content that is not enabled. Otherwise
                        // CommentActivity is started from the activity with request code 12, so
                        // its result goes to the activity and not to this fragment.
                        if (!it.enableContent && it.isPrior) {
                            ToastUtil.show(R.string.detail_menu_disable_comment)
                            return
                        }
                        val intent = Intent()
                        intent.putExtra("action_type", "MANGA_COMMENT_ACTION")
                        intent.putExtra("titleNo", mTitleNo)
                        intent.putExtra("articleNo", mArticleNo)
                        intent.putExtra("ENABLECOMMENT", it.enableContent)
                        intent.setClass(mDetailMainActivity!!, CommentActivity::class.java)
                        mDetailMainActivity?.startActivityForResult(intent, 12)
                    }
                }
                R.id.store_detail_top_btn_list -> view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout).setArticleListOpen(!view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout).isArticleListOpen)
                R.id.store_detail_top_sub_menu -> view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.let {
                    it.setSubMenuOpen(!it.isSubMenuOpen)
                }
                R.id.store_detail_top_refresh -> {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Header.ReloadBT", "" + mArticleNo, "" + mTitleNo, "")
                    view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout).let {
                        if (it.isArticleListOpen) {
                            it.setArticleListOpen(false)
                        }
                    }

                    // Deleting the cached file makes the file-exists check in epubFileProcessing
                    // fail when the activity requests the content again, so the EPUB is downloaded
                    // once more.
                    FileUtil.deleteFile(filePath)
                    mDetailMainActivity?.requestContent()
                }
                // Once the download overlay reports completion, it is hidden, the menus are
                // re-enabled and the pages are shown.
                R.id.store_detail_downloader_layout_complete -> {
                    view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)?.visibility = View.GONE

                    setClickableTopBottom(true)
                    showEpub()
                }
                R.id.store_detail_bottom_layout_prev_recommend -> processRecommendClick(0)
                R.id.store_detail_bottom_layout_center_recommend -> processRecommendClick(1)
                R.id.store_detail_bottom_layout_next_recommend -> processRecommendClick(2)
            }
        } else if (type == "storedetailseekbarontouch") {
            // While the seek bar is touched the pager is hidden. On release it is shown again and
            // moved to mCurrentPage, but only if it was hidden.
            if (data as Boolean) {
                view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.setVisibility(View.GONE)
            } else {
                if ((view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.visibility
                                ?: View.VISIBLE) == View.GONE) {
                    view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.visibility = View.VISIBLE
                    view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.currentItem = mCurrentPage
                }
            }
        } else if (type == "storedetailviewpagerstate") {
            // Entering state 1 closes the menus, except on the index equal to countRealPage.
            mStateViewPager = data as Int
            if (mStateViewPager == 1) {
                if (mCurrentPage != epubDatas.countRealPage) {
                    setMenuOnOff(false)
                }
            }
        } else if (type == "storedetailviewinglastpage") {
            NClickUtil.nclick("drasaviaStoreApp.Detail.LastPage.viewDidAppear", "" + mArticleNo, "" + mTitleNo, "")
        } else if (type == "storedetailshowpreview") {
            // Loads the sample EPUB from the read popup and hides the popup first. Nothing happens
            // once the activity reference has been cleared.
            if (mDetailMainActivity != null) {
                view!!.findViewById<DetailReadPopupView>(R.id.frag_book_main_read_view).setVisibility(false)
                val vo = mDetailMainActivity!!.contentListVo
                loadData(vo, true)
                mDetailMainActivity!!.lcs(true, true)
            }
        }
    }

    /**
     * Locks the activity to a fixed orientation. Nothing here returns it to sensor-based rotation.
     */
    private fun setScreenOrientation(isPortrait: Boolean) {
        if (isPortrait) {
            lifecycleActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            lifecycleActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun getRecommendData(index: Int): StoreDetailLastFragment.RecommendData? {
        var data: StoreDetailLastFragment.RecommendData? = null
        // The elvis operator binds tighter than >, so a null list counts as size 0 and gives null
        // for any index that is not negative.
        if (recommendDatas?.size ?: 0 > index) {
            data = recommendDatas?.get(index)
        }

        return data
    }

    /**
     * A direct link takes priority over a title number. Either one launches the target and
     * finishes this activity. A data item with neither does nothing.
     */
    private fun processRecommendClick(position: Int) {
        val data = getRecommendData(position)

        if (data != null) {
            if (!TextUtils.isEmpty(data.linkDirect)) {
                try {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Recommend" + position, "" + mArticleNo, "" + mTitleNo, "D")
                    ActivityUtil.startUrlScheme(context, data.linkDirect)
                    lifecycleActivity?.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (data.noTitle > 0) {
                try {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Recommend" + position, "" + mArticleNo, "" + mTitleNo, "" + data.noTitle)
                    ActivityUtil.startActivityStoreArticleList(context, data.noTitle)
                    lifecycleActivity?.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * The position is saved before the activity loads the next or previous article, so it is not
     * overwritten by the new one. Touch stays off until setData turns it back on.
     */
    private fun movePage(isNext: Boolean) {
        saveState()
        ProgressManager.getIns().hideProgress()
        if (mDetailMainActivity != null) {
            mDetailMainActivity!!.requestContent(isNext)
        }
        view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.setTouchable(false)
    }

    private fun startShare() {
        val shareType = DrasaviaUtil.ShareType.STORE_ARTICLE
        var shareURL = ""
        try {
            shareURL = mShareURL
            if (mShareURL.contains("?")) {
                shareURL += "&f=a"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        DrasaviaUtil.showShareDialogFragment(context, mArticleThm, mTitleNo, mTitleName, mTitleName, mArticleName, shareURL, mShareWord, shareType, NClickArea.SHARE_TAG_PREFIX_DETAILMENU, mArticleNo, 2)
    }

    /**
     * Asks to flip the current favorite state. mIsNetworking drops repeated taps until the
     * response callback clears it.
     */
    private fun sendStateFavorite(isMenu: Boolean) {
        if (mIsNetworking) return
        mIsNetworking = true
        val activity = lifecycleActivity
        if (activity != null) ProgressManager.getIns().showProgress(activity)
        if (isStore) {
            sendStoreStateFavorite(isMenu)
        } else {
            sendComicStateFavorite(isMenu)
        }
    }

    /**
     * The UI, result intent, "setfavorite" event, toast and NClickUtil tag change only when the
     * returned state differs from the current one. Progress is hidden and the guard cleared either
     * way. A non-menu toggle logs only the ON tag.
     */
    private fun sendComicStateFavorite(isMenu: Boolean) {
        DrasaviaUtil.setStateFavorite(!mIsFavorite, lifecycleActivity, 0, mTitleNo, object : DrasaviaUtil.ReturnBooleanListener {
            override fun returnValue(isFavorite: Boolean) {
                if (mIsFavorite != isFavorite) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("articleFav", isFavorite)

                    val activity = lifecycleActivity
                    activity?.setResult(Activity.RESULT_OK, resultIntent)
                    EventManager.instance.dispatcher("setfavorite", isFavorite)
                    view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setStateFavorite(isFavorite)
                    if (isFavorite) {
                        ToastUtil.show(R.string.toast_add_favorite)
                    }

                    mIsFavorite = isFavorite
                    if (isMenu) {
                        if (mIsFavorite) {
                            NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteON", "" + mArticleNo, "" + mTitleNo, "")
                        } else {
                            NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteOFF", "" + mArticleNo, "" + mTitleNo, "")
                        }
                    } else {
                        if (mIsFavorite) {
                            NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteON", "" + mArticleNo, "" + mTitleNo, "")
                        }
                    }
                }
                ProgressManager.getIns().hideProgress()
                mIsNetworking = false
            }
        })
    }

    /**
     * Same flow as the comic variant, but it dispatches "setstorefavorite" and logs last-page tags
     * when the toggle came from outside the menu.
     */
    private fun sendStoreStateFavorite(isMenu: Boolean) {
        DrasaviaUtil.setStoreStateFavorite(!mIsFavorite, lifecycleActivity, mTitleNo, object : DrasaviaUtil.ReturnBooleanListener {
            override fun returnValue(isFavorite: Boolean) {
                if (mIsFavorite != isFavorite) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("articleFav", isFavorite)

                    val activity = lifecycleActivity
                    activity?.setResult(Activity.RESULT_OK, resultIntent)

                    EventManager.instance.dispatcher("setstorefavorite", isFavorite)

                    view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setStateFavorite(isFavorite)
                    if (isFavorite) {
                        ToastUtil.show(R.string.toast_add_favorite)
                    }

                    mIsFavorite = isFavorite
                    if (isMenu) {
                        if (mIsFavorite) {
                            NClickUtil.nclick("drasaviaStoreApp.Detail.Header.FavoriteON", "" + mArticleNo, "" + mTitleNo, "")
                        } else {
                            NClickUtil.nclick("drasaviaStoreApp.Detail.Header.FavoriteOFF", "" + mArticleNo, "" + mTitleNo, "")
                        }
                    } else {
                        if (mIsFavorite) {
                            NClickUtil.nclick("drasaviaStoreApp.Detail.LastPage.FavoriteON", "" + mArticleNo, "" + mTitleNo, "")
                        } else {
                            NClickUtil.nclick("drasaviaStoreApp.Detail.LastPage.FavoriteOFF", "" + mArticleNo, "" + mTitleNo, "")
                        }
                    }
                }
                ProgressManager.getIns().hideProgress()
                mIsNetworking = false
            }
        })
    }

    /**
     * The bookmark is sent as a one-based portrait page number, so a landscape index is converted
     * first. The same mIsNetworking guard as for favorites applies.
     */
    private fun sendStateBookmark() {
        if (mIsNetworking) return
        mIsNetworking = true

        val activity = lifecycleActivity
        if (activity != null) ProgressManager.getIns().showProgress(activity)

        var currentPage = mCurrentPage
        if (!epubDatas.isPortrait) {
            currentPage = epubDatas.getLsIndexToPtIndex(mCurrentPage)
        }
        if (isStore) {
            sendStoreStateBookmark(currentPage)
        } else {
            sendComicStateBookmark(currentPage)
        }
    }

    /**
     * Only a changed state updates the icon and sends a tag. The toast appears only when a
     * bookmark was added.
     */
    private fun sendComicStateBookmark(currentPage: Int) {
        DrasaviaUtil.setStateBookmark(!mIsBookMark, lifecycleActivity, 0, mTitleNo, mArticleNo, currentPage + 1, object : DrasaviaUtil.ReturnBooleanListener {
            override fun returnValue(isBookMark: Boolean) {
                if (mIsBookMark != isBookMark) {
                    view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setStateBookMark(isBookMark)
                    mIsBookMark = isBookMark
                    if (isBookMark) {
                        ToastUtil.show(R.string.toast_add_bookmark)
                    }

                    if (mIsBookMark) {
                        NClickUtil.nclick("drasaviaApp.Detail.Header.BookmarkON", "" + mArticleNo, "" + mTitleNo, "")
                    } else {
                        NClickUtil.nclick("drasaviaApp.Detail.Header.BookmarkOFF", "" + mArticleNo, "" + mTitleNo, "")
                    }
                }
                ProgressManager.getIns().hideProgress()
                mIsNetworking = false
            }
        })
    }

    /**
     * Same flow as the comic variant, using the store bookmark call and store tags.
     */
    private fun sendStoreStateBookmark(currentPage: Int) {
        DrasaviaUtil.setStoreStateBookmark(!mIsBookMark, lifecycleActivity, mTitleNo, mArticleNo, currentPage + 1, object : DrasaviaUtil.ReturnBooleanListener {
            override fun returnValue(isBookMark: Boolean) {
                if (mIsBookMark != isBookMark) {
                    view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.setStateBookMark(isBookMark)
                    mIsBookMark = isBookMark
                    if (isBookMark) {
                        ToastUtil.show(R.string.toast_add_bookmark)
                    }

                    if (mIsBookMark) {
                        NClickUtil.nclick("drasaviaStoreApp.Detail.Header.BookmarkON", "" + mArticleNo, "" + mTitleNo, "")
                    } else {
                        NClickUtil.nclick("drasaviaStoreApp.Detail.Header.BookmarkOFF", "" + mArticleNo, "" + mTitleNo, "")
                    }
                }
                ProgressManager.getIns().hideProgress()
                mIsNetworking = false
            }
        })
    }

    /**
     * Tears down in this order: event names, the running download, the custom child views, the
     * adapter, the read popup, and finally the EPUB data. After this, incoming events no longer
     * reach this fragment.
     */
    override fun onDestroyView() {

        super.onDestroyView()

        mDetailMainActivity = null

        EventManager.instance.removeEventListener("storedatailclicklistener")
        EventManager.instance.removeEventListener("storedetailchangepage")
        EventManager.instance.removeEventListener("storedetailgesutrelistener")
        EventManager.instance.removeEventListener("storedetailseekbarontouch")
        EventManager.instance.removeEventListener("storedetailviewpagerstate")
        EventManager.instance.removeEventListener("storedetailepubdownload")
        EventManager.instance.removeEventListener("storedetailviewinglastpage")
        EventManager.instance.removeEventListener("storedetailshowpreview")

        if (downloadApi != null) {
            downloadApi!!.cancel()
        }
        downloadApi = null

        view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)?.destory()
        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout)?.destory()
        view!!.findViewById<StoreDetailNoticeLayout>(R.id.frag_book_main_noticelayout)?.destory()
        view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)?.destory()
        view!!.findViewById<DirectionalViewPager>(R.id.frag_book_main_viewpager)?.destory()

        mAdapter?.destroy()
        mAdapter = null

        view!!.findViewById<DetailReadPopupView>(R.id.frag_book_main_read_view)?.destroy()
        epubDatas.destory()
    }

    /**
     * Returns the reader held by epubDatas, so callers see whatever book was last opened.
     */
    override fun getRender() : ContentReader {
        return epubDatas.reader
    }

    override fun getIsVerticalMode() : Boolean {
        return mIsVerticalMode
    }

    override fun setStatus(vo : ContentListVO) {

    }

    override fun rewardMovieComplete() {

    }

    /**
     * Uses a non-null lookup, so calling it when the view is gone or has no bottom layout throws.
     */
    fun setCommentCount(count: Int) {
        view!!.findViewById<StoreDetailBottomLayout>(R.id.frag_book_main_bottomlayout).setCommentCount(count)
    }

    /**
     * Always returns false, so this fragment never consumes the back key.
     */
    fun onBackKeyDown() : Boolean {
        return false
    }

    /**
     * Builds one page fragment per EpubDatas.Item. The first element of the item's path selects
     * the kind of page. POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
     */
    internal inner class MyPagerAdapter(fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {
        internal var mPathListImage: ArrayList<EpubDatas.Item>? = null

        /**
         * destroy() runs first and clears the previous list in place, so callers must hand over a
         * list they own, which setAdapaterData does by copying.
         */
        fun setData(data: ArrayList<EpubDatas.Item>?) {
            destroy()
            mPathListImage = data
        }

        /**
         * A "move" item gets an empty BaseFragment. A "last" item gets the recommendation page
         * when the thumbnail and next title are set. Any other item becomes a StoreDetailFragment
         * with mDecrypt. get throws for an index outside the list, and a null list gives an empty
         * BaseFragment.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment?

            val item = mPathListImage?.get(position)
            if (item != null) {
                if ("move" == item.path.first() as String) {
                    fragment = BaseFragment()
                } else if ("last" == item.path.first() as String && lastFragThumbnail != null && nextTitle != null) {
                    fragment = StoreDetailLastFragment.newInstance(mBtnEnableNext, mArticleThm, lastFragThumbnail!!, nextTitle!!, recommendDatas, mIsPreview, mIsFavorite, mAdKey)
                    // For comic content, the last page gets the activity's ContentListVO. The !!
                    // throws if the activity reference has already been cleared.
                    if (!isStore) {
                        (fragment as StoreDetailLastFragment).setContentListVo(mDetailMainActivity?.contentListVo!!)
                    }
                    try {
                        // The flag is cleared before the call, so a failure is swallowed and never
                        // retried for this fragment.
                        if (enableCheckEventPosition) {
                            enableCheckEventPosition = false
                            ApiUtil.checkEventByPosition(context, mDetailMainActivity?.contentListVo!!.titleNo, mDetailMainActivity?.contentListVo!!.articleNo, mDetailMainActivity?.contentListVo!!.isChallenge, CheckEventListener(this@MyPagerAdapter))
                        }
                    } catch (e: Exception) {
                    }

                } else {
                    fragment = StoreDetailFragment.newInstance(item, mDecrypt)
                }
            } else {
                fragment = BaseFragment()
            }

            return fragment
        }

        override fun getCount(): Int {
            return mPathListImage?.size ?: 0
        }

        /**
         * Clears and drops the list so that getCount returns 0.
         */
        override fun destroy() {
            super.destroy()
            if (mPathListImage != null) {
                mPathListImage!!.clear()
            }
            mPathListImage = null
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Empties the list but keeps the reference. Unlike destroy, it leaves the superclass's
         * state alone.
         */
        fun clear() {
            if (mPathListImage != null) {
                mPathListImage!!.clear()
            }
        }
    }
}

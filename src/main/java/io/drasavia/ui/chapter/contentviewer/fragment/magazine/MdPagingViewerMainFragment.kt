/*
 * Shows one chapter in a ViewPager2, either from the chapter's list of image URLs or from an
 * epub/M2 package that is parsed into portrait and landscape page lists held in epubDatas.
 * onViewCreated registers the page callback, the app-wide event receivers and two LiveData
 * observers. Each content emission runs setData, which picks the image path or starts
 * epubLoadData; a cached package is parsed at once, otherwise a download is started. Each
 * parsedOpfData result then goes through loadEpub, which builds the pages and the adapter, and
 * then fetches navigation and images. Page selection updates the menu bar, resets zoom and, at the
 * last item, posts the finished locator and the read-complete event. Rotation converts the current
 * index between portrait and landscape indexing and rebuilds the adapter.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.R
import io.drasavia.analysis.ga4ReadCompleteEvent
import io.drasavia.databinding.FragmentComicsViewerLayoutBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.BaseEpubDatas.Item
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.DownloadListener
import io.drasavia.epub.m2.M2EpubDatas
import io.drasavia.epub.m2.M2EpubParser
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentType
import io.drasavia.model.item.ContentOrientation
import io.drasavia.model.item.ContentOrientation.Companion.getContentDirection
import io.drasavia.model.item.ContentOrientation.Companion.isEpubContent
import io.drasavia.model.item.ContentOrientation.Companion.isRtlContent
import io.drasavia.model.item.ContentOrientation.Companion.isTtbContent
import io.drasavia.model.item.DetailItem
import io.drasavia.model.item.ImageItem
import io.drasavia.model.item.authorCommentItem
import io.drasavia.model.item.isAuthorComment
import io.drasavia.model.item.isLast
import io.drasavia.model.item.lastItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import io.drasavia.ui.chapter.novelviewer.novel.NovelAuthorCommentPageFragment
import io.drasavia.ui.component.BubbleHelper as LoadingDialog
import io.drasavia.utils.GlideApp
import io.drasavia.utils.GlideRequests
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.w3c.dom.Document

/**
 * Serves as both IDetailFragment and IComicViewerEventListener. The interface callbacks mostly
 * drive the magazine menu bar, while the event receivers registered in onViewCreated drive paging.
 * The save tasks, the image download task and the download helpers are handed this fragment
 * instance.
 */
open class MdPagingViewerMainFragment : BaseFragment(),
    IDetailFragment,
    IComicViewerEventListener {
    /**
     * Set in onCreateView and cleared only in onDestroy. Work posted to the main thread reads it
     * with _binding?. so it tolerates a view that is already gone.
     */
    var _binding: FragmentComicsViewerLayoutBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroy, so it is only used from synchronous
     * view code.
     */
    private val binding get() = _binding!!

    /**
     * Becomes true only when the finished locator post succeeds. setData and a failed post reset
     * it, so each loaded chapter gets at most one successful post.
     */
    var checkedEvent = false
    /**
     * Copied from the view model in setData. It hides the TOC button, drops the author-comment
     * page in epub mode, skips the finished post, is passed to the last page, and lets
     * epubLoadData go on when the revisions differ.
     */
    private var isTrial = false
    internal var isM2Content = false
    /**
     * Filled with chapterId by setData and used for the locator post, analytics, the epub page
     * fragments and the save tasks.
     */
    var contentId = 0
    var chapterId = 0
    /**
     * Reset to false at the start of every epubLoadData.
     */
    internal var isDidShowEpub: Boolean = false
    /**
     * Decided in setData from chapterFileFormat; true takes the epub path, false the plain image
     * list.
     */
    internal var isEpubContent = false
    var contentType: String = ""
    /**
     * Set by epubLoadData to the part of verifiedDecryptKey before the first '#', and only once
     * the revision check passes. Every M2ViewerPagerFragment receives it.
     */
    private var epubDecrypt: String? = null
    /**
     * Portrait page index restored from the saved scroll position. createEpubFragment converts it
     * to a landscape index when the pager is in landscape.
     */
    var lastSessionPageNo = 0

    /* view */
    var viewPager: ViewPager2? = null
    private var mMenuView: MagazineViewMenuBar? = null
    /**
     * Number of pages the reader counts: images plus the extra pages in image mode,
     * countPortraitReal in epub mode.
     */
    var contentLastPageNo = 0
    private var enableSendAnalytics = false

    /* epub */
    internal var downloadApi: ApiDL? = null
    /**
     * Glide requests bound to this fragment, created in onViewCreated. imageDownLoad does nothing
     * while this is null.
     */
    var requestManager: GlideRequests? = null
    /**
     * Set by the STORE_RELOAD_IMAGE_VIEWER event. onPageSelected shows the bar when the selected
     * position equals this value minus one; with the default 0 no position matches.
     */
    var imageErrorIndex = 0
    /**
     * The parser and the page model live as long as this instance and are reused for each chapter.
     * They are emptied with destory rather than replaced.
     */
    internal val epubParser = M2EpubParser()
    internal val epubDatas = M2EpubDatas()

    /**
     * Pager item last selected or jumped to, in the indexing of the current adapter.
     * getDisplayPage turns it back into a portrait page number for the counter.
     */
    private var mCurrentPage = 0

    /**
     * Shared with the activity, so content, parsedOpfData and scroll position are the activity's.
     */
    internal val mComicViewerViewModel: ContentViewerViewModel by activityViewModels()

    /**
     * viewerClick stores the current item here before switching the scroll axis, then scrolls the
     * inner RecyclerView back to it.
     */
    var beforePosition = -1 // 回転時ポジション
    /**
     * True while the last adapter item is showing. It keeps the menu bar from hiding on drag or
     * tap there.
     */
    var isLastPage = false

    /**
     * IO scope that runs image downloads; it is cancelled in onDestroyView, which stops the
     * downloads launched in it.
     */
    var job: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Does nothing until navigation entries are loaded. A chosen entry is re-sent as a
     * STORE_DETAIL_CHANGE_PAGE event, which this fragment's own changePage receives.
     */
    fun openTocScreen() {
        if (epubDatas.arrNavi.size > 0) {
            MdCustomSheetDialog.newInstance(
                mComicViewerViewModel.content.value?.data?.content?.name,
                epubDatas.arrNavi
            ).apply {
                // A null selection is ignored.
                onItemClickListener = {
                    it?.let { navi ->
                        ChangePageData(0, navi.page).apply {
                            // With trans set, changePage shows the pager and jumps to the page
                            // without animation; without it, changePage would hide the pager.
                            trans = true
                            this@MdPagingViewerMainFragment.dispatcherEvent(
                                "STORE_DETAIL_CHANGE_PAGE",
                                "SeekBardata" to this
                            )
                        }
                    }
                }
            }.show(this)
        }
    }

    // region event handle
    private fun getM2NaviDownloadListener(onIsNotEmpty: () -> Unit): DownloadListener {
        // Only completion is acted on. Start, progress and failure are ignored, so a failed
        // navigation download leaves the navigation list as it was.
        return object : DownloadListener {
            override fun onStart(tempFilePath: String) {}
            override fun onProgress(percent: Int) {}
            override fun onFailure(error: Throwable) {}
            override fun onComplete(file: File) {
                onIsNotEmpty()
            }
        }
    }

    /**
     * Ignores start, progress and failure just like the navigation listener. On completion it
     * empties epubDatas before running the callback.
     */
    internal fun getM2StreamingDownloadListener(onIsNotEmpty: () -> Unit): DownloadListener {
        return object : DownloadListener {
            override fun onStart(tempFilePath: String) {}
            override fun onProgress(percent: Int) {}
            override fun onFailure(error: Throwable) {}
            override fun onComplete(file: File) {
                // The earlier pages are dropped before the downloaded package document is read;
                // dropped after it, they took the new chapter's pages with them (an empty pager).
                epubDatas.destory()
                onIsNotEmpty()
            }
        }
    }

    /**
     * Converts the pager index to the portrait page shown in the counter. In landscape with parsed
     * data, item 3 goes through getLsIndexToPtIndex; in portrait or before data exists, 3 stays 3.
     */
    private fun getDisplayPage(): Int {
        return if (!epubDatas.isPortrait && epubDatas.enableData) {
            epubDatas.getLsIndexToPtIndex(mCurrentPage)
        } else {
            mCurrentPage
        }
    }

    /**
     * Turns a tap code into a page move based on the scroll axis and the reading direction. It
     * returns the code when it moved the pager and 0 when it did nothing. Backward moves are
     * blocked at page 0. Forward moves are passed unbounded, and ViewPager2 clamps them to the
     * last item.
     */
    private fun checkTouchEvent(touchEvent: Int): Int {
        if (viewPager?.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            // Vertical axis: code 10 steps back when a previous page exists and 11 steps forward.
            // Any other code, or 10 on the first page, returns 0.
            if (touchEvent == 10 && mCurrentPage - 1 >= 0) {
                viewPager?.setCurrentItem(mCurrentPage - 1, true)
            } else if (touchEvent == 11) {
                viewPager?.setCurrentItem(mCurrentPage + 1, true)
            } else {
                return 0
            }
        } else if (isRtlContent(mComicViewerViewModel.content.value?.data?.content?.orientation!!)) {
            // read and scroll RIGHT TO LEFT
            if (touchEvent == 13 && mCurrentPage - 1 >= 0) {
                viewPager?.setCurrentItem(mCurrentPage - 1, true)
            } else if (touchEvent == 12) {
                viewPager?.setCurrentItem(mCurrentPage + 1, true)
            } else {
                return 0
            }
        } else {
            // read and scroll LEFT TO RIGHT
            if (touchEvent == 12 && mCurrentPage - 1 >= 0) {
                // In the left-to-right branch, code 12 steps back and 13 steps forward, the mirror
                // of the right-to-left codes.
                viewPager?.setCurrentItem(mCurrentPage - 1, true)
            } else if (touchEvent == 13) {
                viewPager?.setCurrentItem(mCurrentPage + 1, true)
            } else {
                return 0
            }
        }

        // A non-zero result tells actionClickMove that the tap turned a page, so it hides the menu
        // instead of toggling it.
        return touchEvent
    }
    // endregion event handle

    // region impl interface handle
    override fun onSingleTap() {
        // A tap that turned no page shows or hides the menu bar.
        mMenuView?.toggle()
    }

    /**
     * Both ends behave the same: the bar is marked as at its last position and shown.
     */
    override fun onTop() {
        mMenuView?.apply {
            setStateLastPosition(true)
            show()
        }
    }

    override fun onBottom() {
        mMenuView?.apply {
            setStateLastPosition(true)
            show()
        }
    }

    override fun onMenuHide() {
        mMenuView?.hide()
    }

    override fun onMenuShow() {
        mMenuView?.show()
    }

    override fun onScrollChanged() {

    }

    override fun onOverScrolled() {

    }
    // endregion impl interface handle

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The old value is kept so the current index can be converted from the layout being left.
        val wasPortrait = epubDatas.isPortrait
        epubDatas.isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        if (wasPortrait != epubDatas.isPortrait) {
            // Without parsed data there is nothing to remap. Returning here also skips the
            // menu-bar updates at the end of this method.
            if (!epubDatas.enableData) return

            // The current item is still in the old indexing: leaving portrait maps a portrait
            // index to landscape, and leaving landscape maps back. It has to be computed before
            // the adapter is replaced.
            val position = if (wasPortrait) {
                epubDatas.getPtIndexToLsIndex(binding.viewPager.currentItem)
            } else {
                epubDatas.getLsIndexToPtIndex(binding.viewPager.currentItem)
            }
            // Rebuilding the adapter also jumps to lastSessionPageNo, so the computed position is
            // applied after it to override that jump.
            setAdapaterData()
            contentLastPageNo = epubDatas.countPortraitReal
            mMenuView?.setCountMaxPageCount(epubDatas.countPortraitReal)
            mMenuView?.setCountMaxPage(epubDatas.countRealPage)
            // Clamped to the last page of the new layout; for example, position 40 with pageCount
            // 38 becomes 37.
            binding.viewPager.setCurrentItem(
                if (position >= epubDatas.pageCount) epubDatas.pageCount - 1 else position,
                false
            )
        }
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        // The TOC button appears only in portrait, only with navigation entries, and never in
        // trial.
        mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
    }

    /**
     * The parser is initialised with content and chapter ids read with !!, so content must already
     * be in the view model. Any failure shows a re-download toast and finishes the activity 500 ms
     * later, but the view is still returned.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate<FragmentComicsViewerLayoutBinding>(
            inflater,
            R.layout.fragment_comics_viewer_layout,
            container,
            false
        )?.apply {
            // Lets the data-bound layout observe LiveData for as long as the view lives.
            lifecycleOwner = viewLifecycleOwner
        }

        try {
            epubParser.initContentData(
                mComicViewerViewModel.content.value?.data?.content?.id!!,
                mComicViewerViewModel.content.value?.data?.chapter?.id!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.content_error_generic_occurred_so_re_download.toStringFromRes)
            delayed(500L) {
                this.activity?.finish()
            }
        }

        return binding.root
    }

    /**
     * Payloads from the event receivers are cast unchecked, so senders must post the shapes used
     * here: a Boolean second value for the gesture event, a ChangePageData for page changes, and
     * an Int for reload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Glide requests follow this fragment's lifecycle.
        requestManager = GlideApp.with(this)

        viewPager = binding.viewPager
        viewPager?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // A drag hides the menu except on the last page, where the bar stays up.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        mMenuView?.let {
                            if (!isLastPage) {
                                it.hide()
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, a reload index of 3 shows the bar when position 2 is selected.
                    if ((imageErrorIndex - 1) == position) {
                        mMenuView?.show()
                    }

                    try {
                        // Page bookkeeping runs only once the menu bar is bound; until then
                        // mCurrentPage is not updated by selection.
                        mMenuView?.let { bar ->
                            trace("### setCurrentPageCount onPageSelected = $position")
                            mCurrentPage = position
                            // The counter gets the portrait page number, while setCurrentPage gets
                            // the raw pager index.
                            bar.setCurrentPageCount(getDisplayPage())
                            bar.setCurrentPage(position)
                            // itemCount is read with !!. With no adapter set, the surrounding try
                            // swallows the exception.
                            val isLast = (position == viewPager?.adapter?.itemCount!! - 1)
                            // Reaching the last item cancels the bar's countdown, posts the
                            // finished state and shows the bar after 500 ms.
                            if (isLast) {
                                mMenuView?.barCountDownTimer?.cancel()
                                onEventCheck()

                                delayed({ bar.show() }, 500L)
                            } else {
                                // isLastPage still holds the previous page's value here, so the
                                // bar forced up on the last page is hidden only when leaving it.
                                if (isLastPage) {
                                    bar.hide()
                                }
                            }
                            isLastPage = isLast
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // reset the zoom of the page that became visible
                        val child = viewPager!![0]
                        // The pager's first child is its internal RecyclerView. If the cast fails,
                        // the catch below absorbs it.
                        val recyclerView = child as RecyclerView
                        // Returns null for a page that is not laid out yet, in which case no zoom
                        // is reset.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        viewHolder?.itemView?.findViewById<TouchImageView>(R.id.touchImageView)?.apply {
                            if (this.isZoomed)
                                this.resetZoom()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The read-complete analytics event fires once per load, when the current item
                    // reaches the adapter's last item. loadEpub and showEpub clear the flag so a new
                    // load can fire it again.
                    if (!enableSendAnalytics) {
                        // With 20 items this fires when the current item reaches 19.
                        if (viewPager?.currentItem!! >= (viewPager?.adapter?.itemCount ?: 0) - 1) {
                            enableSendAnalytics = true
                            val data = this@MdPagingViewerMainFragment.mComicViewerViewModel
                            // Unlocked takes precedence over rented; without activity data the
                            // mode is free.
                            val accessMode = data.content.value?.data?.chapter?.activity?.let {
                                if (it.unlocked) "unlocked" else if (it.rented) "rental" else "free"
                            } ?: "free"
                            // Trial overrides the access mode.
                            val variant = if (data.content.value?.isTrial == true) "trial" else accessMode
                            ga4ReadCompleteEvent(
                                contentType,
                                contentId,
                                chapterId,
                                variant
                            )
                        }
                    }
                }
            })
        }

        mMenuView = binding.magazineMenuView

        // Keeps one page on each side of the current one created.
        viewPager?.offscreenPageLimit = 1

        // The gesture event switches the scroll axis, and the click event is routed through
        // actionClickMove.
        addEventReceiver("STORE_DETAIL_GESUTRE_LISTENER") { viewerClick(it as Pair<Any, Any>) }
        addEventReceiver("STORE_DETAIL_CHANGE_PAGE") { changePage(it as Pair<String, ChangePageData>) }
        addEventReceiver("STORE_DETAIL_CLICKLISTENER") { actionClickMove((it as Pair<*, *>).second as? Int) }
        addEventReceiver("STORE_RELOAD_IMAGE_VIEWER") { reloadButton((it as Pair<*, *>).second as Int) }
        addEventReceiver("EPUB_OPEN_TABLE_OF_CONTENTS") { openTocScreen() }
        addEventReceiver("EPUB_CHANGE_SCREEN_ORIENTATION") { setScreenOrientation() }

        // Set before the observers are attached, so the first loadEpub builds the layout for the
        // actual orientation.
        epubDatas.isPortrait =
            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

        // Every content emission runs setData again and restarts loading.
        mComicViewerViewModel.content.observe(viewLifecycleOwner) { setData() }

        // Each parsed package builds the pages through loadEpub. When the result names a
        // navigation document in second.first, navigation and image downloads follow.
        mComicViewerViewModel.parsedOpfData?.observe(viewLifecycleOwner, { data ->
            loadEpub(data!!)

            // Without a navigation name, or once the fragment is detached, only loadEpub runs.
            if (data.second.first != null && context != null) {
                // The local navigation path is the chapter's navigation client path joined with
                // the navigation name.
                val navi_url: String = EpubUtil.getEpubFilePath(
                    requireContext(),
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile?.naviDownloadClientPath!!
                            + data.second.first.toString(),
                    mComicViewerViewModel.content.value?.data!!
                )
                val file = File(navi_url)

                val clientUrl = EpubUtil.getEpubFilePath(
                    requireContext(),
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.clientUrl!!,
                    mComicViewerViewModel.content.value?.data!!
                )
                // The package is read again from the cached client file. Its item list feeds
                // loadNaviEpub, its navigation name builds the download path below, and the whole
                // result goes to imageDownLoad.
                val data_naviUpdated = epubParser.m2ReadArrayImagePath(
                    clientUrl,
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.mangaImageUrl,
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl
                )
                epubDatas.loadNaviEpub(data_naviUpdated?.first)
                trace("#### mComicViewerViewModel.parsedOpfData : forEachIndexedXXXXXX - ", data_naviUpdated?.first)

                // NAVI TOC DOWNLOAD AND PARS CHECK
                if (file.exists()) {
                    // A cached navigation file is parsed directly; otherwise it is downloaded to
                    // the same path and parsed on completion. Either way the TOC button is
                    // refreshed after parsing.
                    try {
                        epubDatas.loadNav(file.absolutePath) {
                            mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
                        }
                    } catch (e: Exception) {
                        // Parse errors are only printed, and the navigation list keeps its
                        // previous state.
                        e.printStackTrace()
                    }
                } else {
                    epubRootFilesDownload(
                        (mComicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile?.getNaviDownloadClientPath(
                            data_naviUpdated?.second?.first!!
                        ))!!,
                        file,
                        getM2NaviDownloadListener {
                            epubDatas.loadNav(file.absolutePath) {
                                mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
                            }
                        }
                    )
                }
                // Image downloads start whether or not navigation has loaded; the reread result
                // must not be null.
                imageDownLoad(data_naviUpdated!!)
            }
        })
    }

    /**
     * Makes the pager area visible and resets the progress bar to 0 before loading.
     */
    private fun initView() {
        binding.apply {
            pagerLayout.visibility = View.VISIBLE
            progressIndicator.progress = 0
        }
    }

    /**
     * Returns false and leaves the pager untouched if epubDatas rejects the data. Otherwise it
     * remaps and clamps mCurrentPage, appends the extra pages, rebuilds the landscape list and the
     * adapter, then applies direction and menu state.
     */
    private fun loadEpub(data: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>>): Boolean {
        if (!epubDatas.loadEpub(data))
            return false

        if (!epubDatas.isPortrait)
            // In landscape the current index is passed through getPtIndexToLsIndex.
            mCurrentPage = epubDatas.getPtIndexToLsIndex(mCurrentPage)

        // For example, countRealPage 30 and mCurrentPage 35 give 29.
        if (mCurrentPage >= epubDatas.countRealPage)
            mCurrentPage = epubDatas.countRealPage - 1

        // Portrait Mode
        val arr_authorData = epubDatas.arrItemPortrait
        // An author-comment page is added when there is an author comment or a banner, but never
        // in trial, and a last page always follows. These items have a null first field, and
        // createEpubFragment recognises them by the marker in path[0].
        if (mComicViewerViewModel.content.value?.data?.chapter?.authorComment != null ||
            mComicViewerViewModel.content.value?.data?.comicViewerBanners != null
        ) {
            // 試し読み
            if (!isTrial)
                arr_authorData.add(Item(null, arrayOf("authorComment")))
        }
        arr_authorData.add(Item(null, arrayOf("last")))
        // The landscape list is cleared and rebuilt only after the portrait list has its extra
        // pages.
        epubDatas.arrItemLandscape.clear()
        epubDatas.loadLandscapeMode()
        setAdapaterData()
        // runCatching drops any exception from these UI steps. The visibility changes are posted
        // to the main thread, so they can run after this method returns.
        runCatching {
            // UI ACTION
            GlobalScope.launch(Dispatchers.Main) {
                _binding?.apply {
                    progressPercent.visibility = View.GONE
                    progressIndicator.visibility = View.GONE
                }

                mMenuView?.show(true)
                _binding?.pagerLayout?.visibility = View.VISIBLE
            }

            // Direction defaults to LTR, otherwise it is the package direction upper-cased. It is
            // written back into the content's orientation, which checkTouchEvent and setData read.
            var direction = "LTR"
            epubDatas.direction?.let {
                direction = it.uppercase(Locale.getDefault())
            }
            viewPager?.layoutDirection = getContentDirection(direction)

            mComicViewerViewModel.content.value?.data?.content?.orientation = direction

            mMenuView?.apply {
                initDisplay(epubDatas.countPortraitReal)
                setHorizontalDirection(getContentDirection(direction))
            }

            // Lets the read-complete event fire again for this load.
            enableSendAnalytics = false
        }
        return true
    }

    /**
     * Calls showEpub and drops any exception; the data argument is not read.
     */
    private fun processM2Epub(data: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String, String>>) {
        runCatching {
            showEpub()
        }
    }


    /**
     * Stops a pending download and the image-download scope when the view goes. The parsed page
     * data stays until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadApi?.cancel()
        downloadApi = null
        job.cancel()
    }

    // Releases the parsed epub page lists once the fragment is going away.
    private fun destroyImages() {
        epubDatas.destory()
    }

    /**
     * Page data is cleared on an IO thread only when a pager was set, then view references and
     * epubDatas are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewPager?.let {
            // runBlocking makes the calling thread wait until destroyImages has finished on IO.
            runBlocking {
                withContext(Dispatchers.IO) {
                    destroyImages()
                }
            }
        }

        viewPager = null
        mMenuView?.destroy()
        mMenuView = null
        _binding = null
        epubDatas.destory()
    }


    /**
     * Repeats the reveal done at the end of loadEpub, then rebuilds the adapter for the current
     * orientation and dismisses the loading bubble.
     */
    fun showEpub() {
        GlobalScope.launch(Dispatchers.Main) {
            _binding?.apply {
                progressPercent.visibility = View.GONE
                progressIndicator.visibility = View.GONE
            }

            mMenuView?.show(true)
            _binding?.pagerLayout?.visibility = View.VISIBLE
        }

        var direction = "LTR"
        epubDatas.direction?.let {
            direction = it.uppercase(Locale.getDefault())
        }
        viewPager?.layoutDirection = getContentDirection(direction)

        mComicViewerViewModel.content.value?.data?.content?.orientation = direction

        mMenuView?.apply {
            initDisplay(epubDatas.countPortraitReal)
            setHorizontalDirection(getContentDirection(direction))
        }

        enableSendAnalytics = false
        setAdapaterData()
        try {
            // The bubble is dismissed only while attached to an activity; failures are only
            // printed.
            if (activity != null) LoadingDialog.dismiss()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Installs an adapter over the given list. Its count comes from epubDatas.countRealPage, not
     * from contents.size, so the two must agree or createFragment would index past the list.
     */
    private fun createEpubFragment(
        contents: ArrayList<Item>,
        model: ContentViewerViewModel,
        isTrial: Boolean
    ) {
        contentLastPageNo = epubDatas.countPortraitReal
        mMenuView?.setCountMaxPageCount(epubDatas.countPortraitReal)
        mMenuView?.setCountMaxPage(epubDatas.countRealPage)
        viewPager?.let {
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return epubDatas.countRealPage
                }

                override fun createFragment(position: Int): BaseFragment {
                    // The marker items become the author-comment page and the last page; any other
                    // item becomes an M2ViewerPagerFragment with the decrypt value and the ids.
                    return if (contents[position].path[0] == "authorComment") {
                        val fragment = NovelAuthorCommentPageFragment.newInstance()
                        // Orientation is read when the page is created, so a page keeps the
                        // landscape flag it was built with.
                        fragment.setData(
                            model,
                            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                        fragment
                    } else if (contents[position].path[0] == "last") {
                        val fragment = MagazineLastPageFragment.newInstance()
                        fragment.setDataModel(
                            model,
                            isTrial,
                            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                        fragment
                    } else {
                        // xmlUrl and optimize are read with !!, so epub pages cannot be built
                        // without them.
                        M2ViewerPagerFragment.newInstance(
                            contents[position],
                            epubDecrypt,
                            isEpubContent,
                            contentId,
                            chapterId,
                            mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl!!,
                            mComicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile?.m2Parameter?.optimize!!
                        )
                    }
                }
            }
            // The saved page is a portrait index and is converted when the layout is landscape.
            it.setCurrentItem(
                if (!epubDatas.isPortrait) epubDatas.getPtIndexToLsIndex(lastSessionPageNo)
                else lastSessionPageNo,
                false
            )
        }
    }

    companion object {

        const val MIN_PAGES = 10

        @JvmStatic
        fun newInstance(): MdPagingViewerMainFragment {
            return MdPagingViewerMainFragment()
        }
    }

    /**
     * Traces download details while masking the decrypt value.
     */
    private fun logDownloadEpu(
        epubUrl: String,
        epubDecrypt: String,
        data: DetailItem
    ) {
        trace("### EPUB ### ---------- DownLoading ---------- Start ")
        trace("### EPUB ### epubUrl $epubUrl")
        trace("### EPUB ### epubDecypt ****")
        trace("### EPUB ### mTitleName ${data.content.name}")
        trace("### EPUB ### mArticleName ${data.chapter.name}")
        trace("### EPUB ### ---------- DownLoading ---------- End ")
    }

    /**
     * Traces whether the file exists and its length beside the expected size.
     */
    private fun logDownloadEpuFileInfo(
        fileSize: Int,
        epubFile: File?
    ) {
        trace("### EPUB DL LOG ### ---------- check epubFile exists ----------  ")
        trace("### EPUB DL LOG ### ---------- check epubFile PARAMETER ----------  ")
        trace("### EPUB DL LOG ### epubFile != null : ${epubFile != null} ")
        trace("### EPUB DL LOG ### epubFile.exists() : ${epubFile?.exists()} ")
        trace("### EPUB DL LOG ### epubFile.length() : ${epubFile?.length()}  == $fileSize")
    }

    fun reloadButton(index: Int) {
        // Read by onPageSelected, which shows the bar one position before this index.
        imageErrorIndex = index
    }

    /**
     * Portrait clears fullscreen and uses the portrait list; landscape sets fullscreen and uses
     * the landscape list. The bar gets the same epubDatas as its model.
     */
    private fun setAdapaterData() {
        mMenuView?.apply {
            setLandscapeDisplay(epubDatas.isPortrait)
            setDisplayTocButton(
                epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !this@MdPagingViewerMainFragment.isTrial
            )
            menuEpubDatas = epubDatas
        }
        if (epubDatas.isPortrait) {
            activity?.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            createEpubFragment(epubDatas.arrItemPortrait, mComicViewerViewModel, isTrial)
        } else {
            activity?.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }

            createEpubFragment(epubDatas.arrItemLandscape, mComicViewerViewModel, isTrial)
        }
    }

    private fun initEpub() {
        // The adapter is detached before the lists are emptied, since the epub adapter takes its
        // count from epubDatas.
        viewPager?.adapter = null
        epubDatas.destory()
    }

    fun epubRootFilesDownload(
        epubDownLoadUrl: String,
        epubFile: File,
        listener: DownloadListener
    ) {
        // Runs on GlobalScope, so the download is not tied to this fragment's lifecycle.
        GlobalScope.launch {
            downloadEpubRootFiles(
                this,
                epubDownLoadUrl,
                this@MdPagingViewerMainFragment,
                listener,
                epubFile
            )
        }
    }

    /**
     * Checks that the epub URL and the decrypt key carry the same revision. It then parses a
     * cached package or starts a download, and either path ends by feeding parsedOpfData.
     */
    private fun epubLoadData(comicViewerViewModel: ContentViewerViewModel) {

        val verifiedM2EpubUrl =
            comicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile?.verifiedM2EpubUrlForOnetime

        val clientUrl = comicViewerViewModel.content.value?.data?.chapter?.epub?.clientUrl

        val verifiedDecyptKey =
            comicViewerViewModel.content.value?.data?.chapter?.epub?.verifiedDecryptKey

        trace("#### epubLoadData verifiedM2EpubUrlForOnetime : $verifiedM2EpubUrl")
        trace("#### epubLoadData clientUrl                   : $clientUrl")

        isDidShowEpub = false

        epubDatas.init()

        val verifiedEpubUrl = comicViewerViewModel.content.value?.data?.chapter?.epub?.verifiedEpubUrl

        // Both values end in a revision after their last '#', and trailing empty parts are
        // dropped. A missing value counts as revision 0.
        val epubSplit = verifiedEpubUrl?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val verifiedEpubUrlRevision =
            verifiedDecyptKey?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        val epubRevision: String = epubSplit?.lastOrNull() ?: "0"
        val decryptRevision: String = verifiedEpubUrlRevision?.lastOrNull() ?: "0"

        // For example, revisions 12 and 12 go on, while 12 and 13 stop here unless in trial. A
        // non-numeric revision makes toLong throw.
        if (epubRevision.toLong() != decryptRevision.toLong() && !isTrial)
            return

        epubDecrypt =
            verifiedEpubUrlRevision?.firstOrNull() ?: ""

        val epubFile = File(
            EpubUtil.getEpubFilePath(requireContext(), clientUrl!!, comicViewerViewModel.content.value?.data!!)
        )

        // A non-empty cached file is parsed on the calling thread. Assigning parsedOpfData.value
        // runs the observer in onViewCreated, which builds the pages.
        if (epubFile.exists() && epubFile.length() > 0) {
            try {
                mComicViewerViewModel.parsedOpfData?.value =
                    epubParser.m2ReadArrayImagePath(
                        epubFile.absolutePath,
                        mComicViewerViewModel.content.value?.data?.chapter?.epub?.mangaImageUrl,
                        mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl
                    )
            } catch (e: Exception) {
                // A parse error posts no result, so no pages are built for this load.
                e.printStackTrace()
            }
        } else {
            // Without a cached file, loadEpubData runs on GlobalScope with the one-time M2 URL and
            // the target file.
            GlobalScope.launch {
                loadEpubData(
                    this,
                    verifiedM2EpubUrl,
                    this@MdPagingViewerMainFragment,
                    clientUrl,
                    comicViewerViewModel,
                    epubFile
                )
            }
        }
    }

    /**
     * Posts the finished locator at most once per chapter and never in trial. The position
     * arguments are all zero.
     */
    override fun onEventCheck() {
        if (!checkedEvent && !isTrial) {
            send(
                Api.service.postReadChapterLocator(
                    contentType,
                    contentId,
                    chapterId,
                    "finished",
                    "",
                    mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!,
                    mComicViewerViewModel.content.value?.data?.content?.name!!,
                    0,
                    0.0,
                    0.0
                ),
                {
                    checkedEvent = true
                    val notification = it.inAppNotification
                    // The bubble appears only when no in-app notification with a category came
                    // back.
                    if (notification == null || notification.category == null) {
                        mMenuView?.showBubble()
                    }
                },
                {
                    // Leaving the flag false lets the next arrival at the last page retry.
                    checkedEvent = false
                }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved on a fresh IO scope that is not cancelled with the fragment.
        // magazine_comic uses ReadingProgressSaveTask; every other type uses ComicReadSaveTask.
        if (ContentType.magazine_comic.code == contentType) {
            CoroutineScope(Dispatchers.IO).launch { withContext(Dispatchers.IO) { ReadingProgressSaveTask(this@MdPagingViewerMainFragment)() } }
        } else {
            CoroutineScope(Dispatchers.IO).launch { withContext(Dispatchers.IO) { ComicReadSaveTask(this@MdPagingViewerMainFragment)() } }
        }
    }


    // region handle view changed
    fun setScreenOrientation() {
        // Only requests the opposite orientation; isPortrait itself is updated in
        // onConfigurationChanged.
        if (!epubDatas.isPortrait) {
            mMenuView?.isPortrait = true
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            mMenuView?.isPortrait = false
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun showReloadButton() {

    }

    override fun touchEvent(event: MotionEvent) {

    }
    // endregion handle view changed

    // region view pager
    fun viewerClick(pair: Pair<Any, Any>) {
        // Requires a pager (checked with !!). The second value of the pair picks vertical (true)
        // or horizontal.
        val position = viewPager?.currentItem

        beforePosition = position!!

        if (pair.second as Boolean) {
            viewPager?.orientation = ViewPager2.ORIENTATION_VERTICAL
        } else {
            viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }

        // After the axis changes, the inner RecyclerView is scrolled back to the item that was
        // showing.
        val child = viewPager!![0]
        val recyclerView = (child as RecyclerView)
        recyclerView.scrollToPosition(beforePosition)

        // The chosen axis is persisted and overrides the content's own direction in later setData
        // calls.
        AppPreference.isMagazineViewerTTB = pair.second as Boolean
    }

    fun actionClickMove(data: Int?) {
        // A tap that turns no page toggles the menu except on the last page; a page turn hides it.
        // A null code throws at data!!.
        if (checkTouchEvent(data!!) == 0) {
            if (!isLastPage) {
                onSingleTap()
            }
        } else {
            mMenuView?.hide()
        }
    }

    fun changePage(pair: Pair<String, ChangePageData>) {
        val position = pair.second.position
        // mCurrentPage is updated even when trans is false and the pager is only hidden.
        mCurrentPage = position

        if (pair.second.trans) {
            viewPager?.visibility = View.VISIBLE
            viewPager?.setCurrentItem(position, false)
            // The counter is refreshed only when the position does not exceed countRealPage.
            if (mCurrentPage <= epubDatas.countRealPage)
                mMenuView?.setCurrentPageCount(getDisplayPage())
        } else {
            viewPager?.visibility = View.GONE
        }
    }
    // endregion view pager

    // region impl
    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {

    }

    /**
     * Reads ids, type and file format with !!, so content must be complete. It resets checkedEvent
     * and then loads either the epub or the image list.
     */
    fun setData() {
        contentType = mComicViewerViewModel.content.value?.data?.content?.type!!
        contentId = mComicViewerViewModel.content.value?.data?.content?.id!!
        chapterId = mComicViewerViewModel.content.value?.data?.chapter?.id!!
        lastSessionPageNo = mComicViewerViewModel.content.value?.getScrollPosition()?.toInt() ?: 0
        isTrial = mComicViewerViewModel.content.value?.isTrial ?: false
        checkedEvent = false

        isEpubContent =
            ContentOrientation.isEpubContent(mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!)
        // The axis preference is seeded from the content orientation only while it is unset; later
        // it comes from viewerClick.
        if (AppPreference.isMagazineViewerTTB == null) {
            val isTtBContent =
                isTtbContent(mComicViewerViewModel.content.value?.data?.content?.orientation!!)
            AppPreference.isMagazineViewerTTB = isTtBContent
        }

        if (isEpubContent) {
            // Old pages and any pending download are dropped before the new epub load starts.
            initEpub()
            initView()
            downloadApi?.cancel()
            downloadApi = null
            epubLoadData(mComicViewerViewModel)
            mMenuView?.setData(mComicViewerViewModel, isTrial, epubDatas.arrNavi.size > 0)
        } else {
            createImagesFragment(mComicViewerViewModel)
            mMenuView?.apply {
                setData(mComicViewerViewModel, this@MdPagingViewerMainFragment.isTrial, false)
                initDisplay(mComicViewerViewModel.content.value?.data?.chapter?.images?.size ?: 0)
            }
        }

        // Direction and axis are applied after either branch. In epub mode, loadEpub sets the
        // direction again once the package is read.
        context?.let {
            viewPager?.apply {
                layoutDirection =
                    getContentDirection(mComicViewerViewModel.content.value?.data?.content?.orientation!!)

                val isMagazineViewerTtb = AppPreference.isMagazineViewerTTB!!
                orientation = if (isMagazineViewerTtb) ViewPager2.ORIENTATION_VERTICAL
                else ViewPager2.ORIENTATION_HORIZONTAL
            }
            (viewPager?.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        }

    }

    /**
     * Copies the chapter images and appends the extra pages. For example, 12 images plus an author
     * comment give 14 pages, with the last page at index 13.
     */
    private fun createImagesFragment(model: ContentViewerViewModel) {
        val contents: ArrayList<ImageItem> =
            ArrayList(model.content.value!!.data.chapter.images!!)
        // At most one author-comment page is added when there is either an author comment or a
        // banner, and the last page always follows it. A copy of the chapter images list is
        // appended to.
        if (mComicViewerViewModel.content.value?.data?.chapter?.authorComment != null) {
            contents.add(authorCommentItem)
        } else if (mComicViewerViewModel.content.value?.data?.comicViewerBanners != null) {
            contents.add(authorCommentItem)
        }
        contents.add(lastItem)
        contentLastPageNo = contents.size
        mMenuView?.setCountMaxPageCount(contents.size)
        mMenuView?.setCountMaxPage(contents.size)

        viewPager?.let {
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return contents.size
                }

                override fun createFragment(position: Int): BaseFragment {
                    return if (contents[position].isLast) {
                        val mPage = MagazineLastPageFragment.newInstance()
                        mPage.setDataModel(
                            model,
                            isTrial,
                            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                        mPage
                    } else {
                        if (contents[position].isAuthorComment) {
                            val downloadFragment = NovelAuthorCommentPageFragment.newInstance()
                            downloadFragment.setData(model)
                            downloadFragment
                        } else {
                            MdViewerPagerFragment.newInstance(
                                contents[position].imgUrl,
                                contents[position].sort,
                                isEpubContent
                            )
                        }
                    }
                }
            }
            // The saved page is used directly because image mode has a single indexing.
            it.setCurrentItem(lastSessionPageNo, false)
        }
    }
    // endregion impl

    // region M2 downloading
    fun downloadFile(url: URL, fileName: String): String? {
        // Downloads the URL to fileName and parses it as XML. It finds the first img or image
        // element, takes its xlink:href or else src, and builds an M2 image URL from it. Any
        // exception returns null.
        try {
            val urlConnection: URLConnection = url.openConnection()
            val inputStream: InputStream = urlConnection.getInputStream()
            val fileOutputStream = FileOutputStream(fileName)
            val buffer = ByteArray(1024)
            var byteRead = inputStream.read(buffer)

            while (byteRead != -1) {
                fileOutputStream.write(buffer, 0, byteRead)
                byteRead = inputStream.read(buffer)
            }
            inputStream.close()
            fileOutputStream.close()

            val file = File(fileName)
            val savedXhtmlStream: InputStream = FileInputStream(file)
            val document: Document =
                epubParser.xmlParser.getDomElement(savedXhtmlStream)!!
            var nl = epubParser.xmlParser.getSingleTag(document, "img")
            if (nl == null) nl = epubParser.xmlParser.getSingleTag(document, "image")
            var ref = epubParser.xmlParser.getAttVal((nl), "xlink:href")
            if (ref == null) ref = epubParser.xmlParser.getAttVal((nl), "src")
            if (ref != null) {
                ref = when {
                    ref.startsWith("../") -> {
                        // replace removes every occurrence, not only the leading one; for example,
                        // ../a/../b.jpg becomes a/b.jpg.
                        ref.replace("../", "")
                    }
                    ref.startsWith("./") -> {
                        ref.replace("./", "")
                    }
                    else -> {
                        ref
                    }
                }
            }
            return epubParser.createM2ImageUrl(ref ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun imageDownLoad(data: Pair<ArrayList<Item>, Pair<String?, String?>>) {
        // Runs ImageDownloadTask on the IO scope, only when a Glide request manager exists.
        requestManager?.let {
            job.launch {
                ImageDownloadTask(this@MdPagingViewerMainFragment, it)(data)
            }
        }
    }
    // endregion M2 downloading
}

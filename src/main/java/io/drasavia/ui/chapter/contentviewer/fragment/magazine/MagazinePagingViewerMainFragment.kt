package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.databinding.FragmentComicsViewerLayoutBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.DownloadListener
import io.drasavia.epub.m2.M2EpubDatas
import io.drasavia.epub.m2.M2EpubParser
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import io.drasavia.ui.chapter.novelviewer.novel.NovelAuthorCommentPageFragment
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Pager of one EPUB magazine chapter: each page shows its image, or the xhtml pages' images drawn
 * as a spread, followed by the author comment and last pages.
 */
@AndroidEntryPoint
class MagazinePagingViewerMainFragment : Hilt_MagazinePagingViewerMainFragment(),
    IDetailFragment,
    IComicViewerEventListener {
    var _binding: FragmentComicsViewerLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Code that may run outside that window
     * uses _binding.
     */
    private val binding get() = _binding!!

    var checkedEvent = false
    internal var isTrial = false
    var contentId = 0
    var chapterId = 0
    var contentType: String = ""
    private var isEpubContent = false
    private var epubDecrypt: String? = null
    var lastSessionPageNo = 0

    var viewPager: ViewPager2? = null
    private var mMenuView: MagazineViewMenuBar? = null

    internal var downloadApi: ApiDL? = null
    internal val epubParser = M2EpubParser()
    internal val epubDatas = M2EpubDatas()
    internal var mCurrentPage = 0
    var isLastPage = false

    internal val mComicViewerViewModel: ContentViewerViewModel by activityViewModels()
    internal val viewModel: MagazinePagingViewerMainViewModel by viewModels()

    internal fun getM2StreamingDownloadListener(onIsNotEmpty: () -> Unit): DownloadListener =
        MagazineStreamingDownloadListener(onIsNotEmpty, this)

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
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMenuView = binding.magazineMenuView
        viewPager = binding.viewPager.apply {
            // One page on each side is kept created, so turning to a neighbour shows it without
            // waiting.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    mCurrentPage = position
                    // The menu's count takes the portrait page number (see getDisplayPage), while
                    // setCurrentPage takes the raw pager index.
                    mMenuView?.setCurrentPageCount(getDisplayPage())
                    mMenuView?.setCurrentPage(position)
                    // The locator is sent as finished once the last item is reached.
                    isLastPage = position == (adapter?.itemCount ?: 0) - 1
                    if (isLastPage) onEventCheck()
                }
            })
        }

        // The payload is a pair whose second item is the ChangePageData; the table of contents
        // sends the tag "SeekBardata" as the first.
        addEventReceiver("STORE_DETAIL_CHANGE_PAGE") { changePage(it as Pair<String, ChangePageData>) }
        addEventReceiver("STORE_DETAIL_CLICKLISTENER") { onSingleTap() }
        addEventReceiver("EPUB_OPEN_TABLE_OF_CONTENTS") { openTocScreen() }

        // Fixed when the view is created. Which page list is shown, and the index conversions,
        // depend on it.
        epubDatas.isPortrait =
            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

        mComicViewerViewModel.content.observe(viewLifecycleOwner) { model ->
            setData()
            mMenuView?.let { bar ->
                viewLifecycleOwner.lifecycleScope.launch { MagazineRtlCollectJob(model, this@MagazinePagingViewerMainFragment, bar).run() }
            }
        }
        mComicViewerViewModel.parsedOpfData?.observe(viewLifecycleOwner) { data ->
            data?.let { onEpubPairLoaded(this, it) }
        }
    }

    private fun getDisplayPage(): Int =
        if (!epubDatas.isPortrait && epubDatas.enableData) epubDatas.getLsIndexToPtIndex(mCurrentPage) else mCurrentPage

    fun setData() {
        val model = mComicViewerViewModel.content.value ?: return
        contentType = model.data.content.type
        contentId = model.data.content.id
        chapterId = model.data.chapter.id
        lastSessionPageNo = model.confirmedScrollPosition.toInt()
        isTrial = model.isTrial
        // A new chapter may send its finished locator again.
        checkedEvent = false
        isEpubContent = ContentOrientation.isEpubContent(model.data.content.chapterFileFormat!!)
        viewPager?.layoutDirection = ContentOrientation.getContentDirection(model.data.content.orientation!!)

        // The adapter is removed before the page data is destroyed, so no page is built from the
        // list being cleared.
        viewPager?.adapter = null
        epubDatas.destory()
        epubDatas.init()
        // Any download for the previous chapter is cancelled before the new one loads.
        downloadApi?.cancel()
        downloadApi = null
        epubParser.initContentData(contentId, chapterId)
        epubLoadData(mComicViewerViewModel)
    }

    private fun epubLoadData(model: ContentViewerViewModel) {
        val epub = model.content.value?.data?.chapter?.epub ?: return
        // The part of the key before "#" is the decrypt value passed to each page.
        epubDecrypt = epub.verifiedDecryptKey?.split("#")?.firstOrNull() ?: ""
        val clientUrl = epub.clientUrl ?: return
        val epubFile = File(EpubUtil.getEpubFilePath(requireContext(), clientUrl, model.content.value!!.data))
        // A file already on disk with content is parsed right away; a missing or empty one is
        // downloaded.
        if (epubFile.exists() && epubFile.length() > 0) {
            model.parsedOpfData?.value =
                epubParser.m2ReadArrayImagePath(epubFile.absolutePath, epub.mangaImageUrl, epub.xmlUrl)
        } else {
            // Without a one-time URL, nothing is loaded.
            val onetimeUrl = epub.chapterEpubIncludedFile?.verifiedM2EpubUrlForOnetime ?: return
            GlobalScope.launch(Dispatchers.IO) {
                loadEpubData(onetimeUrl, this@MagazinePagingViewerMainFragment, clientUrl, model, epubFile)
            }
        }
    }

    private fun showEpub() {
        _binding?.apply {
            progressPercent.visibility = View.GONE
            progressIndicator.visibility = View.GONE
            pagerLayout.visibility = View.VISIBLE
        }
        // The adapter captures the list chosen here.
        val contents = if (epubDatas.isPortrait) epubDatas.arrItemPortrait else epubDatas.arrItemLandscape
        mMenuView?.setCountMaxPageCount(epubDatas.countPortraitReal)
        mMenuView?.setCountMaxPage(epubDatas.countRealPage)
        // The table-of-contents button shows only with navigation entries, in portrait and not for
        // a trial.
        mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = epubDatas.countRealPage

            override fun createFragment(position: Int): BaseFragment {
                val item = contents[position]
                // path[0] marks the special pages "authorComment" and "last"; any other value is
                // an image page.
                return when (item.path[0]) {
                    "authorComment" -> NovelAuthorCommentPageFragment.newInstance().apply {
                        setData(mComicViewerViewModel, !epubDatas.isPortrait)
                    }
                    "last" -> MagazineLastPageFragment.newInstance()
                    else -> MagazineEpubViewerPagerFragment.newInstance(
                        item.path, item.xml, epubDecrypt, isEpubContent, contentId, chapterId
                    )
                }
            }
        }
        // The saved page is a portrait index; in landscape it is converted to the spread index.
        // Restoring does not animate.
        viewPager?.setCurrentItem(
            if (!epubDatas.isPortrait) epubDatas.getPtIndexToLsIndex(lastSessionPageNo) else lastSessionPageNo,
            false
        )
    }

    fun openTocScreen() {
        if (epubDatas.arrNavi.size > 0) {
            MagazineTocSheetDialog.newInstance(
                mComicViewerViewModel.content.value?.data?.chapter?.name,
                epubDatas.arrNavi
            ).apply {
                onItemClickListener = { onTocNaviSelected(this@MagazinePagingViewerMainFragment, it) }
            }.show(this)
        }
    }

    fun changePage(pair: Pair<String, ChangePageData>) {
        mCurrentPage = pair.second.position
        viewPager?.setCurrentItem(mCurrentPage, false)
        mMenuView?.setCurrentPageCount(getDisplayPage())
    }

    /**
     * Saves the xhtml page at url to fileName and returns the address of the image it shows, or
     * null when the download or parse fails.
     */
    fun downloadFile(url: URL, fileName: String, isXml: Boolean): String? {
        return try {
            url.openStream().use { input -> FileOutputStream(fileName).use { input.copyTo(it) } }
            // A file that is not xhtml is the image itself, so its local path is returned.
            if (!isXml) return fileName
            val document = File(fileName).inputStream().use { epubParser.xmlParser.getDomElement(it) }
            // An img tag is looked for first, then an image tag. The reference comes from
            // xlink:href, else src.
            val node = epubParser.xmlParser.getSingleTag(document, "img")
                ?: epubParser.xmlParser.getSingleTag(document, "image")
            val ref = epubParser.xmlParser.getAttVal(node, "xlink:href")
                ?: epubParser.xmlParser.getAttVal(node, "src")
            // A leading "../" and then "./" are each dropped once before the address is built:
            // "../images/p1.jpg" becomes "images/p1.jpg". A missing reference passes "".
            epubParser.createM2ImageUrl(ref?.removePrefix("../")?.removePrefix("./") ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onEventCheck() {
        // The finished locator is sent once a load and never for a trial.
        if (!checkedEvent && !isTrial) {
            val data = mComicViewerViewModel.content.value?.data ?: return
            // checkedEvent is set only by a successful result. A failed request leaves it false,
            // so reaching the last page again retries.
            send(
                Api.service.postReadChapterLocator(
                    contentType, contentId, chapterId, "finished", "",
                    data.content.chapterFileFormat!!, data.content.name!!, 0, 0.0, 0.0
                ),
                { onEventCheckResult(this, it) },
                { checkedEvent = false }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch(Dispatchers.IO) { postReadLocator() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The running download is cancelled together with the view.
        downloadApi?.cancel()
        downloadApi = null
        viewPager = null
        mMenuView = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Page data is a field of the fragment, not the view, so it is released only when the
        // fragment is destroyed.
        epubDatas.destory()
    }

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {}
    override fun showReloadButton() {}
    override fun onScrollChanged() {}
    override fun onOverScrolled() {}
    override fun onTop() {}
    override fun onBottom() {}
    override fun onMenuShow() {}
    override fun onMenuHide() {}
    override fun touchEvent(event: MotionEvent) {}

    override fun onSingleTap() {
        mMenuView?.toggle()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MagazinePagingViewerMainFragment = MagazinePagingViewerMainFragment()

        @JvmStatic
        fun onEventCheckResult(fragment: MagazinePagingViewerMainFragment, result: DefaultModel) {
            fragment.checkedEvent = true
            // The bubble shows only when the response has no in-app notification category.
            if (result.inAppNotification?.category == null) fragment.mMenuView?.showBubble()
        }

        @JvmStatic
        fun onEpubPairLoaded(
            fragment: MagazinePagingViewerMainFragment,
            data: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>>
        ) {
            fragment.epubDatas.loadEpub(data)
            fragment.showEpub()
        }

        @JvmStatic
        fun onTocNaviSelected(fragment: MagazinePagingViewerMainFragment, navi: BaseEpubDatas.Navi) {
            // A table-of-contents move uses typeAt 0 and targets the entry's page, with trans set.
            fragment.dispatcherEvent("STORE_DETAIL_CHANGE_PAGE", "SeekBardata" to ChangePageData(0, navi.page).apply { trans = true })
        }
    }
}

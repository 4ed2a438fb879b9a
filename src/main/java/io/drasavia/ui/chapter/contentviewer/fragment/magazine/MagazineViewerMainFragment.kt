/*
 * Shows a chapter as swipeable pages in a ViewPager2, using either the chapter's image list or the
 * pages of a locally stored or downloaded EPUB, and always ends with a closing last page. Image
 * chapters may also get an author-comment page before it; EPUB chapters may get one whenever the
 * chapter has an author comment or the content has banners. Each new value of the shared view
 * model's content goes through setData, which picks the path. Image chapters get an adapter at
 * once. EPUB chapters are found or downloaded on a background coroutine, parsed and decrypted in
 * processEpub, and only then get an adapter. Page turns arrive as app events, swipes and taps, and
 * the menu bar follows the current page. Reaching the final page reports the chapter as finished
 * through the API until a report succeeds, and a rotation rebuilds the adapter while keeping the
 * current index.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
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
import io.drasavia.databinding.FragmentComicsViewerLayoutBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.DrasaviaEpubDatas
import io.drasavia.epub.EpubDataListener
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.BookContentStream
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.trace
import io.drasavia.model.item.ContentOrientation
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
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import java.io.File
import java.nio.channels.Channels
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory
import jp.drasavia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.siegmann.epublib.domain.Book
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Serves as detail fragment, viewer event listener and EPUB data source at once; the book returned
 * by getRenderBook exists only after processEpub has run.
 */
open class MagazineViewerMainFragment : BaseFragment(), IDetailFragment, IComicViewerEventListener, EpubDataListener {

    companion object {
        @JvmStatic
        fun newInstance(): MagazineViewerMainFragment {
            return MagazineViewerMainFragment()
        }
    }

    /**
     * Set only when the finished report succeeds and reset in setData, so a failed report is tried
     * again on the next arrival at the last page.
     */
    var checkedEvent: Boolean = false

    var viewPager: ViewPager2? = null
    private var mMenuView: MagazineViewMenuBar? = null

    /**
     * Holds the parsed EPUB (book, portrait and landscape page lists, navigation entries) and the
     * current portrait flag; initEpub clears it before each EPUB load.
     */
    private val epubDatas: DrasaviaEpubDatas = DrasaviaEpubDatas()

    var contentType: String = ""
    /**
     * Set in epubLoadData from the first '#'-separated field of the verified decrypt key;
     * processEpub dereferences it with !!, so it must be set before an EPUB is opened.
     */
    private var epubDecrypt: String? = null
    var contentId: Int = 0
    var chapterId: Int = 0
    /**
     * Page index taken from the content's saved scroll position; each adapter build jumps to it
     * without animation.
     */
    var lastSessionPageNo: Int = 0

    private var isTrial: Boolean = false
    internal var isEpubContent: Boolean = false
    /**
     * Compared as a one-based index: onPageSelected shows the menu when the selected position
     * equals this value minus one, so 3 shows it on position 2, and the initial 0 matches no page.
     */
    var imageErrorIndex: Int = 0

    private val mComicViewerViewModel by activityViewModels<ContentViewerViewModel>()

    // direction codes 10/11 page a vertical pager, 12/13 a horizontal one
    private fun checkTouchEvent(direction: Int): Int {
        // Returns the direction code when the pager was moved, or 0 when the code did not apply,
        // e.g. 10 on page 0; actionClickMove treats a 0 as a plain tap.
        if (viewPager?.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            if (direction == 10 && viewPager!!.currentItem - 1 >= 0) {
                viewPager?.setCurrentItem(viewPager!!.currentItem - 1, true)
                return direction
            }
            if (direction == 11) {
                viewPager?.setCurrentItem(viewPager!!.currentItem + 1, true)
                return direction
            }
        } else {
            // In horizontal mode the meaning of 12 and 13 follows reading direction: for RTL
            // content 13 moves back and 12 moves forward. The content orientation must be present,
            // as it is dereferenced with !!.
            if (ContentOrientation.isRtlContent(mComicViewerViewModel.content.value?.data?.content?.orientation!!)) {
                if (direction == 13 && viewPager!!.currentItem - 1 >= 0) {
                    viewPager?.setCurrentItem(viewPager!!.currentItem - 1, true)
                    return direction
                }
                if (direction == 12) {
                    viewPager?.setCurrentItem(viewPager!!.currentItem + 1, true)
                    return direction
                }
            } else {
                if (direction == 12 && viewPager!!.currentItem - 1 >= 0) {
                    // This branch is only reached for non-RTL content, and 12 moves back.
                    viewPager?.setCurrentItem(viewPager!!.currentItem - 1, true)
                    return direction
                }
                if (direction == 13) {
                    viewPager?.setCurrentItem(viewPager!!.currentItem + 1, true)
                    return direction
                }
            }
        }
        return 0
    }

    /**
     * A code that moved the pager hides the menu; an unused code toggles the menu like a single
     * tap, except on the last page, where the menu is left as it is.
     */
    fun actionClickMove(data: Int?) {
        if (checkTouchEvent(data!!) == 0) {
            if (!isLastPage) {
                onSingleTap()
            }
        } else {
            mMenuView?.hide()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates the binding; the pager, menu bar and event receivers are wired in
        // onViewCreated.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comics_viewer_layout,
            container, false
        )
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The EPUB data is released on the IO dispatcher while the calling thread waits for it,
        // and only while the pager still exists; the destory call further down runs in every case.
        if (null != viewPager) runBlocking {
            withContext(Dispatchers.IO) {
                epubDatas.destory()
            }
        }
        viewPager = null
        mMenuView = null
        _binding = null
        epubDatas.destory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any EPUB download still running and drops the handle, so the next EPUB load
        // starts with no download.
        downloadApi?.cancel()
        downloadApi = null
    }

    var _binding: FragmentComicsViewerLayoutBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroy clears _binding; code that may run
     * later, such as the download listener, uses _binding?. instead.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = binding.viewPager
        viewPager?.let {
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // A drag hides the menu, except on the last page, where the menu was shown for
                    // the end of the chapter.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        mMenuView?.let { bar ->
                            if (!isLastPage) bar.hide()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (imageErrorIndex - 1 == position) {
                        mMenuView?.show()
                    }
                    try {
                        mMenuView?.let { bar ->
                            trace("### setCurrentPageCount onPageSelected = " + position)
                            bar.setCurrentPage(position)
                            bar.setCurrentPageCount(position)
                            // Assigned only while the menu bar exists. The final adapter position,
                            // e.g. 11 of 12 items, reports the chapter as read and shows the menu
                            // after 800 ms; leaving the last page hides it again.
                            isLastPage =
                                if (position == viewPager?.adapter?.itemCount!! - 1) {
                                    onEventCheck()
                                    delayed({ bar.show() }, 800L)
                                    true
                                } else {
                                    if (isLastPage) {
                                        bar.hide()
                                    }
                                    false
                                }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Resets zoom on the newly selected page. The pager's first child is its
                    // internal RecyclerView; the holder is null for a page not yet laid out, and
                    // then nothing happens.
                    try {
                        (viewPager!![0] as RecyclerView)
                            .findViewHolderForAdapterPosition(position)?.let {
                                val view =
                                    it.itemView?.findViewById<TouchImageView>(R.id.image_view)
                                if (view != null && view.isZoomed) {
                                    view.resetZoom()
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        mMenuView = binding.magazineMenuView
        // Keeps one page on each side of the current one created, so a neighbouring page is ready
        // before a swipe reaches it.
        viewPager?.offscreenPageLimit = 1

        // Gesture codes, seek-bar and TOC jumps, axis switches from the menu, reload indexes and
        // TOC requests all reach this fragment as named app events.
        addEventReceiver("STORE_DETAIL_GESUTRE_LISTENER") {
            actionClickMove(it as Int?)
        }

        addEventReceiver("STORE_DETAIL_CHANGE_PAGE") {
            @Suppress("UNCHECKED_CAST")
            changePage(it as Pair<String, ChangePageData>)
        }

        addEventReceiver("STORE_DETAIL_CLICKLISTENER") {
            @Suppress("UNCHECKED_CAST")
            viewerClick(it as Pair<Any?, Any?>)
        }

        addEventReceiver("STORE_RELOAD_IMAGE_VIEWER") {
            reloadButton(it as Int)
        }
        addEventReceiver("EPUB_OPEN_TABLE_OF_CONTENTS") {
            openTocScreen()
        }

        // Recorded before any content arrives, so onConfigurationChanged has an orientation to
        // compare against.
        epubDatas.isPortrait =
            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

        // Each new content value rebuilds the whole viewer; the observer is tied to the view's
        // lifecycle.
        mComicViewerViewModel.content.observe(viewLifecycleOwner) {
            setData()
        }
    }

    /**
     * Needs the content's type, ids, file format and orientation; each is dereferenced with !! and
     * throws when absent. checkedEvent is reset so the finished report can be sent for the new
     * content.
     */
    fun setData() {
        contentType = mComicViewerViewModel.content.value?.data?.content?.type!!
        contentId = mComicViewerViewModel.content.value?.data?.content?.id!!
        chapterId = mComicViewerViewModel.content.value?.data?.chapter?.id!!
        // The saved scroll position is converted with toInt(), and a missing one starts at page 0.
        lastSessionPageNo = (mComicViewerViewModel.content.value?.getScrollPosition() ?: 0).toInt()
        isTrial = mComicViewerViewModel.content.value?.isTrial ?: false
        checkedEvent = false

        isEpubContent =
            ContentOrientation.isEpubContent(mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!)


        // The vertical-paging preference is seeded from the content's orientation only while it is
        // still null; once set, here or by viewerClick, it applies to every later content.
        if (AppPreference.isMagazineViewerTTB == null) {
            AppPreference.isMagazineViewerTTB = ContentOrientation.isTtbContent(
                mComicViewerViewModel.content.value?.data?.content?.orientation!!
            )
        }

        // For EPUB, old data is cleared and the pager hidden with progress at 0 before loading
        // starts; the adapter is built later, in processEpub.
        if (isEpubContent) {
            initEpub()
            initView()
            downloadApi?.cancel()
            downloadApi = null
            epubLoadData(mComicViewerViewModel)
            mMenuView?.let {
                it.setData(mComicViewerViewModel, isTrial, epubDatas.arrNavi.size > 0)
                it.setSpreadViewer(false)
            }
        } else {
            // createImagesFragment appends its extra pages to the chapter's own image list, since
            // the cast does not copy it, so initDisplay below is sized with those pages included.
            createImagesFragment(mComicViewerViewModel)
            mMenuView?.let {
                it.setData(mComicViewerViewModel, isTrial, false)
                it.setSpreadViewer(false)
                it.initDisplay(mComicViewerViewModel.content.value?.data?.chapter?.images?.size ?: 0)
            }
        }
        // After the menu bar has its data: it reads the title's comment setting.
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)

        // Applied only while attached to a context; the paging axis follows the stored preference,
        // while layout direction follows the content.
        if (context != null) {
            viewPager?.layoutDirection =
                ContentOrientation.getContentDirection(
                    mComicViewerViewModel.content.value?.data?.content?.orientation!!
                )

            viewPager?.orientation =
                if (AppPreference.isMagazineViewerTTB!!) {
                    ViewPager2.ORIENTATION_VERTICAL
                } else {
                    ViewPager2.ORIENTATION_HORIZONTAL
                }

            // Turns off the overscroll glow on ViewPager2's internal RecyclerView, its first
            // child.
            val recyclerView = viewPager?.getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val currentScreenIsPortrait = epubDatas.isPortrait
        epubDatas.isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Only a real portrait/landscape switch rebuilds the adapter, and only when there is
        // something to show: loaded EPUB data, or at least one image.
        if (currentScreenIsPortrait != epubDatas.isPortrait) {
            if (isEpubContent) {
                if (!epubDatas.getEnableData()) {
                    return
                }
            } else if (mComicViewerViewModel.content.value!!.data!!.chapter!!.images!!.size <= 0) {
                return
            }
            // The index is captured before setAdapaterData replaces the adapter and restored
            // without animation after it, as the rebuild first jumps to lastSessionPageNo.
            val position: Int = if (currentScreenIsPortrait) {
                binding.viewPager.currentItem
            } else {
                binding.viewPager.currentItem
            }
            setAdapaterData()
            binding.viewPager.setCurrentItem(position, false)
        }

        // The menu and other listeners get the orientation even when nothing was rebuilt.
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        dispatcherEvent("STORE_IMAGE_VIEWER_ROCATION", epubDatas.isPortrait)
    }

    private fun initView() {
        // Hides the pager and zeroes progress until the EPUB is processed; epubFileProcessing and
        // the download listener's onComplete make it visible again.
        binding.pagerLayout.visibility = View.INVISIBLE
        binding.progressIndicator.progress = 0
    }

    /**
     * True while the final page is selected; it keeps the menu visible during drags and stops taps
     * from toggling it.
     */
    var isLastPage = false

    /**
     * Handle of the running EPUB download; cancelled in onDestroyView and before each new EPUB
     * load.
     */
    private var downloadApi: ApiDL? = null

    /**
     * The menu's page counts include the author-comment and last marker pages that processEpub
     * appends to the list.
     */
    private fun createEpubFragment(
        contents: ArrayList<BaseEpubDatas.Item>,
        model: ContentViewerViewModel,
        isTrial: Boolean
    ) {
        mMenuView?.apply {
            setCountMaxPageCount(contents.size)
            setCountMaxPage(contents.size)
        }
        // Pages are fragments owned by this fragment; each item is matched by the first element of
        // its path, and unmatched items are rendered from path, XML and decrypt key.
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return contents.size
            }

            override fun createFragment(position: Int): BaseFragment {
                // Landscape is read when the page fragment is created; after a rotation the
                // adapter is rebuilt, so new pages get the current value.
                return if (contents[position].path[0] == "authorComment") {
                    NovelAuthorCommentPageFragment.newInstance().apply {
                        setData(
                            model,
                            this@MagazineViewerMainFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                    }
                } else if (contents[position].path[0] == "last") {
                    MagazineLastPageFragment.newInstance().apply {
                        setDataModel(
                            model,
                            isTrial,
                            this@MagazineViewerMainFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                    }
                } else {
                    MagazineEpubViewerPagerFragment.newInstance(
                        contents[position].path,
                        contents[position].xml,
                        epubDecrypt,
                        isEpubContent,
                        contentId,
                        chapterId
                    )
                }
            }
        }
        viewPager?.setCurrentItem(lastSessionPageNo, false)
    }

    /**
     * Because the same list object is extended, the isLast and isAuthorComment checks keep a
     * second call, as after rotation, from appending duplicates. Example: 10 images with a comment
     * give 12 pages, comment at 10 and last at 11.
     */
    private fun createImagesFragment(model: ContentViewerViewModel) {
        val contents: ArrayList<ImageItem> =
            model.content.value?.data?.chapter?.images!! as ArrayList<ImageItem>
        val lastImages = contents.filter { it.isLast }
        val authorComment = contents.filter { it.isAuthorComment }
        val authorComments = mComicViewerViewModel.content.value?.data?.chapter?.authorComment
        val data = mComicViewerViewModel.content.value?.data?.comicViewerBanners

        // The author-comment page is added when the chapter has an author comment or the content
        // has banners.
        if (authorComments != null || data != null) {
            if (authorComment.isEmpty()) {
                contents.add(authorCommentItem)
            }
        }
        if (lastImages.isEmpty()) contents.add(lastItem)

        mMenuView?.apply {
            setCountMaxPageCount(contents.size)
            setCountMaxPage(contents.size)
        }

        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return contents.size
            }

            override fun createFragment(position: Int): BaseFragment {
                val fragment: BaseFragment = if (contents[position].isLast) {
                    MagazineLastPageFragment.newInstance().apply {
                        setDataModel(
                            model,
                            this@MagazineViewerMainFragment.isTrial,
                            this@MagazineViewerMainFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                    }
                } else if (contents[position].isAuthorComment) {
                    NovelAuthorCommentPageFragment.newInstance().apply {
                        setData(
                            model,
                            this@MagazineViewerMainFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                    }
                } else {
                    MagazineImageViewerPagerFragment.newInstance(
                        contents[position].imgUrl,
                        contents[position].sort
                    )
                }
                return fragment
            }
        }
        viewPager?.setCurrentItem(lastSessionPageNo, false)
    }

    fun processEpub(file: File) {
        // Reads the encrypted EPUB as a ZIP stream through the file's channel; openEpub takes the
        // key, so epubDecrypt must already be set.
        val epubStream = Channels.newInputStream(BookContentStream(file).fileChannel)
        val zipInputStream = ZipInputStream(epubStream)
        epubDatas.openEpub(zipInputStream, epubDecrypt!!)
        epubDatas.loadEpubBook()

        // The package document is dereferenced with !!, so a book without one throws here.
        val stream = epubDatas.book?.opfResource?.inputStream!!
        var contentDocument: Document? = null
        var pageProgressionDirection: String = "LTR"
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // the package document must not pull in external entities or DTDs
        runCatching { documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        runCatching { documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        contentDocument =
            documentBuilderFactory.newDocumentBuilder().parse(stream)
        val rootNode: Element = contentDocument!!.documentElement
        val spineNode =
            rootNode.getElementsByTagName("spine")
        // The last spine element carrying a non-empty page-progression-direction wins; without
        // one, reading stays LTR.
        val Length: Int = spineNode.length
        for (i in 0 until Length) {
            val node: Element = spineNode.item(i) as Element
            val bookDirection: String =
                node.getAttribute("page-progression-direction")
            if (bookDirection.isNotEmpty()) {
                pageProgressionDirection = bookDirection
            }
        }
        viewPager?.layoutDirection =
            ContentOrientation.getContentDirection(pageProgressionDirection)
        // Writes the direction back into the shared content, so checkTouchEvent and other readers
        // of content orientation see the EPUB's own direction.
        mComicViewerViewModel.content.value?.data?.content?.orientation =
            pageProgressionDirection

        mMenuView?.initDisplay(epubDatas.arrItemPortrait.size)
        mMenuView?.setHorizontalDirection(
            ContentOrientation.getContentDirection(
                pageProgressionDirection
            )
        )
        epubDatas.loadNav()

        // The TOC button shows only when navigation entries exist, the screen is portrait and the
        // chapter is not a trial.
        mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
        val currReturnArr: ArrayList<BaseEpubDatas.Item> = epubDatas.arrItemPortrait

        val authorComments = mComicViewerViewModel.content.value?.data?.chapter?.authorComment
        val data = mComicViewerViewModel.content.value?.data?.comicViewerBanners

        // Marker items carry a null XML and a single-element path that createEpubFragment
        // recognises as the comment or last page.
        if (authorComments != null || data != null) {
            currReturnArr.add(
                BaseEpubDatas.Item(
                    null, arrayOf("authorComment")
                )
            )
        }
        currReturnArr.add(
            BaseEpubDatas.Item(
                null, arrayOf("last")
            )
        )
        // Cleared before loadLandscapeMode, so entries from an earlier load do not stay in the
        // landscape list.
        epubDatas.arrItemLandscape.clear()
        epubDatas.loadLandscapeMode()
        setAdapaterData()
        try {
            if (activity != null) {
                LoadingIndicator.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun epubLoadData(comicViewerViewModel: ContentViewerViewModel) {
        // Any missing link in this chain leaves the related value null; clientUrl is later
        // dereferenced with !!.
        val epub = comicViewerViewModel.content.value?.data?.chapter?.epub
        val tickets = epub?.chapterEpubIncludedFile?.verifiedM2EpubIncludedUrl
        val clientUrl = epub?.clientUrl
        val decryptKey = epub?.verifiedDecryptKey

        val epubTokens = tickets?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val epubDecypt = decryptKey?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // Both strings are split on '#' with trailing empty fields dropped, and their last fields
        // are compared as numbers. "a#5#" and "k#5" match. Two missing values both count as 0 and
        // also match. A non-numeric last field throws. When they do not match, nothing is loaded.
        if ((epubTokens?.lastOrNull() ?: "0").toLong() == (epubDecypt?.lastOrNull() ?: "0").toLong()) {
            epubDecrypt = epubDecypt?.firstOrNull() ?: ""
            val epubPath =
                EpubUtil.getEpubFilePath(requireContext(), clientUrl!!, comicViewerViewModel.content.value?.data!!)

            val epubFile = File(epubPath)
            // The loading indicator is shown here only for a file already on disk; for a download
            // the listener's onStart shows it.
            if (epubFile.exists()) {
                try {
                    if (activity != null) {
                        LoadingIndicator.show(
                            activity!!,
                            0
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs on GlobalScope, so processing is not tied to this fragment's lifecycle.
            GlobalScope.launch {
                epubFileProcessing(
                    clientUrl,
                    epubDecrypt ?: "",
                    comicViewerViewModel.content.value?.data!!,
                    0,
                    epubFile
                )
            }
        }
    }

    /**
     * For EPUB it uses the portrait page list and clears the window's full-screen flag; image
     * content rebuilds from the chapter's images.
     */
    private fun setAdapaterData() {
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        if (isEpubContent) {
            activity?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            createEpubFragment(epubDatas.arrItemPortrait, mComicViewerViewModel, isTrial)
        } else {
            createImagesFragment(mComicViewerViewModel)
        }
    }

    /**
     * Handles seek-bar and TOC jumps: with trans the pager is shown and jumps without animation,
     * otherwise it is removed from layout.
     */
    fun changePage(pair: Pair<String, ChangePageData>) {
        val changePageData = pair.second
        val position = changePageData.position

        if (changePageData.trans) {
            viewPager?.visibility = View.VISIBLE

            viewPager?.setCurrentItem(position, false)
            if (mMenuView != null) {
                // The menu count is updated only for positions up to countRealPage.
                if (changePageData.position <= epubDatas.countRealPage) {
                    trace("### setCurrentPageCount changePage = " + changePageData.position)
                    mMenuView!!.setCurrentPageCount(changePageData.position)
                }
            }
        } else {
            viewPager?.visibility = View.GONE
        }
    }

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {
    }

    override fun onSingleTap() {
        mMenuView?.let {
            it.toggle()
        }
    }

    override fun onScrollChanged() {

    }

    override fun onOverScrolled() {

    }

    override fun onMenuHide() {
        mMenuView?.hide()
    }

    override fun onMenuShow() {
        mMenuView?.show()
    }

    /**
     * The caller passes 0 as fileSize, so any existing file passes the size check. It is then
     * processed on the main thread while this coroutine blocks; otherwise a download is started
     * and its listener processes the result.
     */
    private fun epubFileProcessing(
        epubUrl: String,
        epubDecrypt: String,
        data: DetailItem,
        fileSize: Int,
        epubFile: File?
    ) {
        if (epubFile != null && epubFile.exists() && epubFile.length() >= fileSize) {
            runBlocking {
                withContext(Dispatchers.Main) {
                    processEpub(epubFile)
                    _binding?.pagerLayout?.visibility = View.VISIBLE
                }
            }
        } else {
            try {
                if (activity != null) {
                    LoadingIndicator.hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logDownloadEpu(epubUrl, epubDecrypt, data)
            downloadApi = ApiUtil.epubDownload(
                requireContext(),
                epubUrl,
                epubUrl,
                100,
                true,
                getStreamingDownloadListener(),
                data
            )
        }
    }

    private fun logDownloadEpu(
        epubUrl: String,
        epubDecrypt: String,
        data: DetailItem
    ) {
        trace("### EPUB ### ---------- DownLoading ---------- Start ")
        trace("### EPUB ### epubUrl $epubUrl")
        // The key itself is never logged, only whether it is present.
        trace("### EPUB ### epubDecypt " + if (epubDecrypt.isEmpty()) "" else "****")
        trace("### EPUB ### mTitleName " + data.content!!.name)
        trace("### EPUB ### mArticleName " + data.chapter!!.name)
        trace("### EPUB ### ---------- DownLoading ---------- End ")
    }

    private fun initEpub() {
        epubDatas.destory()
    }

    private fun loadEpub(): Boolean {
        return false
    }

    /**
     * Throws when no book has been loaded yet.
     */
    override fun getRenderBook(): Book = epubDatas.book!!

    override fun getIsVerticalMode(): Boolean? {
        // Null until setData seeds it; afterwards it reflects the user's last axis choice.
        return AppPreference.isMagazineViewerTTB
    }

    override fun touchEvent(event: MotionEvent) {
    }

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

    /**
     * Stores the index of an image that failed to load; it is read in onPageSelected.
     */
    fun reloadButton(index: Int) {
        imageErrorIndex = index
    }

    override fun showReloadButton() {
    }

    /**
     * UI work in these callbacks is posted to the main thread on GlobalScope; onComplete calls
     * processEpub on the callback's own thread, and only the visibility change is posted.
     */
    private fun getStreamingDownloadListener(): DownloadListener {
        return object : DownloadListener {
            override fun onStart(tempFilePath: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        if (activity != null) {
                            LoadingIndicator.show(requireActivity(), 0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onProgress(percent: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Caps the progress at 100 in case the reported percentage is larger.
                    _binding?.progressIndicator?.progress = Math.min(percent, 100)
                }
            }

            override fun onFailure(error: Throwable) {
                error.printStackTrace()
            }

            override fun onComplete(file: File) {
                file.setLastModified(System.currentTimeMillis())
                processEpub(file)
                GlobalScope.launch(Dispatchers.Main) {
                    _binding?.pagerLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    var beforePosition = -1

    /**
     * pair.second is the vertical flag. The current index is saved before the axis changes, the
     * internal RecyclerView is scrolled back to it, and the choice is stored for later setData
     * calls.
     */
    fun viewerClick(pair: Pair<Any?, Any?>) {
        beforePosition = viewPager!!.currentItem
        if (pair.second as Boolean) {
            viewPager?.orientation = ViewPager2.ORIENTATION_VERTICAL
        } else {
            viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        (viewPager!![0] as RecyclerView).scrollToPosition(beforePosition)

        AppPreference.isMagazineViewerTTB = pair.second as Boolean
    }

    /**
     * Posts a finished locator with zero positions for the current chapter. While a request is
     * still pending, another call posts again. On success a bubble is shown when the response has
     * no in-app notification category.
     */
    override fun onEventCheck() {
        if (checkedEvent) return
        Api.service.postReadChapterLocator(
            contentType,
            contentId,
            chapterId,
            "finished",
            "",
            mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!,
            mComicViewerViewModel.content.value?.data?.content?.name!!,
            0, 0.0, 0.0
        ).send({
            checkedEvent = true
            val data = it.inAppNotification
            if (data?.category == null) {
                mMenuView?.showBubble()
            }
        }, {
            checkedEvent = false
        })
    }

    /**
     * TOC 화면을 띄운다.
     */
    fun openTocScreen() {
        // Opens only when navigation entries exist; a chosen entry comes back as
        // STORE_DETAIL_CHANGE_PAGE with trans set, so changePage jumps straight to its page.
        if (epubDatas.arrNavi.size > 0) {
            mComicViewerViewModel.content.value?.data?.chapter?.name.let {
                MdCustomSheetDialog.newInstance(it, epubDatas.arrNavi)
                    .apply {
                        onItemClickListener = { currentNav ->
                            if (currentNav != null) {
                                this@MagazineViewerMainFragment.dispatcherEvent(
                                    "STORE_DETAIL_CHANGE_PAGE",
                                    "SeekBardata" to ChangePageData(0, currentNav.page).apply {
                                        trans = true
                                    }
                                )
                            }
                        }
                    }.show(this)
            }
        }
    }
}

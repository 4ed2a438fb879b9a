package io.drasavia.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import io.drasavia.core.DrasaviaApplication
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.DownloadListener
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MdCustomSheetDialog
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MdPagingViewerMainFragment
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.unlock.CallFrom
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Job 4: a manga chapter in EPUB opens in the paged EPUB viewer: its package document, navigation
 * and pages are fetched from the stand-in with the encrypted folder address and ticket of
 * getComicView, the table of contents lists the book's navigation, and the page reached is kept
 * in Room when the viewer is left.
 */
class EpubViewerTest : ViewerAppTest() {
    private fun openEpubChapter(): Pair<org.robolectric.android.controller.ActivityController<ContentViewerActivity>, MdPagingViewerMainFragment> {
        registerGuest()
        val title = openTitle("comic", 6)
        val content = episode(title)
        onClickChapter(content, content.chapters!!.first(), false, CallFrom.CONTENT_HOME, title)
        val controller = Robolectric.buildActivity(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java)).setup()
        val viewer = controller.get()
        awaitMain { viewer.mFragment != null }
        return controller to viewer.mFragment as MdPagingViewerMainFragment
    }

    @Test
    fun mangaEpubChapterShowsItsPagesAndTableOfContentsAndKeepsThePageReached() {
        val (controller, pager) = openEpubChapter()
        val viewer = controller.get()
        val model = ViewModelProvider(viewer)[ContentViewerViewModel::class.java]
        awaitMain(20) { model.parsedOpfData?.value != null && pager.viewPager?.adapter != null }
        // The book's four pages, the author's page (the chapter's banners) and the closing page;
        // read right to left as the book's spine says.
        assertEquals(6, pager.viewPager!!.adapter!!.itemCount)
        assertEquals("RTL", model.content.value!!.data.content.orientation)

        awaitMain(20) { pager.epubDatas.arrNavi.size == 2 }
        assertEquals(listOf("Opening" to 0, "Part 2" to 2), pager.epubDatas.arrNavi.map { it.title to it.page })
        pager.openTocScreen()
        awaitMain { pager.childFragmentManager.fragments.any { it is MdCustomSheetDialog } }

        pager.viewPager!!.setCurrentItem(2, false)
        controller.pause()
        fun savedPage() = runBlocking {
            DrasaviaApplication.appDataBase.magazineReadData()
                .selectPage(UserPreference.getUserId(), "comic", 6, 1, AppPreference.languageCode)
        }
        awaitMain { savedPage() == 2 }
    }

    @Test
    fun interruptedEpubDownloadResumesFromWhereItStopped() {
        val (_, pager) = openEpubChapter()
        val detail = ViewModelProvider(pager.requireActivity() as FragmentActivity)[ContentViewerViewModel::class.java].content.value!!
        val epub = detail.data.chapter.epub!!
        val whole = URL(epub.verifiedEpubUrl).readBytes()
        // What an interrupted download left: the first part of the book at the viewer's path.
        val context = RuntimeEnvironment.getApplication()
        val file = File(EpubUtil.getEpubFilePath(context, epub.verifiedEpubUrl, detail.data))
        file.parentFile!!.mkdirs()
        file.writeBytes(whole.copyOf(whole.size / 3))

        var done: File? = null
        ApiUtil.epubDownload(context, epub.verifiedEpubUrl, epub.verifiedEpubUrl, 100, true, object : DownloadListener {
            override fun onStart(tempFilePath: String) {}
            override fun onProgress(percent: Int) {}
            override fun onFailure(error: Throwable) {}
            override fun onComplete(file: File) { done = file }
        }, detail.data)
        awaitMain(20) { done != null }
        // Only the rest was asked for (Range) and appended: the file is the book, byte for byte.
        assertArrayEquals(whole, done!!.readBytes())
        assertTrue(whole.size > 1000)
    }
}

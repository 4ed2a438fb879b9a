package io.drasavia.viewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.FileUtil
import io.drasavia.epub.m2.M2EpubDatas
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.ScreenTaps
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MdCustomSheetDialog
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazineViewerMainFragment
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MdPagingViewerMainFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import io.drasavia.ui.main.MainActivity
import io.drasavia.utils.openViewer
import io.drasavia.ui.chapter.novelviewer.novel.NovelViewerActivity
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.unlock.CallFrom
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A magazine chapter in EPUB (title 6, a manga, as a magazine) opens in the paged EPUB
 * viewer: its package document, navigation and pages are fetched from the stand-in with the
 * encrypted folder address and ticket of getComicView, the table of contents lists the book's
 * navigation, and the page reached is kept in Room when the viewer is left, where Home's continue
 * reading opens it. A novel chapter in EPUB opens on the Readium reader (the stand-in of
 * stubs/sdk), keeps the page it shows, and its interrupted download is resumed with a Range request.
 */
class EpubViewerTest : ViewerAppTest() {
    private fun openEpubChapter(): Pair<org.robolectric.android.controller.ActivityController<ContentViewerActivity>, MdPagingViewerMainFragment> {
        registerGuest()
        // Title 6 as a magazine (the viewer keeps a magazine's page; a comic's chapter only as read).
        server.store().content("comic", 6).addProperty("type", "magazine_comic")
        val title = openTitle("magazine_comic", 6)
        val content = episode(title)
        onClickChapter(content, content.chapters!!.first(), false, CallFrom.CONTENT_HOME, title)
        val controller = Robolectric.buildActivity(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java)).setup()
        val viewer = controller.get()
        awaitMain { viewer.mFragment != null }
        return controller to viewer.mFragment as MdPagingViewerMainFragment
    }

    @Test
    fun magazineEpubChapterShowsItsPagesAndTableOfContentsAndContinuesOnThePageReached() {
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
        // The menu's contents button, the menu shown (as a tap on the page shows it), opens the sheet.
        pager.onMenuShow()
        val menu = viewer.findViewById<MagazineViewMenuBar>(R.id.magazineMenuView).menuBinding
        awaitMain { menu.viewerMenuTopLayout.translationY == 0f && menu.tocList.isShown }
        ScreenTaps.touch(menu.tocList)
        awaitMain { pager.childFragmentManager.fragments.any { it is MdCustomSheetDialog } }
        // Both entries on the sheet, a row each.
        val toc = pager.childFragmentManager.fragments.first { it is MdCustomSheetDialog }.view
        awaitMain { (firstIn(toc, RecyclerView::class.java)?.childCount ?: 0) > 0 }
        awaitMain(2) { true }
        assertEquals(2, firstIn(toc, RecyclerView::class.java)!!.childCount)

        pager.viewPager!!.setCurrentItem(2, false)
        controller.pause()
        fun savedPage() = runBlocking {
            DrasaviaApplication.appDataBase.magazineReadData()
                .selectPage(UserPreference.getUserId(), "magazine_comic", 6, 1, AppPreference.languageCode)
        }
        awaitMain { savedPage() == 2 }

        // Home, on a later visit (tutorial and popups seen): "Read the rest" opens the title page
        // once, then the chapter on the page reached.
        AppPreference.showHomeTutorial = null
        ContentPreference.hideTutorialNotePopup()
        listOf(21, 22).forEach { ContentPreference.popupDisableId(it, true) }
        launch(MainActivity::class.java)
        ScreenTaps.tap("Read the rest")
        // Started activities are kept newest first: once the viewer is on top, all it opened is there.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitMain { app.peekNextStartedActivity()?.component?.className == ContentViewerActivity::class.java.name }
        val opened = generateSequence { app.nextStartedActivity }.toList()
        assertEquals(1, opened.count { it.component?.className == ContentActivity::class.java.name })
        val again = Robolectric.buildActivity(ContentViewerActivity::class.java, opened.first()).setup().get()
        awaitMain(20) { (again.mFragment as? MdPagingViewerMainFragment)?.viewPager?.adapter != null }
        awaitMain { (again.mFragment as MdPagingViewerMainFragment).viewPager!!.currentItem == 2 }
    }

    @Test
    fun pagedImageChapterShowsItsPages() {
        registerGuest()
        // Title 2 as a magazine read right to left, page by page.
        server.store().content("comic", 2).addProperty("orientation", "RTL")
        launch(MainActivity::class.java).openViewer("comic", 2, 1)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        awaitMain { viewer.mFragment != null }
        val magazine = viewer.mFragment as MagazineViewerMainFragment
        awaitMain { magazine.viewPager?.adapter != null }
        // The chapter's three pages, the author's page and the closing page.
        assertEquals(5, magazine.viewPager!!.adapter!!.itemCount)
    }

    @Test
    fun leftTapOnALeftToRightPagedChapterGoesBackAPage() {
        registerGuest()
        // Title 2 as a magazine read left to right, page by page.
        server.store().content("comic", 2).addProperty("orientation", "LTR")
        launch(MainActivity::class.java).openViewer("comic", 2, 1)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        awaitMain { viewer.mFragment != null }
        val magazine = viewer.mFragment as MagazineViewerMainFragment
        awaitMain { magazine.viewPager?.adapter != null }
        magazine.viewPager!!.setCurrentItem(2, false)
        awaitMain { magazine.viewPager!!.currentItem == 2 }
        // A single tap on the left quarter of the page, as the page reports it to the viewer.
        EventReceiver.dispatcherEvent(this, "STORE_DETAIL_GESUTRE_LISTENER", EpubUtil.STATE_SINGLE_TAP_LEFT)
        awaitMain { magazine.viewPager!!.currentItem != 2 }
        assertEquals(1, magazine.viewPager!!.currentItem)
    }

    @Test
    fun aPageFollowedByOneOfItsSideKeepsItsOwnLandscapeEntryInTheNavigationList() {
        val datas = M2EpubDatas()
        // A cover, two left pages in a row, then a right page.
        datas.arrItemNaviPortrait = listOf("p0", "p1", "p2", "p3").mapIndexedTo(ArrayList<BaseEpubDatas.Item>()) { i, path ->
            BaseEpubDatas.Item(null, arrayOf(path), arrayOf("$path.xhtml"), if (i == 3) M2EpubDatas.TYPE_PLACE_RIGHT else M2EpubDatas.TYPE_PLACE_LEFT)
        }
        datas.loadLandscapeNaviMode()
        assertEquals(listOf(listOf(0), listOf(1), listOf(2, 3)), datas.arrItemNaviLandscape.map { it.indexOpposite!!.toList() })
    }

    @Test
    fun aSidePageHeldWhenACenterPageArrivesIsShownAloneBeforeIt() {
        val datas = M2EpubDatas()
        // A cover, a left page, a center page, a right page, then the viewer's "last" page.
        val places = listOf(M2EpubDatas.TYPE_PLACE_CENTER, M2EpubDatas.TYPE_PLACE_LEFT, M2EpubDatas.TYPE_PLACE_CENTER, M2EpubDatas.TYPE_PLACE_RIGHT, M2EpubDatas.TYPE_PLACE_NONE)
        datas.arrItemPortrait = places.mapIndexedTo(ArrayList<BaseEpubDatas.Item>()) { i, place ->
            BaseEpubDatas.Item(null, arrayOf(if (i == 4) "last" else "p$i"), arrayOf("p$i.xhtml"), place)
        }
        datas.loadLandscapeMode()
        assertEquals(listOf(listOf(0), listOf(1), listOf(2), listOf(3), listOf(4)), datas.arrItemLandscape.map { it.indexOpposite!!.toList() })
    }

    @Test
    fun aLogFileIsSharedAsTextThroughTheAppsFileProvider() {
        // A log file where the app writes them: external storage, {package}/LOG/.
        val log = File(Environment.getExternalStorageDirectory(), "jp.drasavia/LOG/LOG_1.txt")
        log.parentFile!!.mkdirs()
        log.writeText("log")
        FileUtil.SendFile(launch(Activity::class.java), log.path)
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single().scheme)
        assertEquals("text/plain", send.type)
    }

    private fun openNovel(): NovelViewerActivity {
        // The extras openViewer gives a chapter (NovelViewerActivity reads the same keys).
        val intent = Intent(RuntimeEnvironment.getApplication(), NovelViewerActivity::class.java).putExtras(
            bundleOf("contentType" to "novel", "contentId" to 5, "chapterId" to 1, "chapterFileSalesType" to "product")
        )
        val novel = launch(NovelViewerActivity::class.java, intent)
        awaitMain(20) { novel.mFragment != null }
        return novel
    }

    @Test
    fun novelEpubChapterOpensOnTheReadiumReader() {
        registerGuest()
        val navigator = openNovel().mFragment as EpubNavigatorFragment
        val publication = navigator.publication!!
        assertEquals("Letters to the Tide - Chapter 1", publication.metadata.title)
        assertEquals(listOf("Opening", "Part 2"), publication.tableOfContents.map { it.title })
        assertEquals(4, navigator.resourcePager!!.adapter!!.count)
        assertEquals(publication.readingOrder[0].href, navigator.currentLocator.value!!.href)
        // The book is kept in Room for the reading position.
        val book = runBlocking(Dispatchers.IO) { DrasaviaApplication.appDataBase.booksDao().getBook(5, 1) }
        assertEquals("Lio Maren", book.author)
    }

    @Test
    fun interruptedNovelDownloadResumesFromWhereItStopped() {
        registerGuest()
        val first = openNovel()
        val detail = ViewModelProvider(first, ViewModelProvider.NewInstanceFactory())[ContentViewerViewModel::class.java]
            .content.value!!
        val epub = detail.data.chapter.epub!!
        val whole = URL(epub.verifiedEpubUrl).readBytes()
        val file = File(EpubUtil.getEpubFilePath(first, epub.verifiedEpubUrl, detail.data))
        assertArrayEquals(whole, file.readBytes())

        // What an interrupted download leaves: the first part of the book.
        file.writeBytes(whole.copyOf(whole.size / 3))
        val again = openNovel()
        // Only the rest was asked for (Range) and appended: the file is the book, byte for byte.
        assertArrayEquals(whole, file.readBytes())
        assertEquals(4, (again.mFragment as EpubNavigatorFragment).publication!!.readingOrder.size)
    }

    @Test
    fun novelReopensWhereTheReaderStopped() {
        registerGuest()
        val first = openNovel().mFragment as EpubNavigatorFragment
        val third = first.publication!!.readingOrder[2]
        // The reader turns to the third page (the reader keeps it in Room as the book's progression);
        // the server knows the chapter as the title's last read one.
        first.resourcePager!!.currentItem = 2
        awaitMain { runBlocking(Dispatchers.IO) { DrasaviaApplication.appDataBase.booksDao().getBook(5, 1) }.progression?.let { JSONObject(it).optString("href") } == third.href }
        member().extra.getAsJsonObject("viewer").getAsJsonObject("lastRead")
            .add("novel/5", com.google.gson.JsonObject().apply { addProperty("chapterId", 1) })

        // Opened again, from the downloaded file.
        val again = openNovel().mFragment as EpubNavigatorFragment
        awaitMain { again.currentLocator.value != null }
        assertEquals(2, again.resourcePager!!.currentItem)
        assertEquals(third.href, again.currentLocator.value!!.href)
    }
}

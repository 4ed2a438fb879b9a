/*
 * Shows one novel chapter as an EPUB inside a Readium navigator fragment. Each chapter load starts
 * in getViewerData, which fetches the chapter from the API and passes the result to
 * novelEpubDownLoad. That method either opens the unlock dialog, closes the screen, or goes on to
 * epubLoadData, which checks the URL and key suffixes and reads the remote file size.
 * epubFileProcessing then uses a matching local file or downloads a new one, and either path ends
 * in createFragment. createFragment opens the book, chooses a start locator and saves each later
 * position. The two view models and the id and sales-type fields are shared by all of these steps,
 * and a new intent runs the same sequence again.
 */
package io.drasavia.ui.chapter.novelviewer.novel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import io.drasavia.ui.component.BubbleHelper as LoadingIndicator

import io.drasavia.analysis.LCS
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getContentViewJsonObject
import io.drasavia.analysis.lcs
import io.drasavia.analysis.sendEventLog
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.isDebugMode
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.util
import io.drasavia.model.ContentSaleType
import io.drasavia.model.DetailModel
import io.drasavia.model.item.DetailItem
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.database.repository.BookRepository
import io.drasavia.utils.database.repository.BookshelfViewModel

import java.io.File
import java.net.URL

import jp.drasavia.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.R2EpubActivity
import org.readium.r2.shared.publication.Locator

/**
 * Reads its chapter from the launching intent, and reads it again on a new intent; each time the
 * viewer is rebuilt from an API call.
 */
class NovelViewerActivity : R2EpubActivity() {

    /**
     * Holds the latest chapter response; createFragment reads it for the last-read position and
     * hands it to the navigator.
     */
    private lateinit var mComicViewerViewModel: ContentViewerViewModel
    /**
     * Kept so that a new intent can dismiss an unlock dialog that is still open.
     */
    var unlockDialogView: UnlockDialogView? = null
    /**
     * Bookshelf view model that copies the file into storage, opens the book and holds the stored
     * progression and publication.
     */
    private lateinit var viewModel: BookshelfViewModel

    var mContentId = 0
    var mChapterId = 0
    var mScrollPosition = 0f

    var mFragment: BaseFragment? = null
    /**
     * Sent with every chapter request and passed to the navigator; it stays "product" unless the
     * intent or goToMove supplies another value.
     */
    var chapterFileSalesType: String = "product"

    var contentType: String? = null

    /**
     * Handle returned by ApiUtil.epubDownload for the current download.
     */
    private var downloadApi: ApiDL? = null

    /**
     * First "#"-separated part of the verified key; createFragment passes it to openBook.
     */
    private var epubDecrypt: String? = null

    /**
     * Extra keys are read identically in onCreate and onNewIntent.
     */
    companion object {
        const val INTENT_CONTENT_ID = "contentId"
        const val INTENT_CHAPTER_ID = "chapterId"
        const val INTENT_SCROLL_POSITION = "scrollPosition"
        const val INTENT_CHAPTER_FILE_SALES_TYPE = "chapterFileSalesType"
        const val INTENT_CONTENT_TYPE = "contentType"
    }

    /**
     *   Epub 파일 처리 함수
     *   데이터 호출 후 분기적으로 사용됨
     * */
    private fun epubFileProcessing(
        epubUrl: String,
        epubDecrypt: String?,
        data: DetailItem,
        fileSize: Int,
        epubFile: File?
    ) {
        // Reuses the local file when it is at least as long as the remote size. For example, a
        // remote length of 2000000 and a local length of 2000000 keep the cached copy.
        // URLConnection reports -1 when the length is unknown, and any existing file passes that
        // check.
        if (epubFile != null && epubFile.exists() && epubFile.length() >= fileSize) {
            val filePath = EpubUtil.getEpubFilePath(this, epubUrl, data)

            // Blocks the calling coroutine until the copy to filePath finishes, so the navigator
            // never opens a half-copied file.
            runBlocking {
                withContext(Dispatchers.IO) {
                    viewModel.copySamplesFromAssetsToStorage(mContentId, mChapterId, filePath)
                }
            }

            // This runs in epubLoadData's background coroutine; the navigator fragment is put in
            // on the main thread, as the download's completion does.
            GlobalScope.launch(Dispatchers.Main) { createFragment(File(filePath)) }

            // Hides the loading indicator after 500 ms, giving the fragment time to appear.
            util.delayed({
                LoadingIndicator.hide()
            }, 500)
        } else {

            // A failure while hiding the indicator is only printed, so the download below still
            // starts.
            try {
                LoadingIndicator.hide()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            logDownloadEpub(epubUrl, epubDecrypt, data)

            // Progress and completion come back through the streaming listener, which also builds
            // the fragment when the file is ready.
            downloadApi = ApiUtil.epubDownload(
                this,
                epubUrl,
                epubUrl,
                100,
                true,
                getStreamingDownloadListener(),
                data
            )
        }
    }

    /**
     *   EPUB 데이터 로드
     * */
    private fun epubLoadData(comicViewerViewModel: ContentViewerViewModel) {
        val epub = comicViewerViewModel.content.value?.data?.chapter?.epub
        val verifiedEpubUrl = epub?.verifiedEpubUrl
        val verifiedDecryptKey = epub?.verifiedDecryptKey

        // Splitting on "#" drops trailing empty parts. For example, "a/b.epub#123" becomes
        // ["a/b.epub", "123"], and its last part is compared with the key's last part.
        val urlParts = verifiedEpubUrl?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val keyParts =
            verifiedDecryptKey?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        // The last "#"-separated parts of the url and the key have to match, unless there is no key
        if (verifiedDecryptKey.isNullOrBlank() ||
            (urlParts?.lastOrNull() ?: "0").toLong() == (keyParts?.lastOrNull() ?: "0").toLong()) {

            // For a key such as "k#123", this keeps "k" as the decrypt value.
            epubDecrypt = keyParts?.firstOrNull()

            val epubFile = File(
                EpubUtil.getEpubFilePath(
                    this,
                    verifiedEpubUrl!!,
                    comicViewerViewModel.content.value?.data!!
                )
            )

            // The indicator is shown only when a local copy already exists. Otherwise the
            // download's progress layout takes its place.
            if (epubFile.exists()) {
                try {
                    LoadingIndicator.show(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs on the default dispatcher so that opening the connection to read the content
            // length stays off the main thread.
            GlobalScope.launch {
                val result = runCatching {
                    val connection = URL(verifiedEpubUrl).openConnection()
                    connection?.connect()
                    connection?.contentLength
                }

                // A failed connection ends the viewer with a not-found toast and never reaches the
                // file step.
                if (result.isSuccess) {
                    epubFileProcessing(
                        verifiedEpubUrl,
                        epubDecrypt,
                        comicViewerViewModel.content.value?.data!!,
                        result.getOrNull()!!,
                        epubFile
                    )
                } else {
                    try {
                        showToast(getToStringFromRes(R.string.cannot_be_found_error))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun getStreamingDownloadListener(): DownloadListener =
        object : DownloadListener {

            // Listener callbacks may arrive off the main thread, so all view changes are posted to
            // Dispatchers.Main.
            override fun onStart(tempFilePath: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    binding.progressLayout.visibility = View.VISIBLE
                    binding.novelContainer.visibility = View.INVISIBLE
                }
            }

            // Mirrors the same percent in the text label and the progress bar.
            override fun onProgress(percent: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    binding.progressPercent?.text = "$percent%"
                    binding.progressIndicator?.progress = percent
                }
            }

            // Shows a system-error toast only; the screen stays open with the progress layout
            // visible.
            override fun onFailure(error: Throwable) {
                showToast(getToStringFromRes(R.string.system_error_dialog_massage))
                error.printStackTrace()
            }

            override fun onComplete(file: File) {
                // Stamps the finished file with the current time before copying it into place.
                file.setLastModified(System.currentTimeMillis())
                runBlocking {
                    withContext(Dispatchers.IO) {
                        viewModel.copySamplesFromAssetsToStorage(
                            mContentId,
                            mChapterId,
                            file.absolutePath
                        )
                    }
                }

                createFragment(file)

                // Swaps the progress layout back to the reader after 500 ms, once the fragment has
                // been created.
                util.delayed({
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.progressLayout.visibility = View.GONE
                        binding.novelContainer.visibility = View.VISIBLE
                    }
                }, 500)
            }
        }

    private fun logDownloadEpub(epubUrl: String, epubDecrypt: String?, data: DetailItem) {
        util.trace("### EPUB ### ---------- DownLoading ---------- Start ")
        util.trace("### EPUB ### epubUrl $epubUrl")
        // The key is printed as "****" when present, so the log never contains it. When there is
        // no key it prints "null".
        util.trace("### EPUB ### epubDecypt ${epubDecrypt?.let { "****" }}")
        util.trace("### EPUB ### mTitleName ${data.content.name}")
        util.trace("### EPUB ### mArticleName ${data.chapter.name}")
        util.trace("### EPUB ### ---------- DownLoading ---------- End ")
    }

    /**
     * openBook's callback does all the work, and urlUri from that callback becomes the navigator's
     * base URL.
     */
    fun createFragment(file: File) {
        val url = file.absolutePath
        viewModel.openBook(
            url, this@NovelViewerActivity, epubDecrypt
        ) { _, _, _, _, urlUri ->
            mFragment = EpubNavigatorFragment.newInstance(Bundle())

            val supportFragmentManager = supportFragmentManager
            val transaction = supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.novel_container,
                    mFragment!!,
                    "epub_navigator"
                )
            // The commit is allowed after state saving, and the pending transaction runs at once
            // so that the fragment is attached before setNovelData and the observer below use it.
            transaction.commitAllowingStateLoss()
            if (!supportFragmentManager.isDestroyed) {
                supportFragmentManager.executePendingTransactions()
            }

            var locator: Locator? = null
            try {
                val lastReadChapterId = mComicViewerViewModel.content.value?.data?.content?.activity?.lastReadChapterId
                val isReadCurrent = lastReadChapterId != null && lastReadChapterId == mChapterId
                val lastReadChapterLocator = mComicViewerViewModel.content.value?.data?.content?.activity?.lastReadChapterLocator

                // A saved position is restored only when the server's last-read chapter is the one
                // being opened. Otherwise locator stays null.
                if(isReadCurrent) {
                    val progression = viewModel.book?.progression
                    locator = progression?.let { Locator.fromJSON(JSONObject(it))}

                    // Falls back to the server's last-read locator when there is no local
                    // progression.
                    if(locator == null && lastReadChapterLocator != null) {
                        locator = Locator(
                            lastReadChapterLocator.href,
                            lastReadChapterLocator.type,
                            locations = Locator.Locations(
                                progression = lastReadChapterLocator.locations.progression,
                                position = lastReadChapterLocator.locations.position,
                                totalProgression = lastReadChapterLocator.locations.totalProgression
                            )
                        )
                    }

                    // Prefers whichever source is further along. For example, a local
                    // totalProgression of 0.3 against a server value of 0.5 takes the server's
                    // locations. A null locator stays null, because copyWithLocations is called
                    // through ?.
                    val lastTotalProgression = locator?.locations?.totalProgression?.toDouble() ?: 0.0
                    if(lastReadChapterLocator != null) {
                        val locations = lastReadChapterLocator.locations
                        if(locations != null && locations.totalProgression > lastTotalProgression) {
                            locator = locator?.copyWithLocations(
                                progression = locations.progression,
                                position = locations.position,
                                totalProgression = locations.totalProgression
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Without an opened publication, the navigator is never set up; the user sees an API
            // error and the screen closes after 500 ms.
            if (mFragment != null && viewModel.publication != null) {
                (mFragment as EpubNavigatorFragment).setNovelData(
                    mContentId,
                    mChapterId,
                    mComicViewerViewModel.content.value!!,
                    viewModel.publication!!,
                    urlUri?.toString()!!,
                    locator,
                    this,
                    object : ClickMenu {
                        // Forwards menu clicks to the navigator's clickListener.
                        override fun itemClick(anchor: View) {
                            clickListener?.itemClick(anchor)
                        }
                    },
                    chapterFileSalesType
                )
                // The position the navigator shows is kept as the book's progression, which the
                // next opening restores.
                (mFragment as EpubNavigatorFragment).currentLocator.observe(this) { shown ->
                    GlobalScope.launch(Dispatchers.IO) {
                        BookRepository(DrasaviaApplication.appDataBase.booksDao())
                            .saveProgression(shown.toJSON().toString(), mContentId, mChapterId)
                    }
                }
            } else {
                showToast(getToStringFromRes(R.string.api_other_error_desc))
                util.delayed(500) {
                    finish()
                }
            }
        }
    }

    /**
     * Stores the chapter id first, so later steps and the saved progression use the requested
     * chapter even while the request is still running.
     */
    fun getViewerData(chapterId: Int) {
        mChapterId = chapterId
        // A zero or negative id never reaches the API; it shows a not-found toast and closes the
        // screen.
        if (chapterId > 0) {

            val call = Api.getService().getComicView(
                contentType!!,
                mContentId,
                chapterId,
                chapterFileSalesType
            )

            sendWithMessage(call, { data ->
                util.trace("### NOVEL ACTIVITY hideLoading()")
                LoadingIndicator.hide()

                // Loading the EPUB is triggered from the success path only.
                novelEpubDownLoad(data)

                sendEventLog(
                    SingularEventLogEventNameEnum.CONTENT_VIEW.eventName,
                    getContentViewJsonObject(
                        data.data.content.type,
                        data.data.content.id,
                        data.data.chapter.id,
                        data.data.chapter.salesConfig,
                        data.data.content.name
                    )
                )

            }, { _, code, message ->
                LoadingIndicator.hide()
                // This error code shows a dialog with the server message, and both its confirm and
                // dismiss handlers close the viewer.
                if (code == ERROR.ACTIVITY_FINISH.code) {
                    val dlg = CGDialog(this@NovelViewerActivity)
                    dlg.set("",
                        message,
                        getToStringFromRes(R.string.ok),
                        "",
                        {
                            finish()
                        },
                        null,
                        {
                            finish()
                        }).show()
                } else {
                    // Every other error closes the viewer, and a toast is shown only when there is
                    // a message.
                    if (message.isNotEmpty()) showToast(message)
                    finish()
                }
            })
        } else {
            LoadingIndicator.hide()
            val string = getString(R.string.cannot_be_found_error)
            showToast(string)
            finish()
        }
    }

    /**
     * Switches chapter in place; a null salesType keeps the current sales type for the new
     * request.
     */
    fun goToMove(chapterId: Int, salesType: String? = null) {
        if (salesType != null) {
            chapterFileSalesType = salesType
        }
        getViewerData(chapterId)
    }

    /**
     * Chooses among three outcomes: load the chapter, close an empty screen, or offer an unlock.
     */
    fun novelEpubDownLoad(model: DetailModel) {

        mComicViewerViewModel.content.value = model

        // A chapter counts as readable when the server allows it or when the viewer is in trial
        // mode.
        val enableChapterDownload =
            (model.data.chapter.enableReadChapter
                    || chapterFileSalesType == ContentSaleType.trial.code)

        if (enableChapterDownload || chapterFileSalesType == ContentSaleType.trial.code) {
            mComicViewerViewModel.content.value = model
            // Picks the label for the view log: unlocked, then rented, then free.
            val salesType =
                if (model.data.chapter.activity.unlocked) "unlocked"
                else if (model.data.chapter.activity.rented) "rental"
                else "free"

            lcs(
                LCS.CONTENT_TYPE_CHAPTER.contentTypeLcs(model.data.content.type),
                model.data.content.id,
                model.data.chapter.id,
                salesType
            )

            epubLoadData(mComicViewerViewModel)

        } else if (mFragment == null) {
            finish()
        } else {
            // The unlock dialog is created only on Android 7.0 or later; older versions get a
            // toast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unlockDialogView =
                    UnlockDialogView(this, model.data.content, model.data.chapter, callFrom = CallFrom.VIEWER)
                unlockDialogView?.show()
            } else {
                showToast("안드로이드 OS 버전 7.0 이상부터 이용 가능합니다.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isDebugMode()) {
            // FLAG_SECURE keeps the page out of screenshots and non-secure displays, except in
            // debug builds.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Must be created before getViewerData, because createFragment and the copy steps use it.
        viewModel = ViewModelProvider(this).get(BookshelfViewModel::class.java)

        // get arguments
        val extras = intent.extras
        if (extras != null) {
            mContentId = extras.getInt(INTENT_CONTENT_ID)
            mChapterId = extras.getInt(INTENT_CHAPTER_ID)
            mScrollPosition = extras.getFloat(INTENT_SCROLL_POSITION, 0f)
            contentType = extras.getString(INTENT_CONTENT_TYPE)
            // Falls back to "product" when the extra is missing.
            chapterFileSalesType = extras.getString(INTENT_CHAPTER_FILE_SALES_TYPE, "product")
        }
        mComicViewerViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                .get(ContentViewerViewModel::class.java)
        // Without an intent extra the id stays 0, and getViewerData then shows not-found and
        // closes the screen.
        getViewerData(mChapterId)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mFragment != null) {
            mFragment = null
        }
        val viewModelStore = ViewModelStore()
        viewModelStore.clear()

        // Releases the shared banner ad manager together with the viewer.
        BannerAdManager.instance.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Closes a pending unlock dialog before the new chapter replaces it.
        unlockDialogView?.dismiss()

        // get arguments
        val extras = intent!!.extras
        if (extras != null) {
            mContentId = extras.getInt(INTENT_CONTENT_ID)
            mChapterId = extras.getInt(INTENT_CHAPTER_ID)
            mScrollPosition = extras.getFloat(INTENT_SCROLL_POSITION, 0f)
            contentType = extras.getString(INTENT_CONTENT_TYPE)
            chapterFileSalesType = extras.getString(INTENT_CHAPTER_FILE_SALES_TYPE, "product")
        }

        mComicViewerViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ContentViewerViewModel::class.java)
        // Reloads with the new intent's values through the same path as onCreate.
        getViewerData(mChapterId)
    }
}

/*
 * Opens a connection to the EPUB URL to read its content length, then starts file processing with
 * that length. If the connection throws, it shows a not-found toast and closes the activity.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import java.io.File
import java.net.URL
import jp.drasavia.R
import kotlinx.coroutines.CoroutineScope

internal suspend fun MagazineViewerMainFragment.epubLoadDataAction(scope:CoroutineScope, epubUrl:String, comicViewerViewModel: ContentViewerViewModel, epubFile:File){
    //contentLength返還処理
    val result = runCatching {
        val url = URL(epubUrl)
        val connection = url.openConnection()
        connection?.connect()
        connection?.contentLength
    }
    // Only a thrown exception takes the error branch. A length of -1, reported when the size is
    // unknown, still goes on to processing.
    if(result.exceptionOrNull()==null)
        // Passes the decryptor, the view model's loaded content data and the probed length, along
        // with the URL and target file.
        epubFileProcessing(epubUrl, epubDecrypt!!, comicViewerViewModel.content.value?.data!!, result.getOrNull()!!, epubFile)
    else{
        try {
            scope.showToast(getToStringFromRes(R.string.cannot_be_found_error))
            activity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

package io.drasavia.ui.player.download

import addownload.AdDownloadRequest
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.trace
import io.drasavia.model.AdvertisementItem
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.database.entity.AdFileSavedData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads the movie and end card of [advertisement] (its server entry is [item]) through
 * [startDownloadingFile] and keeps the row's download flags up to date: downLoading while the
 * work runs, downLoadComplete with the download time on success, downFailed on failure (the
 * partial file is removed so a later pass fetches it again).
 */
fun downLoadAdvertisementFile(item: AdvertisementItem, advertisement: AdFileSavedData) {
    // fileType is the uppercased extension: "clip.mp4" gives "MP4", and a name without a dot gives
    // the whole name, "clip" becoming "CLIP".
    val request = AdDownloadRequest(
        id = advertisement.id,
        site = advertisement.placement,
        fileName = advertisement.fileName,
        fileUrl = item.movie.url,
        fileType = advertisement.fileName.substringAfterLast('.').uppercase(Locale.ROOT),
        endCardFileType = advertisement.endCardName,
        endCardFileName = item.endCard?.url ?: ""
    )
    startDownloadingFile(
        request,
        success = { uri ->
            trace("downLoadAdvertisementFile success ${advertisement.id} $uri")
            updateAdvertisementRow(advertisement) {
                it.downLoading = false
                it.downFailed = false
                it.downLoadComplete = true
                it.fileDownLoadTime = System.currentTimeMillis()
            }
        },
        failed = { message ->
            trace("downLoadAdvertisementFile failed ${advertisement.id} $message")
            updateAdvertisementRow(advertisement) {
                it.downLoading = false
                it.downLoadComplete = false
                it.downFailed = true
            }
            DrasaviaApplication.instance?.createAdvertisementFilePath(
                advertisement.placement, advertisement.id, advertisement.fileName
            )?.delete()
        },
        running = {
            if (!advertisement.downLoading) {
                // running can fire many times; the row is written only once, because the change
                // sets the flag on this same object before the write.
                updateAdvertisementRow(advertisement) { it.downLoading = true }
            }
        }
    )
}

/** Applies [change] to the row and stores it, off the main thread. */
private fun updateAdvertisementRow(advertisement: AdFileSavedData, change: (AdFileSavedData) -> Unit) {
    // The change is applied at once to the caller's object; only the database write is deferred.
    // Each call launches its own write of the whole row.
    change(advertisement)
    CoroutineScope(Dispatchers.IO).launch {
        try {
            DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(advertisement)
        } catch (e: Exception) {
            // A failed write is only printed, and the in-memory flags stay changed.
            e.printStackTrace()
        }
    }
}

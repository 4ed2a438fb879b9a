/*
 * Picks a cached advertisement video for a site and keeps the local ad files refreshed in the
 * background. startAdDownloadOrPlayForComposeView filters the database rows for the site and
 * language, matches them against the advertisement JSON saved on disk, and either passes a
 * downloaded file to the caller or falls back to startOnlyAdDownload. That function refetches the
 * list from the API when isRequestAdvertisement allows it, stores it as JSON and database rows,
 * then calls downLoadProcess, which starts at most one file download per call.
 * startDownloadingFile runs a single download as WorkManager work. The top-level excludedContentId
 * is shared by both row filters.
 */
package io.drasavia.ui.player.download

import addownload.AdDownloadRequest
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.library.extensions.trace
import io.drasavia.model.AdvertisementModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.player.video.AdSite
import io.drasavia.utils.clearAdvertisementFileAndData
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.getContext
import io.drasavia.utils.getLastPathSegment
import io.drasavia.utils.isRequestAdvertisement
import io.drasavia.utils.readAdvertisementJson
import io.drasavia.utils.writeAdvertisementJson
import io.drasavia.utils.database.entity.AdFileSavedData
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Exactly one listener outcome happens per call: startAdListener fires when a stored file can
 * play, otherwise nothingAdListener fires after a background download is started.
 */
fun startAdDownloadOrPlayForComposeView(
    adState: AdSite,
    contentId: Int = 0,
    nothingAdListener: (() -> Unit)? = null,
    startAdListener: ((AdFileSavedData, String) -> Unit)? = null
) {
    val adSite = adState.site
    // Written before the coroutine starts, so both this filter and the later downLoadProcess
    // filter skip ads tied to this content id.
    excludedContentId = contentId
    CoroutineScope(Dispatchers.Main).launch {
        // The await makes the clean-up finish before the rows are read, so removed files are not
        // offered; the elapsedTime is 7 * 86,400,000 = 604,800,000 ms, seven days, which still
        // fits in an Int.
        async(Dispatchers.IO) {
            this.getContext()?.let { context ->
                context.clearAdvertisementFileAndData(
                    elapsedTime = 7 * 86_400_000
                )
            }
        }.await()
        // Rows are read on the IO dispatcher and handed back to the Main coroutine through await.
        val adFileSavedDataList = async(Dispatchers.IO) {
            DrasaviaApplication.appDataBase.adFileSavedDataDao()
                .selectAdFileList(adSite, AppPreference.languageCode)
        }.await()
        val fileSavedDataList = ArrayList<AdFileSavedData>()
        // A row is kept only when its last play succeeded, its play count is below a nonzero
        // freequencyCap (0 means no cap), it passes compareCurrentMilliseconds against expireAt,
        // and it is not the excluded content; for example a cap of 3 with 3 plays is dropped.
        adFileSavedDataList.iterator().forEach { advertisement ->
                if (advertisement.playSuccess && (advertisement.freequencyCap > advertisement.playCount || advertisement.freequencyCap == 0) &&
                    compareCurrentMilliseconds(
                        advertisement.expireAt, 0
                    ) && (excludedContentId == 0 || advertisement.contentId != excludedContentId)) {
                    fileSavedDataList.add(advertisement)
                }
            }
        // Stays true unless a file is handed to startAdListener; a break on a still-downloading
        // row leaves it true, so a download is started instead.
        var nothingAd = true
        // A row counts only when the same id and placement still appear in this cached JSON model;
        // with no model nothing plays.
        val advertisementModel = readAdvertisementJson()
        if (fileSavedDataList.isNotEmpty() && advertisementModel != null) {
            out@ for (advertisement in fileSavedDataList) {
                if ((advertisement.freequencyCap > advertisement.playCount || advertisement.freequencyCap == 0) && compareCurrentMilliseconds(
                        advertisement.expireAt, 0
                    ) && advertisement.playSuccess) {
                    // A model without an advertisements list skips this row but keeps searching
                    // the others.
                    val advertisements = advertisementModel.data?.advertisements ?: continue@out
                    for (item in advertisements) {
                        if (advertisement.id == item.id && advertisement.placement == item.placement) {
                            val mediaFile = this.getContext()?.let { context ->
                                context.createAdvertisementFilePath(adSite, advertisement.id, advertisement.fileName)
                            }
                            if (mediaFile!!.exists()) {
                                // A file counts as complete when its length equals the stored
                                // fileSize, or when the row is already flagged downLoadComplete.
                                if ((mediaFile != null && advertisement.fileSize == mediaFile.length()) || advertisement.downLoadComplete) {
                                    nothingAd = false
                                    startAdListener?.invoke(advertisement, adSite)
                                    // The lastPlayedTime update runs in its own IO scope, so the
                                    // listener is not kept waiting on the database write.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        advertisement.lastPlayedTime = System.currentTimeMillis()
                                        DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(advertisement)
                                    }
                                    break@out
                                }
                                // A row still marked as downloading ends the search whether or not
                                // its file is stale.
                                if (advertisement.downLoading) {
                                    // When compareCurrentMilliseconds fails for the file's
                                    // last-modified time with a 600,000 ms (ten-minute) argument,
                                    // the flag is cleared and the partial file removed, so a later
                                    // call can download it again.
                                    if (mediaFile != null && !compareCurrentMilliseconds(mediaFile.lastModified(), 60_000 * 10)) {
                                        CoroutineScope(Dispatchers.IO).launch {
                                            try {
                                                advertisement.downLoading = false
                                                DrasaviaApplication.appDataBase.adFileSavedDataDao().updateAdFile(advertisement)
                                                mediaFile.delete()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                    break@out
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after the loop finds no complete file.
            if (nothingAd) {
                startOnlyAdDownload(adState)
                nothingAdListener?.invoke()
            }
        } else {
            startOnlyAdDownload(adState)
            nothingAdListener?.invoke()
        }
    }
}

/**
 * Either refreshes the advertisement list from the API or reuses the cached JSON, then always goes
 * on to downLoadProcess when a model is available.
 */
fun startOnlyAdDownload(
    adState: AdSite,
) {
    val isWifiConnected = DrasaviaApplication.instance?.let {
        isWifiConnected(it)
    }!!
    val adSite = adState.site
    // The request is allowed based on an elapsedTime of 60 * 60 * 1000 = 3,600,000 ms, one hour.
    if (isRequestAdvertisement(elapsedTime = 60 * 60 * 1000)) {
        CoroutineScope(Dispatchers.Main).launch {
            // On success the whole response is written to Advertisement.json first, so
            // readAdvertisementJson returns the new list on later calls.
            Api.service.getAdvertisement().send(onSuccess = {
                val json = Gson().toJson(it)
                writeAdvertisementJson("Advertisement.json", json)
                CoroutineScope(Dispatchers.IO).launch {
                    // The insert loop is awaited before downLoadProcess, so the selection there
                    // reads the rows just written.
                    async(Dispatchers.IO) {
                        it.data.advertisements?.forEachIndexed { index, advertisements ->
                            val adFileSavedDAO =
                                DrasaviaApplication.appDataBase.adFileSavedDataDao()
                            // The row keeps the response index as indexno; endCardName joins the
                            // id and the end card file name, so id 12 with a card.png URL gives
                            // "12_card.png".
                            val adFileSavedData = AdFileSavedData(
                                indexno = index,
                                id = advertisements.id,
                                placement = advertisements.placement,
                                adType = advertisements.type,
                                url = advertisements.movie.url,
                                fileName = advertisements.movie.url.getLastPathSegment() ?: "",
                                width = advertisements.movie.width,
                                height = advertisements.movie.height,
                                label = advertisements.action.label ?: "",
                                urlScheme = advertisements.action.urlScheme ?: "",
                                fileSize = advertisements.movie.fileSize,
                                skipable = advertisements.movie.skipable,
                                muteable = advertisements.movie.muteable,
                                endCardUrl = advertisements.endCard?.url ?: "",
                                endCardName = advertisements.id.toString() + "_" + (advertisements.endCard?.url?.getLastPathSegment() ?: ""),
                                endCardwidth = advertisements.endCard?.width ?: 0,
                                endCardheight = advertisements.endCard?.height ?: 0,
                                contentId = advertisements.content?.id ?: 0,
                                contentType = advertisements.content?.type ?: "",
                                language = AppPreference.languageCode,
                                freequencyCap = advertisements.freequencyCap,
                                expireAt = advertisements.expireAt.time
                            )
                            adFileSavedDAO.insertOrUpdate(adFileSavedData)
                        }
                    }.await()
                    downLoadProcess(adSite, it)
                }
            })
        }
    } else {
        // With no cached JSON nothing is downloaded.
        val advertisementModel = readAdvertisementJson()
        advertisementModel?.let {
            downLoadProcess(adSite, it)
        }
    }
}

// Content id whose advertisements are skipped; 0 means none.
var excludedContentId = 0

/**
 * Starts at most one file download: the first filtered row whose file is missing or whose length
 * differs from fileSize.
 */
fun downLoadProcess(adSite: String, model: AdvertisementModel) {
        CoroutineScope(Dispatchers.Main).launch {
            val adFileSavedDataList = async(Dispatchers.IO) {
                DrasaviaApplication.appDataBase.adFileSavedDataDao()
                    .selectAdFileList(adSite, AppPreference.languageCode)
            }.await()
            val fileSavedDataList = ArrayList<AdFileSavedData>()
            adFileSavedDataList.iterator().forEach { advertisement ->
                    if (advertisement.playSuccess && (advertisement.freequencyCap > advertisement.playCount || advertisement.freequencyCap == 0) &&
                    compareCurrentMilliseconds(
                            advertisement.expireAt, 0
                        ) && (excludedContentId == 0 || advertisement.contentId != excludedContentId)) {
                        fileSavedDataList.add(advertisement)
                    }
                }
            if (fileSavedDataList.isNotEmpty()) {
                out@ for (advertisement in fileSavedDataList) {

                    val validFile = this.getContext()?.let { context ->
                        context.createAdvertisementFilePath(adSite, advertisement.id, advertisement.fileName)
                    }
                    // A file whose size differs, for example from an interrupted download, is
                    // downloaded again.
                    if (!validFile!!.exists() || advertisement.fileSize != validFile.length()) {
                        for (item in model.data.advertisements) {
                            if (advertisement.id == item.id && advertisement.placement == item.placement) {
                                // The matching model item must also be for this site and pass
                                // compareCurrentMilliseconds against its own expiry; otherwise the
                                // search goes on with the next row.
                                val validCheckFreePeriod = compareCurrentMilliseconds(item.expireAt.time, 0)
                                if (item.placement == adSite && validCheckFreePeriod) {
                                    downLoadAdvertisementFile(item, advertisement)
                                    // Breaking after one start keeps downloads to one per call.
                                    break@out
                                }
                            }
                        }
                    }
            }
        }
    }
}

/**
 * success gets the worker's output key_file_uri, or an empty string when it is absent; failed and
 * running may be called while the observer stays attached.
 */
fun startDownloadingFile(
    file: AdDownloadRequest,
    success: (String) -> Unit,
    failed: (String) -> Unit,
    running: () -> Unit
) {
    val workManager = WorkManager.getInstance(DrasaviaApplication.instance?.applicationContext!!)
    val data = Data.Builder()
    data.putInt("key_file_id", file.id)
    data.putString("key_file_site", file.site)
    data.putString("key_file_name", file.fileName)
    data.putString("key_file_url", file.fileUrl)
    data.putString("key_file_type", file.fileType)
    data.putString("key_end_file_name", file.endCardFileType)
    data.putString("key_end_file_url", file.endCardFileName)
    // The end card type is the uppercased extension, so "card.png" gives "PNG"; Locale.ROOT keeps
    // the uppercasing the same in every device locale.
    data.putString("key_end_file_type", file.endCardFileName.substringAfterLast('.').uppercase(Locale.ROOT))
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    val request = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
        .setConstraints(constraints)
        .setInputData(data.build()).build()
    // The work name holds the file id and KEEP is used, so a second request for the same id while
    // one is still pending or running does not replace it.
    workManager.enqueueUniqueWork("oneFileDownloadWork_" + file.id, ExistingWorkPolicy.KEEP, request)
    // The observer is tied to the process lifecycle, so callbacks can still arrive after the
    // calling screen is gone.
    workManager.getWorkInfoByIdLiveData(request.id)
        .observe(ProcessLifecycleOwner.get()) { workInfo ->
            workInfo?.let {
                trace("fileDownloadWorker it.state : ${it.state}")
                when (it.state) {
                    // A succeeded download is reported through success with the output
                    // key_file_uri.
                    WorkInfo.State.SUCCEEDED -> {
                        success(it.outputData.getString("key_file_uri") ?: "")
                    }
                    WorkInfo.State.FAILED -> {
                        failed("Downloading failed!")
                    }
                    WorkInfo.State.RUNNING -> {
                        running()
                    }
                    // Enqueued work, including work still waiting for the network constraint, is
                    // not reported.
                    WorkInfo.State.ENQUEUED -> {}
                    else -> {
                        // BLOCKED and CANCELLED land here and are reported as failures.
                        failed("Something went wrong")
                    }
                }
            }
        }
}

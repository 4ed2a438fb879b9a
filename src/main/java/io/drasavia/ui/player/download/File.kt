/*
 * Stores and updates per-advertisement download records through the app database's ad-file DAO.
 * saveAdFileData turns each advertisement in a model into one AdFileSavedData row, and
 * getDrasaviaAdData runs that on the IO dispatcher. The mark functions then move a stored row
 * between downloading, complete and failed by setting its flags and writing it back. They change
 * the object they are given before saving, so the caller's instance shows the new state.
 */
package io.drasavia.ui.player.download

import io.drasavia.core.DrasaviaApplication.Companion.appDataBase
import io.drasavia.model.AdvertisementModel
import io.drasavia.utils.clearAdvertisementFileAndDataForId
import io.drasavia.utils.getContext
import io.drasavia.utils.getLastPathSegment
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun markDownloadComplete(dbData: AdFileSavedData) {
    dbData.apply {
        // All three flags are set, so a completed row is never also marked as downloading or
        // failed.
        downLoadComplete = true
        downFailed = false
        downLoading = false
    }

    appDataBase.adFileSavedDataDao().updateAdFile(dbData)
}

suspend fun CoroutineScope.markDownloadFailed(dbData: AdFileSavedData, data: AdFileData) {
    dbData.apply {
        // Only downFailed is set, and downLoading and downLoadComplete keep whatever values they
        // had. After the update, the stored file and data for this id and placement are cleared,
        // but only when getContext returns a context.
        downFailed = true
    }

    appDataBase.adFileSavedDataDao().updateAdFile(dbData)

    getContext()?.clearAdvertisementFileAndDataForId(data.id, data.placement)
}

suspend fun markDownloading(dbData: AdFileSavedData) {

    dbData.apply {
        downLoadComplete = false
        downFailed = false
        downLoading = true
    }

    appDataBase.adFileSavedDataDao().updateAdFile(dbData)
}

suspend fun saveAdFileData(model: AdvertisementModel, ignoreErrorFile: Boolean) {
    // A null advertisements list writes nothing, and index is the ad's position in the list.
    // Missing optional parts default to empty strings or 0. endCardUriPath always starts with the
    // id, so an ad with id 7 and no end card gets "7_".
    model.data.advertisements?.forEachIndexed { index, data ->
        appDataBase.adFileSavedDataDao().insertOrUpdate(
            AdFileSavedData(
                index = index,
                id = data.id,
                placement = data.placement,
                type = data.type,
                fileUrl = data.movie.url,
                fileUriPath = getLastPathSegment(data.movie.url) ?: "",
                fileWidth = data.movie.width,
                fileHeight = data.movie.height,
                actionLabel = data.action.label ?: "",
                actionUrlScheme = data.action.urlScheme ?: "",
                movieFileSize = data.movie.fileSize,
                movieSkipable = data.movie.skipable,
                movieMuteable = data.movie.muteable,
                endCardUrl = data.endCard?.url ?: "",
                endCardUriPath = "${data.id}_${data.endCard?.url?.let { getLastPathSegment(it) } ?: ""}",
                endCardWidth = data.endCard?.width ?: 0,
                endCardHeight = data.endCard?.height ?: 0,
                contentItemId = data.content?.id ?: 0,
                contentItemType = data.content?.type ?: "",
                locale = AppPreference.languageCode,
                freequencyCap = data.freequencyCap,
                expireAt = data.expireAt.time
            ), ignoreErrorFile
        )
    }
}

suspend fun CoroutineScope.getDrasaviaAdData(model: AdvertisementModel, ignoreErrorFile: Boolean) {
    // The save runs on Dispatchers.IO, and await suspends the caller until every row is written,
    // rethrowing any failure.
    async(Dispatchers.IO) {
        saveAdFileData(model, ignoreErrorFile)
    }.await()
}

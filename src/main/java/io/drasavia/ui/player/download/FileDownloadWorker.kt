package io.drasavia.ui.player.download

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import io.drasavia.library.extensions.trace
import io.drasavia.utils.createAdvertisementFilePath
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads one ad movie ("key_file_url", saved as "key_file_name") and, when given, its end card
 * ("key_end_file_url", saved as "key_end_file_name") into the ad folder of "key_file_site" and
 * "key_file_id". Each file is written to a "-dl" file first and renamed when complete. The output
 * "key_file_uri" is the movie's file URI.
 */
class FileDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing id reads as 0.
        val id = inputData.getInt("key_file_id", 0)
        // Site, movie name and movie URL are required; the end card is optional.
        val site = inputData.getString("key_file_site") ?: return@withContext Result.failure()
        val fileName = inputData.getString("key_file_name")
        val fileUrl = inputData.getString("key_file_url")
        if (fileName.isNullOrEmpty() || fileUrl.isNullOrEmpty()) {
            return@withContext Result.failure()
        }
        try {
            val movie = applicationContext.createAdvertisementFilePath(site, id, fileName)
                ?: return@withContext Result.failure()
            download(fileUrl, movie)
            val endCardName = inputData.getString("key_end_file_name")
            val endCardUrl = inputData.getString("key_end_file_url")
            if (!endCardName.isNullOrEmpty() && !endCardUrl.isNullOrEmpty()) {
                // A null end card path skips the end card, and the work still succeeds.
                applicationContext.createAdvertisementFilePath(site, id, endCardName)?.let {
                    download(endCardUrl, it)
                }
            }
            Result.success(Data.Builder().putString("key_file_uri", Uri.fromFile(movie).toString()).build())
        } catch (e: Exception) {
            trace("FileDownloadWorker failed $fileUrl : ${e.message}")
            Result.failure()
        }
    }

    private fun download(url: String, target: File) {
        target.parentFile?.mkdirs()
        // For ".../ad.mp4" the body goes to ".../ad.mp4-dl", so the target appears only once the
        // copy has finished.
        val temp = File(target.absolutePath + "-dl")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // 30 seconds each to connect and between reads; this does not limit the total download
            // time.
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000
            // Any status outside 200 to 299 fails the download before anything is written.
            if (connection.responseCode !in 200..299) {
                throw IllegalStateException("HTTP ${connection.responseCode}")
            }
            connection.inputStream.use { input ->
                temp.outputStream().use { output -> input.copyTo(output) }
            }
        } finally {
            connection.disconnect()
        }
        // The old file is removed first, because how renameTo behaves with an existing target
        // depends on the platform.
        if (target.exists()) {
            target.delete()
        }
        if (!temp.renameTo(target)) {
            // The temp file is removed so that a failed rename leaves no "-dl" file behind.
            temp.delete()
            throw IllegalStateException("rename failed: $target")
        }
    }
}

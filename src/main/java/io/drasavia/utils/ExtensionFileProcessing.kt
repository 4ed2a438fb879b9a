/*
 * Manages the app's local storage for advertisements and downloaded detail data: it checks free
 * external space, builds paths under the app's files directory from string resources, and writes,
 * reads and deletes JSON and media files there. The clear functions do their work on a new IO
 * coroutine, so callers return before anything is deleted. The advertisement clears first await
 * the database deletion and only then remove files. Most directory removal goes through the
 * recursive String.deleteDir. Reads and writes catch IO and parse failures, print them, and give
 * null or nothing.
 */
package io.drasavia.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.AdvertisementModel
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun checkLocalFreeSize(mb: Int): Boolean {
    val stat = StatFs(Environment.getDownloadCacheDirectory().absolutePath)
    val blockSize = stat.blockSizeLong
    val megAvailable = stat.freeBlocksLong * blockSize
    val totalSize = stat.freeBlocksLong / (1024 * 1024)
    val bytesAvailable = stat.blockCountLong * blockSize

    // Only the external storage result decides the answer. Free bytes are cut down to whole
    // megabytes, and the test is strict, so with mb = 1000 a reading of 1500 MB gives true and
    // exactly 1000 MB gives false.
    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        @Suppress("DEPRECATION") val freeSpace = Environment.getExternalStorageDirectory().freeSpace
        val megAvailable = freeSpace / (1024 * 1024)
        if (megAvailable > mb) {
            return true
        }
    }
    return false
}

fun Context.clearAdvertisementFileAndData(elapsedTime: Long = 0) {
    CoroutineScope(Dispatchers.IO).launch {
        // A non-zero elapsedTime prunes old content by age, while zero wipes everything.
        if (elapsedTime != 0L) {
            // The database rows are removed and awaited before any file is touched.
            async(Dispatchers.IO) { DrasaviaApplication.appDataBase.adFileSavedDataDao().deleteForDate() }.await()

            try {
                val root = File(getAdvertisementLocalSaveRoot())
                val listFiles: Array<out File>? = root.listFiles()
                listFiles?.forEach {
                    // Each entry directly under the root is deleted when
                    // compareCurrentMilliseconds gives false for its modification time. A missing
                    // root makes listFiles return null, so nothing happens.
                    if (!compareCurrentMilliseconds(it.lastModified(), elapsedTime)) {
                        it.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            async(Dispatchers.IO) {
                DrasaviaApplication.appDataBase.adFileSavedDataDao().deleteAllForPlayCount()
            }.await()

            try {
                // Removes the whole advertisement root recursively, including the root itself.
                getAdvertisementLocalSaveRoot().deleteDir()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

fun Context.clearAdvertisementFileAndDataForId(id: Int?, site: String) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            "${getAdvertisementLocalSaveRoot()}/$site/$id/".deleteDir()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * A null target does nothing. deleteDir also removes a plain file, because listFiles gives null
 * for a file and the final delete then removes it.
 */
fun clearJsonFile(target: File?) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            target?.run {
                target.absolutePath.deleteDir()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun Context.createAdvertisementFilePath(site: String, id: Int?, fileName: String?): File? {
    return try {
        // A null fileName makes the File constructor throw NullPointerException, which is caught
        // here so the function returns null.
        File("${getAdvertisementLocalSaveRoot()}/$site/$id/", fileName)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Context.getAdvertisementLocalSaveRoot() = getContext(this)?.filesDir?.absolutePath + getToStringFromRes(R.string.AdvertisementLocalSaveRoot)

fun Context.getDetailDataLocalSaveRoot() = getContext(this)?.filesDir?.absolutePath + getToStringFromRes(R.string.DownloadEpisodeLocalSaveRoot)

/**
 * Returns true only when this call created the directory. It returns false if the directory
 * already existed or if mkdirs failed.
 */
fun createDirectoryIfNotExists(directoryPath: String): Boolean {
    val storageDir = File(directoryPath)
    return if (!storageDir.exists()) {
        storageDir.mkdirs()
    } else {
        false
    }
}

/**
 * Creates any missing parent directories and then the file itself. An existing file is kept as it
 * is.
 */
fun createFile(filePath: String): File {
    val file = File(filePath)
    file.parentFile.mkdirs()
    if (!file.exists()) {
        file.createNewFile()
    }
    return file
}

fun String?.deleteDir() {
    try {
        if (this != null) {
            val dir = File(this)
            val files = dir.listFiles()
            // Works depth first, because File.delete cannot remove a directory that still has
            // entries.
            files?.forEach { file ->
                if (file.isDirectory) {
                    file.absolutePath.deleteDir() // 하위 디렉토리 재귀적으로 삭제
                } else {
                    file.delete()
                }
            }
            dir.delete() // 하위 디렉토리 및 파일 모두 삭제 후 현재 디렉토리 삭제
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun File?.deleteFile() {
    try {
        if (this != null) {
            // The Boolean result of delete is ignored, so a non-empty directory stays in place
            // without any report.
            this.delete()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun String?.deleteFile() {
    try {
        if (this != null) {
            val file = File(this)
            file.delete()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun isRequestAdvertisement(elapsedTime: Long = 0): Boolean =
    try {
        // Applies to Advertisement.json. If that file is missing, lastModified is 0, and that
        // value is compared. Any exception gives false.
        !compareCurrentMilliseconds(
            File(DrasaviaApplication.instance?.getAdvertisementLocalSaveRoot(), "Advertisement.json")
                .lastModified(), elapsedTime
        )
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

fun writeAdvertisementJson(fileName: String, data: String) {
    try {
        val file = File(DrasaviaApplication.instance?.getAdvertisementLocalSaveRoot(), fileName)
        // The old file is deleted first, and createFile then makes sure the parent directories
        // exist before FileWriter opens the file.
        file.delete()
        createFile(file.absolutePath)
        FileWriter(file).use { writer ->
            writer.write(data)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun readAdvertisementJson(): AdvertisementModel? {
    return try {
        val file = File(DrasaviaApplication.instance?.getAdvertisementLocalSaveRoot(), "Advertisement.json")
        // A missing file throws FileNotFoundException, an IOException, so the result is null.
        // Malformed JSON is caught as JsonParseException.
        BufferedReader(FileReader(file)).use { reader ->
            val jsonString = reader.readText()
            return jsonString?.run {
                val gson = Gson()
                gson.fromJson(this, AdvertisementModel::class.java)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } catch (e: JsonParseException) {
        e.printStackTrace()
        null
    }
}

/**
 * The function is inline and reified so that T::class.java can be passed to Gson at run time.
 */
inline fun <reified T> readDownLoadJson(target: File): T? {
    try {
        BufferedReader(FileReader(target)).use { reader ->
            val jsonString = reader.readText()
            return jsonString?.run {
                val gson = Gson()
                gson.fromJson(this, T::class.java)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    } catch (e: JsonParseException) {
        e.printStackTrace()
        return null
    }
}

fun writeDownLoadJson(fileName: String, data: String) {
    try {
        // Same delete, recreate and write sequence as writeAdvertisementJson, but under the detail
        // data root.
        val file = File(DrasaviaApplication.instance?.getDetailDataLocalSaveRoot(), fileName)
        file.delete()
        createFile(file.absolutePath)
        FileWriter(file).use { writer ->
            writer.write(data)
            trace("### writeDownLoadJson Completed")
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/** The last path segment of a URL, without its query: the file name it downloads to. */
fun getFileName(url: String): String = url.getLastPathSegment() ?: ""

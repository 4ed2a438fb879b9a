/*
 * Provides static file helpers used around downloads, covering sharing, free-space checks,
 * deletion, usage logging and file creation. The delete helpers skip null input and print
 * exceptions instead of throwing them.
 */
package io.drasavia.epub.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import androidx.core.content.FileProvider
import io.drasavia.library.extensions.trace
import java.io.File
import java.text.DecimalFormat

object FileUtil {
    @JvmStatic
    fun SendFile(context: Context, pathFile: String) {
        // The chooser receives a single content Uri of the app's FileProvider inside a
        // multiple-send list, readable by the app that takes it.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "text/plain"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val filesList = ArrayList<Uri>()
        val fileLog = File(pathFile)
        val uri = FileProvider.getUriForFile(context, "jp.drasavia.provider", fileLog)
        filesList.add(uri)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesList)
        context.startActivity(Intent.createChooser(intent, "Send file..."))
    }

    @JvmStatic
    fun checkLocalFreeSize(mb: Int): Boolean {
        // True only when external storage is mounted and free space, floored to whole MiB, is
        // strictly greater than mb. For example, 100.9 MiB free with mb=100 gives 100 > 100, which
        // is false.
        return Environment.MEDIA_MOUNTED == Environment
            .getExternalStorageState() && Environment
            .getExternalStorageDirectory().freeSpace / 1024 / 1024 > mb
    }

    @JvmStatic
    fun deleteDir(path: String?) {
        if (path != null) {
            try {
                val dir = File(path)
                // listFiles() returns null when the path is not a readable directory, and the
                // exception that causes is caught below, so nothing is deleted.
                for (file in dir.listFiles()) {
                    if (file.isDirectory) {
                        deleteDir(file.absolutePath)
                    } else {
                        file.delete()
                    }
                }
                // The directory is deleted last because File.delete fails on a directory that
                // still has contents.
                dir.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun deleteFile(path: String?) {
        if (path != null) {
            try {
                File(path).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun deleteFile(file: File?) {
        if (file != null) {
            try {
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getInternalUsageRate() {
        val dataDirPath = Environment.getDataDirectory().absolutePath
        val dcim = StatFs(dataDirPath)
        val blockSize = dcim.blockSizeLong
        val totalBlockCount = dcim.blockCountLong
        val availableBlockCount = dcim.availableBlocksLong
        val totalSize = totalBlockCount * blockSize
        val availableSize = availableBlockCount * blockSize
        val df = DecimalFormat("#,###")
        trace("### DISK totalSize : ${totalSize / 1024 / 1024}")
        trace("### DISK availableSize : ${availableSize / 1024 / 1024}")
        // Used share is (total - available) * 100 / total, so 64 GB total with 16 GB available
        // logs 75%.
        trace("### DISK SIZE % : ${df.format((totalSize - availableSize) * 100.0 / totalSize)}%")
    }

    fun createFile(filePath: String): File {
        val file = File(filePath)
        // The parent folders are created first so that createNewFile does not fail on a missing
        // folder. An existing file is returned unchanged.
        file.parentFile.mkdirs()
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }
}

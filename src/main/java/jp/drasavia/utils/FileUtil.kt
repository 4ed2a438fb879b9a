/*
 * File helpers that delete a file or a directory tree, check free external storage against a
 * megabyte limit, share a file through a chooser with a FileProvider uri, and create a file with
 * its parent directories. The delete helpers print errors instead of throwing them.
 */
package jp.drasavia.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider

import java.io.File
import java.util.ArrayList

import kotlin.jvm.JvmStatic

object FileUtil {

    @JvmStatic
    fun deleteFile(path: String?) {
        if (path == null) {
            return
        }
        try {
            val file = File(path)
            // The Boolean result of delete() is ignored, so a missing file gives no error.
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun deleteDir(path: String?) {
        if (path == null) return
        try {
            val parent = File(path)
            // listFiles returns null when the path is not a readable directory; the !! then
            // throws, the catch prints it, and the parent is not deleted.
            val lists = parent.listFiles()
            for (f in lists!!) {
                if (f.isDirectory) {
                    // The recursive call empties the subdirectory and then deletes it, since
                    // File.delete only removes empty directories; continue skips a second delete.
                    deleteDir(f.absolutePath)
                    continue
                }
                f.delete()
            }
            parent.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun checkLocalFreeSize(mb: Int): Boolean {
        var result = false
        val state = Environment.getExternalStorageState()

        if (Environment.MEDIA_MOUNTED == state) {
            val path = Environment.getExternalStorageDirectory()
            // Integer division turns bytes into MiB, so 5,500,000 bytes gives 5. The strict >
            // means exactly mb free returns false.
            val freeSize = path.freeSpace / 1048576
            if (freeSize > mb) {
                result = true
            }
        }
        return result
    }

    @JvmStatic
    fun SendFile(context: Context, pathFile: String) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.setType("text/plain")
        // Lets the receiving app read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val files = ArrayList<Uri>()

        // ACTION_SEND_MULTIPLE expects an ArrayList of URIs in EXTRA_STREAM, so the single file
        // goes in a list, as a content Uri of the app's FileProvider.
        files.add(FileProvider.getUriForFile(context, "jp.drasavia.provider", File(pathFile)))

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        context.startActivity(Intent.createChooser(intent, "Send file..."))
    }

    fun createFile(filePath: String): File {
        val file = File(filePath)

        // Makes missing parent directories first so that createNewFile can create the file; the
        // mkdirs result is ignored.
        file.getParentFile().mkdirs()

        if (!file.exists()) {
            // An existing file is returned unchanged, not truncated.
            file.createNewFile()
        }
        return file
    }
}

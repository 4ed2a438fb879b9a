/*
 * Shared stateless helpers for the EPUB reader. They build and clear per-content storage folders
 * under the app's files directory, take the folder part of a path, and copy a stream into a
 * temporary EPUB directory. They also read a stream into a string and sort a single tap into
 * screen-edge zones. Most errors are printed and swallowed, so callers receive defaults such as an
 * empty string or STATE_SINGLE_TAP_NONE.
 */
package jp.drasavia.epub

import android.content.Context
import android.view.MotionEvent

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.data.ContentListVO
import jp.drasavia.security.MD5
import jp.drasavia.utils.FileUtil

import org.apache.commons.io.FilenameUtils

object EpubUtil {
    /**
     * Fraction of the width or height, 0.25, that forms each edge band in getDirection.
     */
    const val STATE_SINGLE_TAP_AREA = 1 / 4f
    const val STATE_SINGLE_TAP_NONE = 0
    const val STATE_SINGLE_TAP_TOP = 10
    const val STATE_SINGLE_TAP_BOTTOM = 11
    const val STATE_SINGLE_TAP_LEFT = 12
    const val STATE_SINGLE_TAP_RIGHT = 13

    /**
     * InputStram > String
     */
    @JvmStatic
    fun getInputStreamToString(ins: InputStream): String {
        // forEachLine drops line terminators, so lines are joined with no separator: "a\nb"
        // becomes "ab". On an IOException the empty string is returned, because str is set only
        // after reading completes.
        var str = ""
        val reader = BufferedReader(InputStreamReader(ins))
        try {
            val buf = StringBuffer()
            reader.forEachLine { buf.append(it) }
            reader.close()
            str = buf.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Epubファイルパス取得
     */
    @JvmStatic
    fun getEpubFilePath(context: Context, epubUrl: String, vo: ContentListVO): String {
        val targetPath = context.filesDir.absolutePath + "/data"
        // imgEncrypted is checked before mIsPreview, so an encrypted preview uses the hash form.
        // Example: titleNo 12, articleNo 3 and epubVersion 5, with neither flag set, give
        // <filesDir>/data/12_3_5.
        var folderName: String = if (vo.imgEncrypted) {
            vo.titleNo.toString() + "_" + vo.articleNo + "_" + MD5.getHash(epubUrl)
        } else if (vo.mIsPreview) {
            vo.titleNo.toString() + "_" + vo.articleNo + "_" + vo.sampleEpubVersion + "_" + "sample"
        } else {
            vo.titleNo.toString() + "_" + vo.articleNo + "_" + vo.epubVersion
        }
        folderName = "$targetPath/$folderName"
        return folderName
    }

    /**
     * Epub格納データ削除
     */
    @JvmStatic
    fun deleteEpubFileAll(context: Context) {
        try {
            val targetPath = context.filesDir.absolutePath + "/data"
            // Removes the same data root that getEpubFilePath builds under, so every stored
            // content folder goes with it.
            FileUtil.deleteDir(targetPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * フォルダパス取得
     */
    @JvmStatic
    fun getPathFolder(path: String): String {
        var folder = ""
        // Trailing empty pieces are dropped and the last remaining piece is discarded. So
        // OEBPS/content.opf gives OEBPS/, a/b/ gives a/, and a bare file name gives the empty
        // string.
        val ary =
            path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

        for (i in 0 until ary.size - 1) {
            folder += ary[i] + "/"
        }

        return folder
    }

    /**
     * Epub一時保存ディレクトリパス取得
     */
    fun getTempEpubFilePath(): String {
        return BaseDrasaviaApplication.getPathLogFile() + "Epub/"
    }

    /**
     * 一時保存
     */
    @Throws(IOException::class)
    fun saveFile(input: InputStream, path: String) {
        try {
            // Only the name part of path picks the target file, which is placed in
            // getTempEpubFilePath; the folder part goes only to mkdirs.
            val filename = FilenameUtils.getName(path)
            val folder = FilenameUtils.getPath(path)
            val file: File

            val pathFolder = File(folder)
            var fos: FileOutputStream? = null
            pathFolder.mkdirs()

            file = File(getTempEpubFilePath(), filename)
            // createNewFile returns false for an existing file, and the stream opened below then
            // overwrites it.
            file.createNewFile()
            fos = FileOutputStream(file)

            try {
                val ba = ByteArray(4096)
                var n: Int
                while (true) {
                    // Copies in 4096-byte chunks until read signals the end of the stream with -1.
                    n = input.read(ba)
                    if (n == -1) break
                    fos.write(ba, 0, n)
                }
                fos.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fos?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Copy errors are printed, so only a failing close of input can reach the caller as
            // the declared IOException.
            input.close()
        }
    }

    /**
     * get state of singleTap
     */
    @JvmStatic
    fun getDirection(e: MotionEvent, width: Float, height: Float): Int {
        // Returns a single zone constant. Example with width 1000 and height 2000: x 100, y 1000
        // gives LEFT; x 100, y 100 is a corner and gives NONE; x 500, y 1900 gives BOTTOM. A point
        // exactly on a band edge, such as x 250, counts as the middle.
        var result = STATE_SINGLE_TAP_NONE
        var fDir = STATE_SINGLE_TAP_NONE
        var fDirVert = STATE_SINGLE_TAP_NONE
        try {
            val x = e.x
            // left && right
            fDir = when {
                x < width * STATE_SINGLE_TAP_AREA -> STATE_SINGLE_TAP_LEFT
                x > width * (1f - STATE_SINGLE_TAP_AREA) -> STATE_SINGLE_TAP_RIGHT
                else -> STATE_SINGLE_TAP_NONE
            }
            // top && bottom
            val y = e.y
            fDirVert = when {
                y < height * STATE_SINGLE_TAP_AREA -> STATE_SINGLE_TAP_TOP
                y > height * (1f - STATE_SINGLE_TAP_AREA) -> STATE_SINGLE_TAP_BOTTOM
                else -> STATE_SINGLE_TAP_NONE
            }

            // if both were detected, both results will be 0 to avoid action.
            if (fDirVert != STATE_SINGLE_TAP_NONE && fDir != STATE_SINGLE_TAP_NONE) {
                fDir = STATE_SINGLE_TAP_NONE
                fDirVert = STATE_SINGLE_TAP_NONE
            }
            // choise non-zero state.
            result = when {
                // After the corner reset at most one of the two values is non-zero, so this order
                // only decides which one is returned.
                fDirVert != STATE_SINGLE_TAP_NONE -> fDirVert
                fDir != STATE_SINGLE_TAP_NONE -> fDir
                else -> STATE_SINGLE_TAP_NONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }
}

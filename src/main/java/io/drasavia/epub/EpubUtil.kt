/*
 * Static helpers for the EPUB reader. They build cache paths under cacheDir/data/file keyed by
 * content and chapter id, and clear that cache either fully or entry by entry. They also map a tap
 * position to an edge direction, read a stream into a string and cut a path back to its folder.
 * The path builders and the two delete helpers share the same base folder, so a change to one must
 * be made in the others.
 */
package io.drasavia.epub

import android.content.Context
import android.view.MotionEvent
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.model.item.DetailItem
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.deleteDir
import io.drasavia.utils.getFileName
import io.drasavia.utils.security.MD5
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object EpubUtil {
    /**
     * Fraction of the width or height that forms each edge band in getDirection.
     */
    const val STATE_SINGLE_TAP_AREA = 0.25f
    const val STATE_SINGLE_TAP_NONE = 0
    const val STATE_SINGLE_TAP_TOP = 10
    const val STATE_SINGLE_TAP_BOTTOM = 11
    const val STATE_SINGLE_TAP_LEFT = 12
    const val STATE_SINGLE_TAP_RIGHT = 13

    @JvmStatic
    fun deleteEpubFileAll(context: Context) {
        try {
            (context.cacheDir.absolutePath + "/data/file").let {
                val file = File(it)
                file.deleteRecursively()
                it.deleteDir()
            }
        } catch (e: Exception) {
            // Any failure is only printed, and the caller gets no signal that the cache was not
            // removed.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun deleteTimeOutEpubFile(context: Context) {
        try {
            (context.cacheDir.absolutePath + "/data/file").let {
                val file = File(it)
                // Only direct children of the base folder are checked, each by its own
                // lastModified; File.delete fails on a directory that is not empty.
                file.listFiles()?.forEach {
                    val expired = it.lastModified().compareCurrentMilliseconds(864000000)
                    if (!expired) {
                        it.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getBaseEpubFilePath(
        context: Context,
        epubUrl: String,
        contentId: Int,
        chapterId: Int
    ): String {
        // epubUrl is not used; contentId 5 and chapterId 7 give <cacheDir>/data/file/5/7.
        val baseStorePath = File(context.cacheDir, "data/file").absolutePath
        return "$baseStorePath/$contentId/$chapterId"
    }

    @JvmStatic
    fun getDirection(e: MotionEvent, width: Float, height: Float): Int {
        try {
            var dirX = 0
            var dirY = 0

            // Touchable Area Horizontal
            e.x.let {
                dirX = when {
                    it < width * STATE_SINGLE_TAP_AREA -> STATE_SINGLE_TAP_LEFT
                    // Example: a width of 1000 gives a left band below 250 and a right band above
                    // 750, and a tap exactly at 250 lands in the middle and yields 0.
                    it > width - width * STATE_SINGLE_TAP_AREA -> STATE_SINGLE_TAP_RIGHT
                    else -> 0
                }
            }

            // Touchable Area Vertical
            e.y.let {
                dirY = when {
                    it < height * STATE_SINGLE_TAP_AREA -> STATE_SINGLE_TAP_TOP
                    it > height - height * STATE_SINGLE_TAP_AREA -> STATE_SINGLE_TAP_BOTTOM
                    else -> 0
                }
            }

            // A corner tap counts as no direction
            if (dirX != 0 && dirY != 0) {
                dirX = STATE_SINGLE_TAP_NONE
                dirY = STATE_SINGLE_TAP_NONE
            }

            // After the corner reset at most one of the two is set, so this returns whichever edge
            // was hit, or 0.
            if (dirY != 0) {
                return dirY
            } else {
                return dirX
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    @JvmStatic
    fun getEpubFileEachPath(
        context: Context,
        epubUrl: String,
        contentId: Int,
        chapterId: Int
    ): String {
        val baseStorePath = File(context.cacheDir, "data/file").absolutePath
        val fileName =
            "${contentId}_${chapterId}_${epubUrl}_${AppPreference.languageCode}"
        return "$baseStorePath/$contentId/$chapterId/$fileName"
    }

    @JvmStatic
    fun getEpubFilePath(context: Context, epubUrl: String, data: DetailItem): String {
        val baseStorePath = File(context.cacheDir, "data/file").absolutePath
        // The !! throws NullPointerException when the chapter has no epub or its trial flag is
        // null. A trial file gets a _sample suffix, so trial and full copies of the same URL are
        // cached under different names.
        val fileName =
            if (data.chapter.epub?.trial!!) {
                "${data.content.id}_${data.chapter.id}_${MD5.getHash(getFileName(epubUrl))}_${AppPreference.languageCode}_sample"
            } else {
                "${data.content.id}_${data.chapter.id}_${MD5.getHash(getFileName(epubUrl))}_${AppPreference.languageCode}"
            }
        return "$baseStorePath/${data.content.id}/${data.chapter.id}/$fileName"
    }

    @JvmStatic
    fun getInputStreamToString(ins: InputStream): String {
        var temp: String = ""
        val bufferedReader = BufferedReader(InputStreamReader(ins))
        try {
            val sb = StringBuffer()
            // forEachLine drops line terminators, so lines are joined without separators: "a\nb"
            // yields "ab".
            bufferedReader.forEachLine {
                sb.append(it)
            }
            bufferedReader.close()
            temp = sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return temp
    }

    @JvmStatic
    fun getPathFolder(path: String): String {
        var result = ""
        // Trailing empty segments are dropped before the last segment is cut off
        val array: Array<String> = path.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Joins every segment but the last, each followed by a slash: "a/b/c.xhtml" gives "a/b/",
        // "/a/b" gives "/a/", and a single segment or an empty path gives an empty string.
        for (index in 0 until array.size - 1) {
            result += "${array[index]}/"
        }
        return result
    }
}

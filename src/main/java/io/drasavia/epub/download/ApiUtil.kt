/*
 * Starts file downloads through ApiDL.Builder: each function chooses a destination path, attaches
 * the listener, builds and calls startSingle(), then returns the ApiDL. The two epubDownload
 * overloads differ only in where the path comes from.
 */
package io.drasavia.epub.download

import android.content.Context
import io.drasavia.epub.EpubUtil
import io.drasavia.model.item.DetailItem

object ApiUtil {
    /**
     * The destination comes from EpubUtil.getEpubFileEachPath using url, contentId and chapterId,
     * while dlUrl is the address given to the builder.
     */
    fun epubXmlDownload(
        context: Context,
        dlUrl: String,
        url: String,
        listener: DownloadListener,
        contentId: Int,
        chapterId: Int
    ): ApiDL = ApiDL.Builder(
        context,
        dlUrl,
        EpubUtil.getEpubFileEachPath(context, url, contentId, chapterId)
    ).setListener(listener).build().startSingle()

    /**
     * Epub電子書籍作成&ダウンロード
     */
    fun epubDownload(
        context: Context,
        dlUrl: String,
        url: String,
        maxProgress: Int,
        isStreaming: Boolean,
        listener: DownloadListener,
        data: DetailItem
    ): ApiDL {
        val epubFilePath = EpubUtil.getEpubFilePath(context, url, data)
        return ApiDL.Builder(
            context,
            dlUrl,
            epubFilePath
        ).setListener(listener).apply {
            // Only non-streaming downloads get a temp path, for example /x/book.epub gets
            // /x/book.epub-dl.
            if (isStreaming.not()) {
                setTempFilePath("$epubFilePath-dl")
            }
        }.setMaxProgress(maxProgress).build().startSingle()
    }

    /**
     * Same steps as above, but the caller passes the destination path directly instead of deriving
     * it from data.
     */
    fun epubDownload(
        context: Context,
        url: String,
        maxProgress: Int,
        isStreaming: Boolean,
        listener: DownloadListener,
        filePath: String,
        data: DetailItem
    ): ApiDL = ApiDL.Builder(
        context,
        url,
        filePath
    ).setListener(listener).apply {
        if (isStreaming.not()) {
            setTempFilePath("$filePath-dl")
        }
    }.setMaxProgress(maxProgress).build().startSingle()
}

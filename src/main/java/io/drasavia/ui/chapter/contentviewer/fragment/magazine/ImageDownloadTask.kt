/*
 * Prefetches images for a list of epub items one by one. For an item with an xmlPath, the
 * fragment's downloadFile first fetches it into a local path built from the content id, the
 * chapter id and an MD5 key of the URL path, and its result becomes the URL. Other items use their
 * first path entry. Each URL then goes to Glide as a download-only request.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.utils.GlideRequests
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class ImageDownloadTask(
    private val fragment: MdPagingViewerMainFragment,
    private val requests: GlideRequests
) {
    suspend operator fun invoke(data: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>>) {
        data.first?.run {
            for (item in this) {
                try {
                    val url = if (item.xmlPath != null) {
                        val context = fragment.requireContext()
                        val fileName =
                            URL(item.xmlPath!![0]).path.getMD5CacheKey()!!
                        val filePath =
                            EpubUtil.getEpubFileEachPath(context, fileName, fragment.contentId, fragment.chapterId)
                        fragment.downloadFile(URL(item.xmlPath!![0]), filePath)
                    } else {
                        item.path[0]
                    }
                    if (url == null) {
                        continue
                    }
                    requests
                        .downloadOnly()
                        .load(
                            GlideUrlWithCacheKey(url, URL(url).path.getMD5CacheKey())
                        )
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .thumbnail(1.0f)
                        .submit()
                    // submit() does not wait for the download to finish, so this delay spaces the
                    // requests one second apart.
                    delay(1000)
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation stops the loop. It is itself an
                    // Exception, so the generic catch below would otherwise swallow it.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

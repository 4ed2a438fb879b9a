/*
 * Loads every image address of an item through Glide as a bitmap, blocking on each one in turn,
 * and appends the results to the list passed in.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.graphics.Bitmap
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.net.URL

internal fun startLoadBitmapNetworkingDeferred(
    imageData: BaseEpubDatas.Item,
    imageList: ArrayList<Bitmap>,
    fragment: M2ViewerPagerFragment
): ArrayList<Bitmap> {
    imageData.path.forEach {
        try {
            val futureTarget = GlideApp.with(fragment.requireContext())
                .asBitmap()
                .load(GlideUrlWithCacheKey(it, URL(it).path.getMD5CacheKey()))
                .submit()
            // Each failure, a bad URL included, is printed and skipped, so entries can be missing
            // from the result.
            imageList.add(futureTarget.get())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return imageList
}

/*
 * Awaits a list of image addresses, loads each one through Glide as a bitmap, and appends those
 * bitmaps to the list passed in, which is then returned.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.graphics.Bitmap
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.net.URL
import kotlinx.coroutines.Deferred

internal suspend fun M2ViewerPagerFragment.processXmlBitmapDeferred(
    networkingDeferred: Deferred<ArrayList<String>>,
    imageList: ArrayList<Bitmap>,
    fragment: M2ViewerPagerFragment
): ArrayList<Bitmap> {
    return networkingDeferred.await().run {
        forEach {
            try {
                val futureTarget = GlideApp.with(fragment.requireContext())
                    .asBitmap()
                    .load(GlideUrlWithCacheKey(it, URL(it).path.getMD5CacheKey()))
                    .submit()
                // The get() call blocks until loading ends; any failure, including a malformed
                // URL, is printed and skipped, so the result can hold fewer bitmaps than
                // addresses.
                imageList.add(futureTarget.get())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return@run imageList
    }
}

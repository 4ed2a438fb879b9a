/*
 * Downloads each XML file of an image item to a local file and appends the saved paths to the list
 * passed in.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.utils.getMD5CacheKey
import java.net.URL

internal fun M2ViewerPagerFragment.processXmlNetworkingDeferred(
    fragment: M2ViewerPagerFragment,
    imageData: BaseEpubDatas.Item,
    imageList: ArrayList<String>
): ArrayList<String> {
    var xmlPathList = imageData.xmlPath
    // With no context or no XML paths, nothing is downloaded and the list comes back unchanged.
    if (fragment.context == null || xmlPathList == null) {
        return imageList
    }
    xmlPathList.forEach {
        // A null result from downloadFile is skipped, while a null key, contentId or chapterId
        // throws here because nothing catches it.
        fragment.downloadFile(
            URL(it),
            EpubUtil.getEpubFileEachPath(
                fragment.requireContext(),
                URL(it).path.getMD5CacheKey()!!,
                fragment.contentId!!,
                fragment.chapterId!!
            )
        )?.let { savePath ->
            imageList.add(savePath)
        }
    }
    return imageList
}

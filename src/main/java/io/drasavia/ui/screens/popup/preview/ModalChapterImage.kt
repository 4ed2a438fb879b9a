/*
 * Draws one page image of a chapter as a lazy-list item, using the list's item index to pick from
 * the chapter's image list.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import io.drasavia.model.item.ChapterItem
import io.drasavia.utils.getMD5CacheKey

internal class ModalChapterImage(
    private val chapterItem: ChapterItem
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Draws nothing when the chapter has no image list.
        val item = chapterItem.images?.get(index) ?: return

        // The image skips the memory cache but is kept on disk under a key derived from its URL,
        // so one URL reuses one disk entry. The slot keeps the image's proportions before loading:
        // 800 by 1200 gives ratio 0.667, so the height is 1.5 times the full width.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.imgUrl)
                .memoryCachePolicy(CachePolicy.DISABLED) //  캐시 비활성화
                .diskCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(item.imgUrl.getMD5CacheKey()) // 캐시 키
                .networkCachePolicy(CachePolicy.ENABLED)
                .build(),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(item.width.toFloat() / item.height.toFloat()),
            contentDescription = null
        )
    }
}

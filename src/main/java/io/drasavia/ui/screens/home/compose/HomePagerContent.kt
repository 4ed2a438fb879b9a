/*
 * Renders one page of the home pager as either a ranking group or a banner image, depending on the
 * type given at construction. The caller invokes the instance with the pager scope and page index,
 * and that index is used directly to pick an entry from the items list. The context passed at
 * construction is used to open a URL scheme or an element when the user taps.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.GroupItem
import io.drasavia.utils.openScheme

/**
 * Pager page content: type 0 shows a ranking group, any other type a banner image.
 */
class HomePagerContent(private val context: Context,
                       private val type: Int,
                       private val items: List<Any>?) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int
    ) {
        when(type) {
            0 -> {
                // Type 0 expects items to be an ImmutableList holding a GroupItem at each page
                // index, and the unchecked casts fail at runtime otherwise.
                val item = (items as ImmutableList<*>)[page] as GroupItem
                // checkNotNull throws IllegalStateException if the group has no title or no
                // elements. Only the first five elements are passed, so a group of 12 shows 5, and
                // a group of 3 shows all 3.
                RankingContent(
                    title = checkNotNull(item.title),
                    items = checkNotNull(item.elements).take(5).toImmutableList(),
                    onClick = {
                        // The "more" button logs the group's keyword, then opens the group's
                        // full ranking.
                        nclick(NClick.HOME_CARD_MORE, keyword = item.nclickKeyword)
                        context.openScheme(item.urlScheme)
                    }
                )
            }
            else -> {
                // If items is null, item becomes null and the image is requested with a null URL
                // instead of throwing.
                val item = items?.get(page) as ElementItem?
                AsyncImage(
                    model = optImgUrl(item?.imageUrl, OptimizeSizes.HOME_TOP_BANNER),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clickable {
                            // The banner opens its element; a null item makes the tap a no-op.
                            item?.onClick(context)
                        },
                    placeholder = painterResource(id = R.drawable.loading_background),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

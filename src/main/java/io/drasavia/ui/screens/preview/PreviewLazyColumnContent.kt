/*
 * Fills a lazy list with a header item, a separator and then one row for each entry of items, in
 * that order, so the list entries start at index 2.
 */
package io.drasavia.ui.screens.preview

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class PreviewLazyColumnContent(
    private val items: List<Any?>,
    private val title: String,
    private val showFirstHint: Boolean,
    private val showSecondHint: Boolean,
    private val text: String,
    private val comicId: Int,
    private val linkUrl: String,
    private val context: Context,
    private val onClick: Function0<Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        // The header gets all of the constructor's display values and the click callback
        // unchanged; scope.item supplies the LazyItemScope that ComicPreviewItem needs.
        scope.item {
            ComicPreviewItem(
                title = title,
                showFirstHint = showFirstHint,
                showSecondHint = showSecondHint,
                text = text,
                comicId = comicId,
                linkUrl = linkUrl,
                context = context,
                onClick = onClick
            )
        }
        scope.item(content = SurfaceContent.separatorItem)
        // Each row receives the whole list as well as its own entry. No key is given, so rows are
        // identified by position.
        scope.items(items) { item ->
            ComicPreviewListItem(item = item, items = items)
        }
    }
}

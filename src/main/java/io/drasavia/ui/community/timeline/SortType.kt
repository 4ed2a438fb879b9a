/*
 * Lists the timeline sort orders, each paired with its label string resource.
 */
package io.drasavia.ui.community.timeline

import androidx.annotation.StringRes
import io.drasavia.R

enum class SortType(@StringRes val label: Int) {
    NEW(R.string.timeline_sort_new),
    LIKES(R.string.timeline_sort_likes),
    COMMENTS(R.string.timeline_sort_comments),
    VIEWS(R.string.timeline_sort_views)
}

/*
 * Each comment sort option pairs a query fragment, such as "order=popular", with a one-letter
 * keyword and a string resource for its label.
 */
package io.drasavia.ui.screens.mylist.comment

import androidx.annotation.StringRes
import io.drasavia.R

enum class CommentSort(
    val type: String,
    val keyword: String,
    @StringRes val sortLabelRes: Int,
) {
    LIKES(
        "order=popular",
        "P",
        R.string.viewer_side_contents_sort_likes,
    ),
    RECENT(
        "order=recent",
        "N",
        R.string.viewer_side_contents_sort_recent,
    ),
}

/*
 * Maps each sort order to the lowercase code sent with analytics events.
 */
package io.drasavia.ui.community.timeline

internal fun SortType.toAnalyticsCode() = when (this) {
    SortType.NEW      -> "new"
    SortType.LIKES    -> "likes"
    SortType.COMMENTS -> "comments"
    SortType.VIEWS    -> "views"
}

/*
 * Sort orders for the comment list, each with a label read from string resources.
 */
package io.drasavia.ui.comment

import io.drasavia.library.extensions.getToStringFromRes
import jp.drasavia.R

enum class CommentSortType(val label: String) {
    recent(getToStringFromRes(R.string.newest)),
    likes(getToStringFromRes(R.string.popular))
}

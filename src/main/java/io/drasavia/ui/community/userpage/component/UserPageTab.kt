/*
 * Lists the user page tabs, each pairing a tab label resource with a resource for the title shown
 * when that tab has no content.
 */
package io.drasavia.ui.community.userpage.component

import androidx.annotation.StringRes
import io.drasavia.R

enum class UserPageTab(
    @StringRes
    val label: Int,
    @StringRes
    val emptyTitle: Int,
) {
    CREATED(R.string.title_tab_user_page_created, R.string.title_empty_user_page_created),
    LIKED(R.string.title_tab_user_page_liked, R.string.title_empty_user_page_liked),
    COMMENTED(R.string.title_tab_user_page_commented, R.string.title_empty_user_page_commented),
}

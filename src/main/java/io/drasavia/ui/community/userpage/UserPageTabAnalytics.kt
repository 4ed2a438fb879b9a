/*
 * Maps each user page tab to the keyword sent in tab-change analytics events.
 */
package io.drasavia.ui.community.userpage

import io.drasavia.ui.community.userpage.component.UserPageTab

internal fun UserPageTab.toAnalyticsKeyword(): String = when (this) {
    UserPageTab.CREATED -> "post"
    UserPageTab.LIKED -> "good"
    UserPageTab.COMMENTED -> "comment"
}

package io.drasavia.ui.screens.inbox

import androidx.annotation.StringRes
import io.drasavia.R

/**
 * The tabs of the inbox screen, in pager order: page 0 gifts, page 1 messages. The lowercased name
 * ("gift", "message") is the tab's name in logs and schemes.
 */
enum class CategoriesInbox(@StringRes val titleRes: Int) {
    /**
     * Declaration order is the pager order, so reordering entries moves the tabs.
     */
    GIFT(R.string.inbox_Gift),
    MESSAGE(R.string.inbox_Message);
}

/*
 * Describes one menu tab with its display, ordering, link, icon and badge data. listUiType is a
 * plain nullable String, so nothing checks it against MenuTabListUiType. The companion builds
 * placeholder tabs filled with empty strings and nulls.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MenuTabItem(
    var code: String,
    var label: String,
    var mature: Boolean,
    var sort: Int,
    // normal, home, ranking, daily, completed, event
    var listUiType: String?,
    var urlScheme: String,
    var apiPath: String,
    var iconFileUrl: String?,
    var badge: BadgeItem?
) {
    companion object {
        /**
         * Returns a new list on each call, so callers can edit it freely; only the label differs
         * between entries.
         */
        fun mockList(): MutableList<MenuTabItem> {
            val list: MutableList<MenuTabItem> = ArrayList(5)
            // 0..4 is inclusive: five entries labelled 0お得 through 4お得, matching capacity five.
            for (i in 0..4) {
                list.add(
                    MenuTabItem(
                        code = "",
                        label = "${i}お得",
                        mature = false,
                        sort = 0,
                        listUiType = null,
                        urlScheme = "",
                        apiPath = "",
                        iconFileUrl = null,
                        badge = null
                    )
                )
            }
            return list
        }
    }
}

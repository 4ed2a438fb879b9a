/*
 * Wraps an optional top banner as a paging entry. Equality follows the banner, so two entries with
 * no banner are equal and both hash to 0.
 */
package io.drasavia.ui.menu.paging

import io.drasavia.model.TopBanner

class TopBannerMenuItem(val topBanner: TopBanner?) : MenuPagingItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopBannerMenuItem) return false

        if (topBanner != other.topBanner) return false

        return true
    }

    override fun hashCode(): Int {
        return topBanner?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ImageView(topBanner=$topBanner)"
    }
}

/*
 * Groups banner, menu, section, popup, social account, reward and count data into one mutable data
 * class where every field may be null.
 */
package io.drasavia.model

import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.MenuItem
import io.drasavia.model.item.SectionItem

data class HomeData(
    var topBanner: TopBanner?,
    var menu: MenuItem?,
    var sections: List<SectionItem>?,
    var popups: List<BannerItem>?,
    var officialSNSAccounts: List<HomeSnsItem>?,
    var rewards: DailyRewardsData?,
    var readLaterItemCount: Int?
) {
    /**
     * Returns menu unchanged, including null.
     */
    fun getMenuItem(): MenuItem? = menu
}

package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.HomeRecommendedCard
import io.drasavia.ui.screens.home.items.HomeBannerKeyvisual
import io.drasavia.ui.screens.home.items.HomeBannerListItem
import io.drasavia.ui.screens.home.items.HomeContentGridSection
import io.drasavia.ui.screens.home.items.HomeContentItem
import io.drasavia.ui.screens.home.items.HomeGenreCard

/**
 * One home section view per elementUiType, matched on the exact constant name; a type without a
 * constant draws nothing. Grouped types keep their elements in section.groups.
 */
enum class ViewGenerator(
    val content: @Composable (SectionItem) -> Unit,
    private val grouped: Boolean = false
) {
    content_basic({ HomeContentItem(it) }),
    content_big({ HomeContentItem(it, true) }),
    genre_basic({ HomeGenreCard(it, Modifier) }),
    /**
     * banner_image and banner_list draw the same, and only banner_list_content_big shows the
     * additional layout.
     */
    banner_image({ HomeBannerListItem(it, showAdditionalLayout = false) }),
    banner_list({ HomeBannerListItem(it, showAdditionalLayout = false) }),
    banner_list_content_big({ HomeBannerListItem(it, showAdditionalLayout = true) }),
    content_grid_2({ HomeContentGridSection(it, 2) }),
    content_grid_3({ HomeContentGridSection(it, 3) }),
    banner_keyvisual({ HomeBannerKeyvisual(it) }),
    recommend_catalog({ HomeRecommendedCard(it) }),
    // drawn by HomeSectionContent itself from the genre state
    category_type_list({}, true);

    /**
     * Only category_type_list is grouped.
     */
    fun isGrouped(): Boolean = grouped

    companion object {
        /**
         * Case-sensitive match on the constant name, so renaming an entry changes which type it
         * matches. A null or unknown type gives null.
         */
        fun fromElementUiType(elementUiType: String?): ViewGenerator? =
            entries.firstOrNull { it.name == elementUiType }
    }
}

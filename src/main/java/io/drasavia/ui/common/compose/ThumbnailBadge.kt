package io.drasavia.ui.common.compose

import androidx.annotation.DrawableRes
import io.drasavia.R

/**
 * Corner badge of a grid thumbnail: MARKETING for promoted titles, the others for the content
 * access type the server sends (lowercased entry name, e.g. "exclusive").
 */
enum class ThumbnailBadge(@DrawableRes private val icon: Int) {
    /**
     * Never returned by getByValue, so it is only ever used by naming it directly.
     */
    MARKETING(R.drawable.ic_thumbnail_badge_marketing),
    EXCLUSIVE(R.drawable.ic_thumbnail_badge_exclusive),
    EARLY_ACCESS(R.drawable.ic_thumbnail_badge_early_access);

    @DrawableRes
    fun iconRes(): Int = icon

    /**
     * Matching is case-sensitive on value: "early_access" gives EARLY_ACCESS, while "EXCLUSIVE"
     * and "marketing" give null.
     */
    companion object {
        /** The badge whose lowercased name equals [value]; null for any other value. */
        fun getByValue(value: String): ThumbnailBadge? =
            entries.firstOrNull { it != MARKETING && it.name.lowercase() == value }
    }
}

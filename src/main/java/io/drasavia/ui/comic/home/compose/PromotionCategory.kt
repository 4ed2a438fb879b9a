/*
 * Defines four promotion kinds, each pairing a color resource for its background with a drawable
 * resource for its icon, and maps a name string back to a kind.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import io.drasavia.R

enum class PromotionCategory(@ColorRes val backgroundColorResId: Int, @DrawableRes val iconResId: Int) {
    CHAPTER_FREE_FOR_NOW(
        backgroundColorResId = R.color.color_2b82e9,
        iconResId = R.drawable.ic_promotion_revival_ticket
    ),
    CHAPTER_UNLOCK_COINBACK(
        backgroundColorResId = R.color.color_106CD9,
        iconResId = R.drawable.ic_promotion_coins
    ),
    CHAPTER_UNLOCK_DISCOUNT(
        backgroundColorResId = R.color.color_106CD9,
        iconResId = R.drawable.ic_promotion_sale
    ),
    GAUGE_TIME_SAVING(
        backgroundColorResId = R.color.color_2b82e9,
        iconResId = R.drawable.ic_promotion_watting_time_cut
    );

    companion object {
        /**
         * Only the entry name is lowercased, so "gauge_time_saving" returns GAUGE_TIME_SAVING,
         * while "GAUGE_TIME_SAVING" or null returns null.
         */
        fun category(name: String?): PromotionCategory? {
            return PromotionCategory.entries.find { it.name.lowercase() == name }
        }
    }
}

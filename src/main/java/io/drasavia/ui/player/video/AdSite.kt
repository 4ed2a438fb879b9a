/*
 * Pairs each ad placement constant with a fixed site string.
 */
package io.drasavia.ui.player.video

enum class AdSite(val site: String) {
    DailyBonus("daily_bonus"),
    /**
     * The site string does not follow the constant's name.
     */
    AdRental("chapter_rental")
}

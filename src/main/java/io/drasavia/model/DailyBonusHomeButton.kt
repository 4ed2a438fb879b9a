/*
 * Wraps the single image URL that DailyBonusData holds as its home button.
 */
package io.drasavia.model

data class DailyBonusHomeButton(
    val imageUrl: String
)

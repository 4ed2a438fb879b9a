/*
 * Defines the two image quality choices. Each one pairs title and description string resources
 * with a one-letter queryValue: h for HIGH and l for LOW.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.annotation.StringRes
import io.drasavia.R

enum class ImageQuality(
    @StringRes val titleResId: Int,
    @StringRes val textResId: Int,
    val queryValue: String
) {
    HIGH(R.string.image_quality_high, R.string.image_quality_high_description, "h"),
    LOW(R.string.image_quality_low, R.string.image_quality_low_description, "l");
}

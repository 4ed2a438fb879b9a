/*
 * Mutable settings for a bubble popup. It starts with the AVAILABLE_FREE type, blank text, default
 * string and icon resources, no color and zero time.
 */
package io.drasavia.ui.component

import android.content.Context
import io.drasavia.R

class BubblePopupConfig(val context: Context) {
    var type: BubblePopup.BubbleType = BubblePopup.BubbleType.AVAILABLE_FREE
    var text: String = ""
    var textResId: Int = R.string.time
    var iconResId: Int = R.drawable.ic_penalty_big
    var colorResId: Int? = null
    var timeMillis: Long = 0
}

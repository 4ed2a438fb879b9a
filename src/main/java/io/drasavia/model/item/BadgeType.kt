/*
 * Maps each badge kind to a text style resource and a box colour resource.
 */
package io.drasavia.model.item

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import io.drasavia.R

enum class BadgeType(@StyleRes val styleResId: Int, @ColorRes val boxColorResId: Int) {
    none(R.style.App_Text_Badge_None, R.color.white_1),
    event(R.style.App_Text_Badge_Event, R.color.blue_3),
    gauge(R.style.App_Text_Badge_Gauge, R.color.purple),
    challenge(R.style.App_Text_Badge_Challenge, R.color.black),
    /**
     * primary reuses the challenge text style and differs only in box colour.
     */
    primary(R.style.App_Text_Badge_Challenge, R.color.primary)
}

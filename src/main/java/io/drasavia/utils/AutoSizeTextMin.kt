package io.drasavia.utils

import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.RequiresApi
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Form of [autoSizeTextTypeForDip] that fixes the smallest size instead of the largest: the text
 * shrinks in steps of autoSizeStepGranularity down to minTextSize (in [unit]). The largest size is
 * maxTextSize, or the view's current text size when maxTextSize is not given.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun TextView.autoSizeTextTypeForDip(
    minTextSize: Int,
    autoSizeStepGranularity: Int,
    unit: Int,
    maxTextSize: Int = 0,
) {
    val pxPerUnit = TypedValue.applyDimension(unit, 1f, resources.displayMetrics)
    // textSize is in pixels. For example, 42 px at 3 px per dip gives 14 in dip. A zero factor
    // falls back to the raw pixel value.
    val currentSize = if (pxPerUnit > 0f) (textSize / pxPerUnit).roundToInt() else textSize.roundToInt()
    // The platform needs the largest size above the smallest one.
    val largest = max(minTextSize + max(1, autoSizeStepGranularity), if (maxTextSize > 0) maxTextSize else currentSize)
    // For example, min 10, step 2 and current 14 give a largest size of 14. If the current size is
    // 9, the largest size becomes 12.
    setAutoSizeTextTypeUniformWithConfiguration(
        minTextSize,
        largest,
        autoSizeStepGranularity,
        unit
    )
}

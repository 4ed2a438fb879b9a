package util

import android.content.res.Resources

/**
 * Unit conversions against the screen density of the running system.
 */
object MathUtil {
    /**
     * Truncates toward zero: 5 px at density 2.0 gives 2 dp, not 3.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}

package io.drasavia.utils.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Screens at least this wide (the smaller side, in dp) use the tablet layout.
 */
private const val TABLET_MIN_WIDTH_DP = 600

/**
 * True on a tablet: the smallest screen width is at least 600dp, whatever the orientation.
 */
@Composable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

/**
 * True on a phone with a short or narrow screen (under 360dp wide or 640dp tall).
 */
@Composable
fun isSmallPhone(): Boolean {
    val configuration = LocalConfiguration.current
    return !isTablet() && (configuration.screenWidthDp < 360 || configuration.screenHeightDp < 640)
}

@Composable
fun islandScape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * The current screen (window) size in dp.
 */
@Composable
fun screenSizeDp(): DpSize {
    val configuration = LocalConfiguration.current
    return DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
}

/**
 * [smallWidthDp] on phones, [largeWidthDp] on tablets.
 */
@Composable
fun spaceConfig(smallWidthDp: Dp, largeWidthDp: Dp): Dp = if (isTablet()) largeWidthDp else smallWidthDp

@Composable
fun spaceIntConfig(small: Int, large: Int): Int = if (isTablet()) large else small

@Composable
fun ratioConfig(small: Float, large: Float): Float = if (isTablet()) large else small

/**
 * The Activity behind a Context, unwrapping ContextWrappers; null when there is none.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@JvmName("findActivityOf")
fun findActivity(context: Context?): Activity? = context?.findActivity()

/*
 * Wraps three different renderings behind one single-argument composable function, and the kind
 * set at construction picks which one runs. content is cast to whatever that kind expects: a
 * TabPosition for an animated tab indicator, a Painter for a local image, or a DailyBonusActivity
 * whose image is loaded from its URL. size means something different in each case: indicator width
 * in dp, end padding in dp, or aspect ratio. Only the indicator branch reads the argument, and it
 * returns a Modifier.
 */
package io.drasavia.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import io.drasavia.model.DailyBonusActivity

internal class IconPainterContent(
    private val size: Float,
    private val kind: Int,
    private val content: Any,
) : @Composable (Any?) -> Any? {

    /**
     * Any kind other than INDICATOR_OFFSET or ANDROID falls through to the Coil image branch.
     */
    companion object {
        const val INDICATOR_OFFSET = 0
        const val ANDROID = 1
        const val COIL = 2
    }

    constructor(content: DailyBonusActivity, size: Float) : this(size, COIL, content)

    /**
     * Uses the ANDROID branch.
     */
    constructor(size: Float, content: Painter) : this(size, ANDROID, content)

    @Composable
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            INDICATOR_OFFSET -> {
                // If content is not a TabPosition, this cast throws.
                val indicator = content as TabPosition
                // Animate the indicator width and keep it centred under the current tab.
                val width by animateDpAsState(
                    size.dp,
                    tween(250, 0, FastOutSlowInEasing)
                )
                // The target offset equals left + (tab width − size) / 2. For a tab at 100dp that
                // is 80dp wide, with size 40, this gives (80 + 100 + 100 − 40) / 2 = 120, so the
                // bar spans 120–160dp. p1 must be a Modifier.
                val offset by animateDpAsState(
                    (indicator.width + indicator.left + indicator.left - size.dp) / 2,
                    tween(250, 0, FastOutSlowInEasing)
                )
                (p1 as Modifier)
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = offset)
                    .width(width)
            }
            ANDROID -> {
                // p1 is ignored here. size becomes right-side padding, so the image fills whatever
                // space is left.
                Image(
                    painter = content as Painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = this.size.dp, bottom = 0.dp)
                        .fillMaxSize()
                )
            }
            else -> {
                val bonusActivity = content as DailyBonusActivity
                val painter = rememberAsyncImagePainter(bonusActivity.imageUrl)
                // Height is fixed at 138dp and size acts as the width-to-height ratio. Height
                // constraints are tried first when fitting that ratio.
                val modifier = Modifier
                    .height(138.dp)
                    .fillMaxWidth()
                    .aspectRatio(size, true)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/*
 * Builds a function object that a Compose composer can call directly. Each constructor fixes a
 * mode and stores its arguments, and invoke chooses a path by that mode. Mode 0 passes the stored
 * lambda, colors and sizes to contentBadgeRecompose together with the composer. Mode 1 builds a
 * circular Box holding an optional gradient Canvas and a centered drawable, then runs that body
 * with the caller's composer and changed flags.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.screens.home.items.GradientCircleDraw

// Mode 0 recomposes the content badge, mode 1 draws the round daily floating button.
class DailyFloatingButtonContent : (Composer, Int) -> Unit {
    private val mode: Int
    private val contentDescription: String
    private val outerSize: Int
    private val innerSize: Int
    private val backgroundColor: Color
    private val secondaryColor: Color
    /**
     * Typed Any? because it holds a () -> Unit in mode 0 and an Int drawable id in mode 1, so each
     * cast in invoke relies on the constructor that set mode and throws ClassCastException if they
     * disagree.
     */
    private val content: Any?

    constructor(
        contentDescription: String,
        backgroundColor: Color,
        secondaryColor: Color,
        content: () -> Unit,
        outerSize: Int,
        innerSize: Int
    ) {
        this.mode = 0
        this.contentDescription = contentDescription
        this.backgroundColor = backgroundColor
        this.secondaryColor = secondaryColor
        this.content = content
        this.outerSize = outerSize
        this.innerSize = innerSize
    }

    /**
     * The overloads differ by the type of content (lambda versus Int) and by argument order, which
     * lets the compiler pick the constructor.
     */
    constructor(
        outerSize: Int,
        backgroundColor: Color,
        secondaryColor: Color,
        @DrawableRes content: Int,
        contentDescription: String,
        innerSize: Int
    ) {
        this.mode = 1
        this.outerSize = outerSize
        this.backgroundColor = backgroundColor
        this.secondaryColor = secondaryColor
        this.content = content
        this.contentDescription = contentDescription
        this.innerSize = innerSize
    }

    /**
     * Only the constructors set mode, so it is 0 or 1, and any value other than 0 takes the image
     * path.
     */
    override fun invoke(composer: Composer, changed: Int) = when(mode) {
        0 -> contentBadgeRecompose(
            contentDescription,
            backgroundColor,
            secondaryColor,
            content as () -> Unit,
            outerSize,
            innerSize,
            composer,
            changed
        )
        else -> {
            // Modifier order matters: background paints the circular disc, and clip then keeps
            // children such as the Canvas inside the circle.
            val body: @Composable () -> Unit = {
                Box(
                    modifier = Modifier
                        .size(outerSize.dp)
                        .background(color = backgroundColor, shape = CircleShape)
                        .clip(CircleShape), contentAlignment = Alignment.Center
                ) {
                    // Equal colors skip the Canvas, so the Box background alone paints the circle;
                    // for example, two identical reds give a flat red disc.
                    val hasGradient = backgroundColor != secondaryColor
                    if (hasGradient) {
                        Canvas(
                            modifier = Modifier.fillMaxSize(),
                            onDraw = remember(backgroundColor, secondaryColor) {
                                GradientCircleDraw(backgroundColor, secondaryColor)
                            }
                        )
                    }
                    // Emitted after the Canvas so it draws on top of the gradient, centered by
                    // contentAlignment and sized to innerSize dp within the outerSize dp circle.
                    Image(
                        painter = painterResource(id = content as Int),
                        contentDescription = contentDescription,
                        modifier = Modifier.size(size = innerSize.dp)
                    )
                }
            }
            // A composable lambda is compiled to a (Composer, Int) function, so it runs with the given composer.
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, changed)
        }
    }
}

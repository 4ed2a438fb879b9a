/*
 * Renders an in-app notification as a rounded card with its message and an item icon overlapping
 * the card's top, then animates it out and reports completion. A one-shot effect shows the card,
 * waits, and raises a flag that scales it up with a tween. The end handler of the scale animation
 * lowers the flag so the card springs back, and when that spring settles it calls
 * callbackListener, which BouncePopupDialog uses to dismiss itself.
 */
package io.drasavia.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.base.InAppNotification
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import kotlinx.coroutines.delay
import app.theme.DrasaviaDimens as ComicoDimens

@Composable
fun BouncePopupExample(inAppNotification: InAppNotification, callbackListener: () -> Unit) {
    // isPopupVisible gates the whole layout; isAnimating picks both the scale target and the
    // animation spec.
    val isPopupVisible = remember { mutableStateOf(false) }
    val isAnimating = remember { mutableStateOf(false) }

    // While the flag is set, a 300ms tween grows the card to 1.1. Once it clears, an under-damped
    // spring (damping 0.3) returns it to 1.0, overshooting before it settles.
    val scaleValue = animateFloatAsState(
        targetValue = when {
            isAnimating.value -> 1.1f // Max zoom-in level
            else -> 1.0f // Default scale
        },
        animationSpec = when {
            isAnimating.value -> tween(300) // Smooth tween animation
            else -> spring(dampingRatio = 0.3f, stiffness = 1300f)
        },
        label = "",
        finishedListener = {
            if (isAnimating.value) {
                // Clearing the flag switches the target back to 1.0 with the spring spec, so every
                // grow is followed by a bouncy return.
                isAnimating.value = false
            } else {
                isAnimating.value = false
                // This branch runs only when the spring back to 1.0 finishes, so callbackListener
                // fires after a full grow-and-return cycle.
                callbackListener()
            }
        },
    )

    // Show popup with initial animation
    LaunchedEffect(true) {
        // The constant key runs this effect once when the composable enters composition. The card
        // appears at once, and the scale-up starts 2900ms later.
        isPopupVisible.value = true
        delay(2900)
        // Hide popup
        isAnimating.value = true
        // After a further second the flag is raised again and the card is removed from
        // composition; the scale state above stays declared outside the if.
        delay(1000)
        isAnimating.value = true
        isPopupVisible.value = false
    }

    if (isPopupVisible.value) {
        Box(
            modifier = Modifier
                .width(250.dp)
                .height(136.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Scaling is applied to this container, so the card and the icon grow and bounce
            // together.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .scale(scaleValue.value) // Apply the scaling animation
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center

            ) {
                Box(modifier = Modifier
                    .wrapContentWidth()
                    .defaultMinSize(
                        minWidth = 184.dp,
                    )
                    .height(136.dp)
                    .background(
                        color = colorResource(id = R.color.incentive_border),
                        shape = RoundedCornerShape(8.dp)
                    ), contentAlignment = Alignment.BottomCenter) {

                    // The 72dp top padding keeps the text below the icon, which is drawn shifted
                    // up over the card's upper part.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                            .padding(start = 12.dp, top = 72.dp, end = 12.dp, bottom = 16.dp)
                        ,
                        contentAlignment = Alignment.Center

                    ) {
                        // inAppNotification.message must be non-null; the !! throws otherwise. The
                        // text is capped at two lines.
                        commonTextView(
                            inAppNotification.message!!,
                            color = colorResource(R.color.default_on_background),
                            fontSize = ComicoDimens.Companion.fromDensity(LocalDensity.current).fontSize,
                            maxLines = 2
                        )
                    }
                }

                // Only "coin" and "ticket" get their own icons; any other value, including null,
                // falls back to the default icon.
                val imageResId = when (inAppNotification.item) {
                    "coin" -> R.drawable.ic_bounce_coin
                    "ticket" -> R.drawable.ic_bounce_ticket
                    else -> R.drawable.ic_bounce_comicoid
                }
                // The icon is a sibling of the card inside a Center-aligned box, so it starts
                // centred and is moved 63dp up to overlap the card's top edge.
                Image(
                    painter = painterResource(id = imageResId),
                    contentDescription = "",
                    modifier = Modifier.absoluteOffset(y = (-63).dp)
                )

            }


        }
    }
}

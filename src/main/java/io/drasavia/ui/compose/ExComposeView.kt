/*
 * Shared Compose pieces: a centered text line with a leading inline icon, several full-width flat
 * buttons, and two Lottie players. Each button variant uses the same modifier chain (full width,
 * fixed height, horizontal inset, zero content padding, 8dp corners, zero elevation). The variants
 * differ only in whether they take a Brush or two edge colors, and whether the caller supplies a
 * Modifier. Each hands its label to GradientButtonContent or GradientButtonLabel.
 * LottieMoveTwiceView plays one raw animation as two chained segments and then calls back, while
 * LottieView loops a loading animation for as long as isPlaying is true.
 */
package io.drasavia.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes

/**
 * The "iconId" key appended into the annotated string must equal the key in inlineContent,
 * otherwise the reserved slot renders with nothing in it.
 */
@Composable
fun DrawableWrapper(
    textContent: String,
    textStyle: TextStyle,
    color: Color,
    iconPainter: Painter,
    colorFilter: ColorFilter?,
) {
    val animatedText = buildAnnotatedString {
        appendInlineContent("iconId")
        Spacer(modifier = Modifier.width(4.dp))
        append(textContent)
    }
    // The placeholder is sized in sp, so the 24x24 icon slot scales with the user's font size and
    // sits vertically centered on the text line.
    val inlineContent = mapOf(
        "iconId" to InlineTextContent(
            Placeholder(
                24.sp,
                24.sp,
                PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // A null contentDescription marks the icon as decorative for accessibility, and a null
            // colorFilter draws the painter in its own colors.
            Image(painter = iconPainter, colorFilter = colorFilter, contentDescription = null)
        }
    )
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = animatedText,
        textAlign = TextAlign.Center,
        color = color,
        inlineContent = inlineContent,
        style = textStyle
    )
}

/**
 * This is the Brush variant; by default the brush runs horizontally from the left gradient color
 * resource to the right one.
 */
@Composable
fun GradientButton(
    text: String,
    color: Color = Color(R.color.white.toColorFromRes),
    brush: Brush = Brush.horizontalGradient(
        listOf(colorResource(R.color.main_gradient_left), colorResource(R.color.main_gradient_right))
    ),
    paddingStart: Int = 20,
    height: Int = 48,
    onClick: () -> Unit
) {
    // Padding comes after the size in this chain, so the inset applies on both sides inside the
    // full width despite the parameter name; a 360dp-wide parent with paddingStart 20 gives a
    // 320dp button. Zero contentPadding lets the label fill the whole button surface.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(height.dp)
            .padding(horizontal = paddingStart.dp, vertical = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        content = {
            GradientButtonContent(gradient = brush, text = text, color = color)
        }
    )
}

/**
 * This variant takes the two gradient edge colors separately and starts its chain from the
 * caller's modifier, so those modifiers apply outside the fixed width, height and inset.
 */
@Composable
fun GradientButton(
    text: String,
    modifier: Modifier,
    color: Color = colorResource(R.color.white),
    colorBrushLeft: Color = colorResource(R.color.main_gradient_left),
    colorBrushRight: Color = colorResource(R.color.main_gradient_right),
    paddingStart: Int = 20,
    height: Int = 48,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(height.dp)
            .padding(horizontal = paddingStart.dp, vertical = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        content = {
            GradientButtonLabel(
                text = text,
                colorBrushLeft = colorBrushLeft,
                colorBrushRight = colorBrushRight,
                color = color
            )
        }
    )
}

/**
 * It has the same layout and label as the Modifier-taking variant, but always starts from an empty
 * Modifier.
 */
@Composable
fun GradientButtonForLoading(
    text: String,
    color: Color = colorResource(R.color.white),
    colorBrushLeft: Color = colorResource(R.color.main_gradient_left),
    colorBrushRight: Color = colorResource(R.color.main_gradient_right),
    paddingStart: Int = 20,
    height: Int = 48,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(height.dp)
            .padding(horizontal = paddingStart.dp, vertical = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        content = {
            GradientButtonLabel(
                text = text,
                colorBrushLeft = colorBrushLeft,
                colorBrushRight = colorBrushRight,
                color = color
            )
        },
    )
}

/**
 * Height is fixed at 48dp here, and both the gradient and the text color must be passed in.
 */
@Composable
fun GradientButtonWithIcon(
    text: String,
    color: Color,
    gradient: Brush,
    paddingStart: Int = 20,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(48.dp)
            .padding(horizontal = paddingStart.dp, vertical = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        content = {
            GradientButtonContent(gradient = gradient, text = text, color = color)
        }
    )
}

/**
 * The animation plays in two steps, and finishAnimation is called once progress reaches 1.
 */
@Composable
fun LottieMoveTwiceView(
    modifier: Modifier,
    finishAnimation: () -> Unit
) {
    // The composition is null until the raw resource loads; the effect below is keyed on it, so it
    // runs again when the value arrives.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.oncelottiedata))
    val animatable = rememberLottieAnimatable()

    /**
     * Do some parameter manipulation logic to obtain the desired effect
     */
    LaunchedEffect(composition) {
        // animate suspends until its segment ends, so the two segments play one after the other.
        // The first covers 0–15% of progress; the second covers frame 16 to the last frame, so
        // with an endFrame of 100 it plays frames 16–100.
        composition?.let {
            // move to 15%
            animatable.animate(
                it,
                iterations = 1,
                initialProgress = 0f,
                clipSpec = LottieClipSpec.Progress(0.0f, 0.15f)
            )
            // play from 15% to second start
            animatable.animate(
                it,
                iterations = 1,
                initialProgress = 0.15f,
                clipSpec = LottieClipSpec.Frame(16, it.endFrame.toInt())
            )
        }
    }

    // progress hoisting
    val progress = animatable.progress

    // The effect is keyed on the progress value, so it restarts on every change and calls
    // finishAnimation only when progress equals exactly 1f.
    LaunchedEffect(progress) {
        if (animatable.progress == 1f)
            finishAnimation()
    }

    // The progress is passed explicitly, so this view draws whatever frame the animatable holds
    // and does no playback of its own.
    LottieAnimation(
        composition = composition,
        progress = animatable.progress,
        modifier = modifier.fillMaxSize()
    )
}

/**
 * This player loops the loading animation without end, and setting isPlaying to false pauses it.
 */
@Composable
fun LottieView(
    modifier: Modifier,
    isPlaying: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading_lottie_data))

    // Because fillMaxSize is appended with then, the caller's modifiers come before it in the
    // chain.
    val modifierInternal = modifier.then(Modifier.fillMaxSize())

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LottieAnimation(
            modifier = modifierInternal,
            composition = composition,
            iterations = LottieConstants.IterateForever,
            isPlaying = isPlaying
        )
    }
}

/*
 * Composable text helpers that build styled Compose Text elements. HighlightText and
 * highlightColorSubstring colour a substring by locating it with indexOf and adding a SpanStyle
 * over that range. TextViewStartWithIcon puts an inline icon placeholder in front of the text. The
 * box and outline variants get their look from modifier order and from stacking two Text layers.
 * Each helper is stateless apart from the remembered icon width, so callers pass every value on
 * each recomposition.
 */
package io.drasavia.ui.compose

import android.graphics.Rect
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.dp

/**
 * ***************************************************************************************
 * Compose Text Highlight specific substring
 * ***************************************************************************************
 */
@Composable
fun HighlightText(
    text: String,
    color: Color,
    modifier: Modifier,
    style: TextStyle,
    vararg formatText: Pair<String, Color>,
) {
    // The full text is appended first so that addStyle ranges index into it; without the append,
    // the offsets would point past the end of an empty string.
    val textView = buildAnnotatedString {
        append(text)
        // indexOf colours only the first occurrence of each target, and a target that is absent is
        // skipped. For example, in "Total 30 items" the target "30" gets start 6 and end 8.
        formatText.forEach { (target, highlightColor) ->
            val start = text.indexOf(target)
            if (start >= 0) {
                addStyle(SpanStyle(color = highlightColor), start, start + target.length)
            }
        }
    }
    Text(
        text = textView,
        modifier = modifier,
        color = color,
        style = style,
    )
}

/**
 * ***************************************************************************************
 * Compose Icon with single line text
 * ***************************************************************************************
 */
@Composable
fun IconWithSingleTextView(
    text: String,
    icon: Int?,
    modifier: Modifier = Modifier,
    @ColorRes iconTint: Int = R.color.drasavia_blue,
    textColor: Int? = null,
    style: TextStyle = DrasaviaTheme.typography.contentTitleStyle,
    fontSize: Int = 14,
    spacing: Dp = 2.dp,
    maxLines: Int = 1,
) {
    // The icon's size comes from fontSize, and a missing textColor falls back to the black colour
    // resource.
    DrasaviaTheme(false) {
        IconWithSingleTextContent(
            spacing = spacing,
            modifier = modifier,
            iconResId = icon,
            iconTintResId = iconTint,
            textColorResId = textColor ?: R.color.black,
            textStyle = style,
            text = text,
            maxLines = maxLines,
            iconSize = fontSize
        )
    }
}

@Composable
fun TextFieldView(
    text: String,
    fontSize: Int = 14,
    modifier: Modifier = Modifier.wrapContentSize(),
    color: Color,
    maxLines: Int = 1,
    bold: Boolean = false,
    align: TextAlign? = null
) {
    // When the text is longer than maxLines allows, Ellipsis trims the last line instead of
    // clipping it.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize.dp(),
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = align,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
@Composable
fun TextFieldViewWithBox(
    text: String,
    fontSize: Int,
    color: Color,
    backgroundColor: Color,
    margin: Rect,
    padding: Rect,
    cornerRadius: Int,
    fullWidth: Boolean,
    bold: Boolean,
    maxLines: Int= 1,
    onClick: (() -> Unit)? = null,
) {
    // The clickable modifier is attached only when onClick is non-null; otherwise the plain sizing
    // modifier is returned by the elvis branch.
    val modifier: Modifier = Modifier.run {
        val modifier: Modifier = (if (fullWidth) fillMaxWidth().wrapContentHeight() else wrapContentSize())
        onClick?.let {
            modifier.clickable { it.invoke() }
        }?: modifier
    }
    // Modifier order decides the layout. The first padding sits outside the rounded background,
    // spacing it from its neighbours, and the second padding sits inside it, spacing the text from
    // the box edge.
    Text(
        text = text,
        modifier = modifier
            .padding(padding.left.dp, padding.top.dp, padding.right.dp, padding.bottom.dp)
            .background(backgroundColor, RoundedCornerShape(cornerRadius.dp))
            .padding(margin.left.dp, margin.top.dp, margin.right.dp, margin.bottom.dp),
        color = color,
        fontSize = fontSize.dp(),
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
@Composable
fun TextViewStartWithIcon(
    text: String,
    textStyle: TextStyle,
    maxLines: Int = 1,
    iconScale: Float,
    icon: Int?,
    color: Color = colorResource(id = R.color.drasavia_blue),
) {
    // Empty text returns before anything is composed, so no icon is shown either.
    if (text.isEmpty()) return
    val ICON_ID = "iconId"
    // This variable is reassigned inside the builder below, which runs before Text reads it. When
    // icon is null it stays empty, so Text gets no inline content.
    var inlineContent: Map<String, InlineTextContent> = mapOf()

    val fontSize = textStyle.fontSize

    val endAnnotated = buildAnnotatedString {
        if (icon == null) {
        } else {
            // The builder is inline, so painterResource and remember can be called here as
            // composable calls.
            painterResource(id = icon).run {
                // Icon width follows the font size scaled by the icon's aspect ratio
                val iconWidth: TextUnit = remember {
                    // The aspect ratio keeps the icon's proportions at text height. For example,
                    // an intrinsic size of 24×16 gives a ratio of 1.5, so with 14.sp text the
                    // placeholder is 21.sp wide and 14.sp tall.
                    val ratio = intrinsicSize.width / intrinsicSize.height
                    fontSize * ratio
                }
                val iconHeight: TextUnit = fontSize
                inlineContent = mapOf(
                    ICON_ID to
                            InlineTextContent(
                                Placeholder(
                                    width = iconWidth,
                                    height = iconHeight,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                )
                            ) {
                                // The placeholder only reserves space in the line; this lambda
                                // composes the actual icon into that space.
                                IconPainterContent(iconScale, this)(null)
                            }
                )
                // The icon's placeholder is appended before the text, so the icon always leads the
                // string.
                appendInlineContent(ICON_ID)
            }
        }
        append(text)
    }
    Text(
        text = endAnnotated,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        inlineContent = inlineContent,
        style = textStyle
    )
}

@Composable
fun highlightColorSubstring(
    mainText: String,
    emphasisText: String,
    @ColorRes emphasisColorRes: Int = R.color.cloudy_blue // emphasisText 부분 색 (기본: cloudy_blue)
): AnnotatedString {
    // The result is returned rather than displayed, so callers pass it to their own Text.
    val annotatedString = buildAnnotatedString {
        // mainText를 기본 색상으로 추가
        withStyle(style = SpanStyle(color = colorResource(id = R.color.drasavia_white))) { // mainText 기본 색
            // Every character starts with the white base colour, and the emphasis span below is
            // layered over its range.
            append(mainText)
        }

        // mainText 안에서 emphasisText를 찾아서 색 변경 적용
        val index = mainText.indexOf(emphasisText)
        // When emphasisText does not occur, the string stays entirely white. Only its first
        // occurrence is recoloured.
        if (index != -1) {
            addStyle(
                style = SpanStyle(color = colorResource(id = emphasisColorRes)), // emphasisText 색
                start = index,
                end = index + emphasisText.length
            )
        }
    }

    return annotatedString
}

/**
 * ***************************************************************************************
 * Compose outlined text: white text drawn over a black stroke of the same glyphs
 * ***************************************************************************************
 */
@Composable
fun outlineTextView(
    text: String,
    fontSize: Int,
    modifier: Modifier = Modifier,
) {
    // Box stacks its children at the same origin, so the two Text layers overlap glyph for glyph.
    androidx.compose.foundation.layout.Box(modifier = modifier) {
        // The stroke is centred on each glyph outline, and the drawscope Stroke width is in
        // pixels. The white fill drawn next covers the inner half, leaving the outer half as the
        // visible outline.
        Text(
            text = text,
            color = Color.Black,
            fontSize = fontSize.dp(),
            fontWeight = FontWeight.Bold,
            style = TextStyle(drawStyle = androidx.compose.ui.graphics.drawscope.Stroke(width = 6f)),
            maxLines = 1
        )
        // This white layer is drawn after the stroke and so lies on top. Its font settings must
        // match the stroke layer, or the two layers stop lining up.
        Text(
            text = text,
            color = Color.White,
            fontSize = fontSize.dp(),
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/*
 * Renders a themed text input with a live character counter, switching between an underlined 40dp
 * single-line field and a bordered 140dp multi-line box according to singleLine. The caller owns
 * the text: value flows in, every edit goes out through onValueChange, and nothing here trims
 * input to maxLength. On each recomposition the length is checked against maxLength to recolor the
 * typed text and to show an error line beside the counter. Two previews render the single-line and
 * multi-line modes with fixed sample text.
 */
package io.drasavia.ui.screens.mylist.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import app.theme.DrasaviaThemeLocals.LocalColors as LocalColorThemeStore
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

@Composable
fun CommonTextInputView(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    errorMessage: String? = null
) {
    val textStyle = AppTheme.typography.bodyStyle
    val counterStyle = AppTheme.typography.counterStyle
    val errorStyle = AppTheme.typography.errorStyle
    val colors = AppTheme.colors
    val themeColors = LocalColorThemeStore.current

    // The check is strictly greater than, so with maxLength 20 a 20-character value is still
    // within the limit, and only a 21st character flips this to true.
    val isOverLimit = value.length > maxLength
    // A caller-supplied message wins; otherwise a default resource is chosen by mode and formatted
    // with maxLength as its argument, so single-line mode gets the name message and multi-line
    // mode gets the description message.
    val safeErrorMessage = errorMessage ?: stringResource(
        if (singleLine) R.string.mylist_create_error_name else R.string.mylist_create_error_desc,
        maxLength
    )
    // Typed text switches to the error color once it is over the limit, matching the error message
    // shown under the field.
    val textColor = if (isOverLimit) themeColors.errorColor else themeColors.textColor

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (singleLine) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder shares this Box with the field, and Box stacks its children,
                    // so the placeholder sits beneath the input and disappears as soon as the
                    // value holds any character.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = colors.placeholderColor,
                            style = textStyle
                        )
                    }
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = textStyle.copy(color = textColor),
                        singleLine = true,
                        cursorBrush = SolidColor(colors.cursorColor)
                    )
                }
                // This 1dp full-width line under the field serves as the single-line underline in
                // place of a border.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colors.borderColor)
                )
            }
        } else {
            // Multi-line mode draws a border with 4dp rounded corners and adds 8dp of inner
            // padding around a fixed-height area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.backgroundColor)
                    .border(1.dp, color = colors.borderColor, shape = RoundedCornerShape(4.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The fixed 140dp height, combined with fillMaxSize on the field, keeps the box
                // from growing as lines are added, so the field's height is bound by this box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = colors.placeholderColor,
                            style = textStyle
                        )
                    }
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxSize(),
                        textStyle = textStyle.copy(color = textColor),
                        singleLine = false,
                        cursorBrush = SolidColor(colors.cursorColor)
                    )
                }
            }
        }
        // 텍스트 카운터 UI
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The error text appears only while the value is over the limit; it sits at the start
            // of the row while the counter stays at the end.
            if (isOverLimit) {
                Text(
                    text = safeErrorMessage,
                    color = colors.errorColor,
                    style = errorStyle
                )
            }
            // The weighted Spacer takes all free width, pushing the counter to the end edge
            // whether or not the error text is present.
            Spacer(Modifier.weight(1f))
            // The counter shows the current length and the limit in two colors; for example, value
            // "My Mylist" with maxLength 20 renders as 9 / 20, and the count can exceed the limit,
            // as in 21 / 20.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colors.counterColor)) { append(value.length.toString()) }
                    withStyle(SpanStyle(color = colors.maxCountColor)) { append(" / ${maxLength}") }
                },
                textAlign = TextAlign.End,
                style = counterStyle
            )
        }
    }
}

@PreviewLightDark
@Composable
internal fun CommonTextInputViewSingleLinePreview() {
    // Both previews pass false to the theme and use a value well under its limit, so the error
    // line does not appear in either of them.
    ComicoTheme(false) {
        CommonTextInputView(
            value = "My Mylist",
            onValueChange = {},
            placeholder = stringResource(R.string.home_not_applied),
            maxLength = 20,
            singleLine = true
        )
    }
}

@PreviewLightDark
@Composable
internal fun CommonTextInputViewMultiLinePreview() {
    ComicoTheme(false) {
        CommonTextInputView(
            value = "My Mylist description",
            onValueChange = {},
            placeholder = stringResource(R.string.home_not_applied),
            maxLength = 200,
            singleLine = false
        )
    }
}

/*
 * Shows a string resource as Text in which one part is underlined and styled as a link: the first
 * place where the text of textResPrev occurs inside the text of textResClick. When that text is
 * not found, the whole string is shown with no link.
 */
package io.drasavia.ui.common.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

@Composable
fun ClickableText(
    textResPrev: Int,
    textResClick: Int,
    style: TextStyle,
    textColor: Color,
    modifier: Modifier,
    linkColor: Color = textColor,
    fontWeight: FontWeight? = null,
    onClickLink: () -> Unit
) {
    val textPrev = stringResource(id = textResPrev)
    val textClick = stringResource(id = textResClick)
    val annotatedText = buildAnnotatedString {
        // Only the first occurrence is linked. For example, with the full text "Read the terms
        // here" and the part "terms", pos is 9, so "Read the " stays plain, "terms" becomes the
        // link, and substring(14) gives the plain " here".
        val pos = textClick.indexOf(textPrev)
        if (pos < 0) {
            append(textClick)
            return@buildAnnotatedString
        }
        append(textClick.substring(0, pos))
        withLink(
            LinkAnnotation.Url(
                url = "inquiry",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = linkColor,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = fontWeight
                    )
                ),
                linkInteractionListener = remember(onClickLink) {
                    // This is keyed on onClickLink, so a new listener is made only when a
                    // different callback is passed in.
                    LinkClickListener(onClickLink)
                }
            )
        ) {
            append(textPrev)
        }
        append(textClick.substring(pos + textPrev.length))
    }
    Text(
        text = annotatedText,
        style = style,
        color = textColor,
        modifier = modifier
    )
}

package io.drasavia.ui.common.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.core.Config

/**
 * The consent line of the onboarding's last page: "terms of use" and "privacy policy" are links in
 * [spanStyle]; a tap hands the link's url to [onClickTermsUrl]. The restart form is
 * OnBoardingTermsUpdater, hence no default values and the plain JVM name.
 */
@JvmName("OnBoardingTerms")
@Composable
fun OnBoardingTerms(
    color: Color,
    spanStyle: SpanStyle,
    modifier: Modifier,
    onClickTermsUrl: (String) -> Unit,
) {
    val terms = stringResource(id = R.string.terms_of_use)
    val privacy = stringResource(id = R.string.privacy_policy)
    val sentence = stringResource(id = R.string.onboarding_terms_agree, terms, privacy)
    val text = buildAnnotatedString {
        // from is the index in sentence up to which text is already appended. Each link moves it
        // past its own label.
        var from = 0
        // Each label is linked where it first stands in the sentence, in the order it appears.
        listOf(terms to Config.linkTermsOfUse, privacy to Config.linkPrivacyPolicy)
            .map { (label, url) -> Triple(sentence.indexOf(label), label, url) }
            .filter { it.first >= 0 }
            .sortedBy { it.first }
            .forEach { (pos, label, url) ->
                if (pos < from) return@forEach
                append(sentence.substring(from, pos))
                withLink(
                    LinkAnnotation.Clickable(
                        tag = url,
                        styles = TextLinkStyles(style = spanStyle),
                        linkInteractionListener = { onClickTermsUrl(url) },
                    )
                ) { append(label) }
                // Continuing the example: 9 + "Terms".length 5 gives from = 14, just after the
                // linked word.
                from = pos + label.length
            }
        // Appends the text after the last link. With neither label found, from is still 0 and the
        // whole sentence stays plain.
        append(sentence.substring(from))
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        textAlign = TextAlign.Center,
    )
}

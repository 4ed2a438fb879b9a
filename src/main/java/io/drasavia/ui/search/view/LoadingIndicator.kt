/*
 * Holds shared search widgets: a full-size progress surface, a list title styled from
 * density-based dimensions, and highlightKeyword, which builds the bolded text that suggestion
 * rows show.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.drasavia.R
import app.theme.DrasaviaDimens as ComicoDimens

/**
 * Fills the area given by modifier with backgroundColor and shows a 24.dp spinner with a 3.dp
 * stroke. The default color is read from resources at composition.
 */
@Composable
fun ProgressView(modifier: Modifier = Modifier, backgroundColor: Color = colorResource(id = R.color.DARK_LIGHT)) {
    return Surface(
        modifier = modifier.fillMaxSize(),
        color = backgroundColor,
        content = {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 3.dp
            )
        }
    )
}

@Composable
fun SearchListTitle(title: String, modifier: Modifier) {
    // The title style comes from density-derived dimensions, not from DrasaviaTheme.
    val typography = ComicoDimens.fromDensity(LocalDensity.current)
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(id = R.color.DAGRK_PRIMARY),
        style = typography.jpT18Bold
    )
}

fun highlightKeyword(fullText: String, searchText: String): AnnotatedString {
    // Empty search text comes back unstyled. Without this check, indexOf would match at
    // currentIndex every time and the index would never advance.
    if (searchText.isEmpty()) {
        return AnnotatedString(fullText)
    }

    val builder = AnnotatedString.Builder()
    var currentIndex = 0

    while (currentIndex < fullText.length) {
        // Matching is case-sensitive and non-overlapping. For fullText "abcab" and searchText
        // "ab", the loop appends bold "ab", plain "c" and bold "ab", then stops at index 5.
        val matchIndex = fullText.indexOf(searchText, currentIndex)
        if (matchIndex == -1) {
            builder.append(fullText.substring(currentIndex))
            break
        }

        builder.append(fullText.substring(currentIndex, matchIndex))
        builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
        builder.append(fullText.substring(matchIndex, matchIndex + searchText.length))
        builder.pop()

        currentIndex = matchIndex + searchText.length
    }

    return builder.toAnnotatedString()
}

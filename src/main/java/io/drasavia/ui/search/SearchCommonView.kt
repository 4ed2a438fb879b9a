/*
 * Shared pieces for the search screens: a full-screen loading surface, a styled section title, and
 * a helper that bolds every occurrence of the typed keyword in a result string. The two
 * composables read theme colors and density-dependent text styles while composing, but
 * highlightKeyword is a plain function that can be called outside composition.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

import jp.drasavia.R

import app.theme.DrasaviaDimens
import io.drasavia.ui.search.view.LoadingIndicator

@Composable
fun ProgressView(modifier: Modifier = Modifier) {
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = colorResource(R.color.bg_base)
    ) {
        LoadingIndicator()
    }
}

@Composable
fun SearchListTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(id = R.color.gray040),
        style = DrasaviaDimens.of(LocalDensity.current).titleStyle
    )
}

/**
 * Matching is case-sensitive and non-overlapping. For "banana" with "ana", the first match at
 * index 1 appends "b" and then a bold "ana". The scan resumes at index 4, finds nothing more and
 * appends "na".
 */
fun highlightKeyword(fullText: String, searchText: String): AnnotatedString {
    val ann = AnnotatedString.Builder()
    // An empty keyword matches at every index without advancing.
    if (searchText.isEmpty()) {
        ann.append(fullText)
        return ann.toAnnotatedString()
    }
    var idx = 0
    while (idx < fullText.length) {
        val found = fullText.indexOf(searchText, idx)
        if (found == -1) {
            ann.append(fullText.substring(idx))
            break
        }
        ann.append(fullText.substring(idx, found))
        ann.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
        ann.append(fullText.substring(found, found + searchText.length))
        ann.pop()
        idx = found + searchText.length
    }
    return ann.toAnnotatedString()
}

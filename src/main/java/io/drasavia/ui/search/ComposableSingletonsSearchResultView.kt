/*
 * Stores the fixed pieces of the search result screen as top-level composable values: an empty
 * placeholder, an empty-result item, a similar-results header and a small view icon. The ones with
 * a LazyItemScope receiver are passed as lazy list item content. The others fill plain content
 * slots.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.drasavia.R
import theme.BaseViewModel
import androidx.compose.foundation.Image

/**
 * Draws nothing, so it fills a content slot that should stay blank.
 */
val emptyContentLambda: @Composable () -> Unit = {  }

// The scrollable state consumes every delta so the empty view swallows scroll gestures.
val scrollableListLambda: @Composable LazyItemScope.() -> Unit = { ContentEmptyView(Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 24.dp).background(colorResource(id = R.color.bg_base)).scrollable(state = rememberScrollableState { it }, orientation = Orientation.Vertical), true) }

/**
 * The full-width gray070 band sets this header apart from the result rows. wrapContentHeight lets
 * the band's height follow the padded text.
 */
val similarSearchResultsHeaderLambda: @Composable LazyItemScope.() -> Unit = { Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().background(colorResource(id = R.color.gray070))) {
    Text(
        text = stringResource(id = R.string.similar_search_results),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(id = R.color.gray020),
        style = BaseViewModel.styles.forDensity(LocalDensity.current).textStyle
    )
} }

/**
 * The String argument is never read, so every caller gets the same icon. The null
 * contentDescription leaves the icon out of accessibility announcements, and the 2.dp end padding
 * spaces it from what follows.
 */
val viewIconLambda: @Composable (String) -> Unit = { Image(
    painter = painterResource(id = R.drawable.ico_view),
    contentDescription = null,
    modifier = Modifier.padding(end = 2.dp)
) }

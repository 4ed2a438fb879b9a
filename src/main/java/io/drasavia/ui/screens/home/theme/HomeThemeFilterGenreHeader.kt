/*
 * Supplies the genre section header as a lambda with a LazyItemScope receiver, so it must be
 * invoked within a lazy list item.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Holds the section header item of the filter list.
 */
internal object HomeThemeFilterGenreHeader {
    /**
     * The text comes from the R.string.genre resource, and the colour and style come from the
     * theme's sectionTitle entries, all read at composition; the padding is 16dp above and 4dp
     * below.
     */
    @JvmField
    var genreHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            text = stringResource(id = R.string.genre),
            color = DrasaviaTheme.colors.sectionTitle,
            style = DrasaviaTheme.typography.sectionTitle,
        )
    }
}

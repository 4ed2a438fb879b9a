/*
 * Keeps the remove-all label for recent searches as a stored RowScope composable, for use as
 * content inside a row-based slot.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.drasavia.R

/**
 * The 20.dp end padding keeps the label off the row's trailing edge.
 */
val removeAllRecentSearchesLambda: @Composable RowScope.() -> Unit = { SearchListTitle(
    text = stringResource(id = R.string.remove_all_recent_searches),
    modifier = Modifier.padding(end = 20.dp)
) }

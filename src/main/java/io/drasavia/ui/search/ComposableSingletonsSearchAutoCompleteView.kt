/*
 * Holds two fixed section-title composables for lazy list items. Each is built once as a top-level
 * value, so callers pass the same instance as item content instead of creating a new lambda.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.drasavia.R
import theme.BaseViewModel

/**
 * Same padding, grey colour and density-based text style as authorsNameLambda; only the string
 * resource differs.
 */
val contentsNameLambda: @Composable LazyItemScope.() -> Unit = { Text(
    text = stringResource(id = R.string.contents_name),
    modifier = Modifier.padding(16.dp),
    color = colorResource(id = R.color.gray040),
    style = BaseViewModel.styles.forDensity(LocalDensity.current).textStyle
) }

/**
 * Any change to this title's look should be copied into contentsNameLambda so the two headings
 * keep matching.
 */
val authorsNameLambda: @Composable LazyItemScope.() -> Unit = { Text(
    text = stringResource(id = R.string.authors_name),
    modifier = Modifier.padding(16.dp),
    color = colorResource(id = R.color.gray040),
    style = BaseViewModel.styles.forDensity(LocalDensity.current).textStyle
) }

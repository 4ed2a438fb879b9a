package io.drasavia.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

/** The call form `dp(14)` of [Int.dp]: [value] read as dp, given back as sp for text sizes. */
@Composable
fun dp(value: Int): TextUnit = value.dp()

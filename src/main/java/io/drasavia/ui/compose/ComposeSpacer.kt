package io.drasavia.ui.compose

import androidx.compose.runtime.Composable

/** Function form of [Int.spacer]: spacer(8)() draws an 8dp by 8dp Spacer. */
fun spacer(size: Int): @Composable () -> Unit = size.spacer

/** The same as [spacer]: DrasaviaSpacer(4)() draws a 4dp by 4dp Spacer. */
fun DrasaviaSpacer(size: Int): @Composable () -> Unit = size.spacer

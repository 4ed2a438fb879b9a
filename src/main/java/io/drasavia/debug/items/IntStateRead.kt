package io.drasavia.debug.items

import androidx.compose.runtime.MutableState

/** Current value of an Int state (a read that subscribes the calling composable). */
fun MutableState<Int>.readIntState(): Int = value

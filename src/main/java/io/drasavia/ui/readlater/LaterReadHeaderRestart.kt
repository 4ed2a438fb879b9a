/*
 * Captures the five header arguments and calls LaterReadHeader with them when invoked, so the
 * header can be redrawn from this object alone.
 */
package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable

/** [LaterReadHeader] 를 자기 자신으로 재기동하는 람다. */
internal class LaterReadHeaderRestart(
    private val onBackClick: () -> Unit,
    private val itemCount: Int,
    private val expirationPeriod: Int,
    private val isAscending: Boolean,
    private val onSortClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LaterReadHeader(onBackClick, itemCount, expirationPeriod, isAscending, onSortClick)
    }
}

/*
 * Wraps a list of LimitCoin entries in one container object.
 */
package io.drasavia.model

data class LimitCoinItems(
    val items: List<LimitCoin>
)

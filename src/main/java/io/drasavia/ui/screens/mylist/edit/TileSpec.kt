/*
 * Pairs a tile index with a weight that defaults to 1f.
 */
package io.drasavia.ui.screens.mylist.edit

internal data class TileSpec(val index: Int, val weight: Float = 1f)

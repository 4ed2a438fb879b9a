/*
 * Pairs an optional URL scheme with an ElementItem list whose changes data-binding observers are
 * notified of.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList
import io.drasavia.model.item.ElementItem

data class TargetItem(
  val urlScheme: String?,
  var contents: ObservableArrayList<ElementItem>
)

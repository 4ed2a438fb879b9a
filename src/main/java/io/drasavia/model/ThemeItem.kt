/*
 * Describes a theme with its GenreItem list; only genres can be reassigned, and description may be
 * null.
 */
package io.drasavia.model

import io.drasavia.model.item.GenreItem

data class ThemeItem(
  val id: Int,
  val title: String,
  val description: String?,
  val isCustom: Boolean,
  var genres: List<GenreItem>,
  val imageUrl: String
)

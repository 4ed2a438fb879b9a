/*
 * Holds a theme id and a GenreItem list; both are nullable, so either may be absent.
 */
package io.drasavia.model

import io.drasavia.model.item.GenreItem

data class ThemeSetting(
  val themeId: Int?,
  val genres: List<GenreItem>?
)

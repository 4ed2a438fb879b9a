/*
 * Holds a URL with integer width and height and a publication date.
 */
package io.drasavia.model

import java.util.Date

data class EndCardItem(
  val url: String,
  val width: Int,
  val height: Int,
  val publishedAt: Date
)

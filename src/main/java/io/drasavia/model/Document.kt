/*
 * Describes one document with its location and publication date, and works out the new-icon flag
 * from that date again on every read.
 */
package io.drasavia.model

import io.drasavia.library.extensions.compareCurrentMilliseconds
import java.util.Date

data class Document(
  val id: Int,
  val type: String,
  val category: String,
  val path: String,
  val url: String,
  val title: String,
  val publishedAt: Date
) {
  // New for one day (86400000 ms) after publication
  val isDisplayNewIcon: Boolean
      get() = publishedAt.time.compareCurrentMilliseconds(86400000L)
}

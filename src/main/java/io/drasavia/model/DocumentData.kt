/*
 * Carries a document's title, HTML body and publication date as the data payload of
 * DocumentHtmlModel.
 */
package io.drasavia.model

import java.util.Date

data class DocumentData(
  val id: String,
  val title: String,
  val html: String,
  val publishedAt: Date
)

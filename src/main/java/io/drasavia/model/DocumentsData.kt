/*
 * Groups documents under one category with a display name and an opened flag; ObservableArrayList
 * lets data binding see list changes.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class DocumentsData(
  val category: String,
  val displayName: String,
  val isOpened: Boolean,
  val documents: ObservableArrayList<Document>
)

/*
 * Holds contents with paging info and an optional top banner, and keeps sections in an
 * ObservableArrayList so bound views see changes to the list.
 */
package io.drasavia.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem

@Keep
@StabilityInferred(parameters = 0)
data class ContentsData(
    var page: PageItem,
    val contents: List<ContentItem>?,
    var topBanner: TopBanner?,
    var sections: ObservableArrayList<SectionItem>?
)

/*
 * Pairs a TimeLinePost with a nullable, mutable list of section items.
 */
package io.drasavia.model

import io.drasavia.model.item.SectionItem

data class ListDetailData(
    val mylist: TimeLinePost,
    val sections: MutableList<SectionItem>?
)

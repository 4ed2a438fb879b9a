package io.drasavia.model.item

/**
 * One group of a home section's groups (a ranking page, a genre tab): its [title], the [path]
 * its tab selects, its [elements] and where "more" leads ([urlScheme]). [nclickKeyword] is set
 * by HomeModel/ContentsModel from the group's place in the home.
 */
data class GroupItem(
    val id: Int? = null,
    val title: String? = null,
    val path: String? = null,
    val urlScheme: String? = null,
    val elements: List<ElementItem>? = null,
    var nclickKeyword: String = "",
) {
    companion object {
        /** Two sample groups of five elements each. */
        fun mockList(): List<GroupItem> = List(2) { i ->
            GroupItem(
                id = i + 1,
                title = "ランキング${i + 1}",
                path = "group${i + 1}",
                urlScheme = null,
                elements = List(5) { ElementItem.mock(it) },
            )
        }
    }
}

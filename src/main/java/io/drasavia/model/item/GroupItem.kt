package io.drasavia.model.item

/**
 * One group of a grouped home section (ranking tabs, genre chips): its title, the elements shown
 * under it and the scheme its "more" link opens. nclickKeyword is filled in after parsing.
 */
data class GroupItem(
    val id: Int,
    val title: String? = null,
    var elements: List<ElementItem>? = null,
    val urlScheme: String? = null,
    var nclickKeyword: String = "",
    /** The genre's elements path (elements/{path}) that a tap on this group loads. */
    val path: String? = null
) {
    /**
     * IDs 1 to 3 with no elements, path or scheme, so previews show tabs without content.
     */
    companion object {
        /** Three titled groups without elements, for previews and Group.mock(). */
        fun mockList() = listOf(
            GroupItem(1, "総合"),
            GroupItem(2, "恋愛"),
            GroupItem(3, "ファンタジー"),
        )
    }
}

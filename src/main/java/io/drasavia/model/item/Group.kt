/*
 * Pairs GroupItem entries with an optional UI type that sets the grid column count.
 */
package io.drasavia.model.item

data class Group(val elementUiType: String? = null, val items: List<GroupItem>) {
    /**
     * Only content_grid_2 gives 2; null or any other type gives 3.
     */
    fun columnMaxCount(): Int {
        return if (elementUiType == "content_grid_2") {
            2
        } else {
            3
        }
    }

    companion object {
        fun mock() = Group(
            elementUiType = "content_grid_2",
            items = GroupItem.mockList(),
        )
    }
}

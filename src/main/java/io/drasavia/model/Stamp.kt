/*
 * Describes a stamp with an optional name, an icon URL and its items.
 */
package io.drasavia.model

data class Stamp(
    val id: String,
    val name: String?,
    val iconUrl: String,
    val stampItems: List<StampItem>
) {

    companion object {
        /**
         * The inclusive range 0..5 gives six stamps with ids "0" to "5", each holding four mock
         * items.
         */
        fun mockList() = (0..5).map {
            Stamp(
                id = it.toString(),
                name = "",
                iconUrl = "",
                stampItems = StampItem.mockList()
            )
        }
    }

}

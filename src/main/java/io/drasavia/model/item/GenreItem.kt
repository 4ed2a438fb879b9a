/*
 * Describes a genre by id, code and display name, with mature and primary flags. The companion
 * offers fixed sample data so it can be used without a real source.
 */
package io.drasavia.model.item

data class GenreItem(
    var id: Int,
    var code: String,
    var name: String,
    var mature: Boolean,
    var primary: Boolean
) {
    companion object {
        /**
         * Builds a new list on each call. Ids run from 1 to 10, only fantasy and slice_of_life are
         * mature, and only sci-fi and fantasy are not primary.
         */
        fun mockList() = listOf(
            GenreItem(1, "romance", "恋愛", false, true),
            GenreItem(2, "drama", "ドラマ", false, true),
            GenreItem(3, "bl", "BL", false, true),
            GenreItem(4, "action", "アクション", false, true),
            GenreItem(5, "comedy", "コメディ", false, true),
            GenreItem(6, "horror", "ホラー", false, true),
            GenreItem(7, "mystery", "ミステリー", false, true),
            GenreItem(8, "sci-fi", "SF", false, false),
            GenreItem(9, "fantasy", "ファンタジー", true, false),
            GenreItem(10, "slice_of_life", "スライス・オブ・ライフ", true, true)
        )
    }
}

/*
 * Carries the home screen's theme list with the current theme setting, and compares and hashes by
 * those two fields only. A companion factory builds fixed sample content, and HomeThemeModel
 * carries one instance as its payload.
 */
package io.drasavia.model

import io.drasavia.model.item.GenreItem

data class HomeThemeData(
    val themes: List<ThemeItem>,
    val setting: ThemeSetting
) {
    /**
     * Same field-by-field equality a data class would generate: themes compare as lists, so order
     * and every element must match, then the setting is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeThemeData) return false
        if (themes != other.themes) return false
        if (setting != other.setting) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the two field hashes with factor 31, consistent with equals; a themes hash of 2
        // and setting hash of 5 gives 31 * 2 + 5 = 67.
        var result = themes.hashCode()
        result = 31 * result + setting.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeThemeData(themes=$themes, setting=$setting)"
    }

    companion object {
        /**
         * Fixed sample data with no network call. The last theme (id 9999, isCustom true) is the
         * custom entry, and the setting points at that same id. The subList ranges assume
         * mockList() returns at least five items; fewer throws IndexOutOfBoundsException.
         */
        fun mock(): HomeThemeData {
            // Each subList end index is exclusive, so subList(2, 5) takes three genres at indices
            // 2 to 4, and the setting's subList(2, 4) takes indices 2 and 3, a subset of the first
            // theme's genres.
            return HomeThemeData(
                listOf(
                    ThemeItem(
                        id = 1,
                        title = "異世界恋愛好き",
                        description = "#ファンタジー　#恋愛",
                        isCustom = false,
                        genres = GenreItem.mockList().subList(2, 5),
                        imageUrl = ""
                    ),
                    ThemeItem(
                        id = 2,
                        title = "復讐好き",
                        description = "#ドラマ　#恋愛",
                        isCustom = false,
                        genres = GenreItem.mockList().subList(0, 2),
                        imageUrl = "preview/p01.png"
                    ),
                    ThemeItem(
                        id = 3,
                        title = "BL好き",
                        description = "#BL",
                        isCustom = false,
                        genres = GenreItem.mockList().subList(0, 1),
                        imageUrl = "preview/p01.png"
                    ),
                    ThemeItem(
                        id = 9999,
                        title = "カスタム",
                        description = "好みのジャンルを自分で設定 ＞",
                        isCustom = true,
                        genres = GenreItem.mockList(),
                        imageUrl = "preview/p01.png"
                    )
                ),
                ThemeSetting(9999, GenreItem.mockList().subList(2, 4))
            )
        }
    }
}

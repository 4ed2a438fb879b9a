package io.drasavia.ui.screens.mylist.edit

enum class MyListLayoutPattern(
    val key: String,
    val margin: Float,
    val isCenter: Boolean
) {
    /**
     * Unknown keys resolve to this pattern, so it acts as the default layout.
     */
    PATTERN1("a", 16f, true),
    PATTERN2("b", 16f, true),
    /**
     * The negative margin pulls items outward, and this is the only pattern that is not centred.
     */
    PATTERN3("c", -20f, false);

    companion object {
        /** Matches the key case-insensitively; unknown or null keys fall back to [PATTERN1]. */
        fun fromKey(key: String?): MyListLayoutPattern =
            entries.firstOrNull { it.key == key?.lowercase() } ?: PATTERN1
    }
}

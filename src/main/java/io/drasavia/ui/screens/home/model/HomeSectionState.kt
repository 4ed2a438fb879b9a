/*
 * Holds one home section's selected genre index, its elements, its load state, and a reload path
 * and URL scheme, any of which but the index and state may be null.
 */
package io.drasavia.ui.screens.home.model

/**
 * UI state for a section of genre selection.
 */
data class HomeSectionState(
    val selectedGenreIndex: Int,
    val elements: List<Any>?,
    val loadState: HomeAction,
    val reloadPath: String?,
    val urlScheme: String?
) {
    /**
     * The text output labels the instance GenreUiState.
     */
    override fun toString(): String =
        "GenreUiState(selectedGenreIndex=$selectedGenreIndex, elements=$elements, loadState=$loadState, reloadPath=$reloadPath, urlScheme=$urlScheme)"
}

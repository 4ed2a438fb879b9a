/*
 * Content home screen values; defaults mean unsubscribed, id 0, no color.
 */
package io.drasavia.ui.comic.home

data class ContentHomeUiState(
    val isSubscribed: Boolean = false,
    val contentId: Int = 0,
    val contentType: String = "",
    val contentColor: Int? = null,
    val isMagazineContent: Boolean = false
)

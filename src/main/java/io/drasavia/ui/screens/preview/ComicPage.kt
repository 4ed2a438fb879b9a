/*
 * Pixel size and image URL of one numbered comic page.
 */
package io.drasavia.ui.screens.preview

data class ComicPage(
    val pageNumber: Int,
    val imageUrl: String,
    val width: Int,
    val height: Int,
)

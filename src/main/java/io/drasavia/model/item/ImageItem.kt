package io.drasavia.model.item

/**
 * One page image of a chapter (`chapter.images[]`): its place in the chapter, its address and its
 * size in pixels, which the viewer uses to lay the page out before the image arrives.
 */
data class ImageItem(
    var id: Int,
    var sort: Int,
    var imgUrl: String,
    var width: Int,
    var height: Int
)

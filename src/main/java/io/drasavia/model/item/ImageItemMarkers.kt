package io.drasavia.model.item

// Marker pages appended after a chapter's images; like the epub items' "last" and
// "authorComment" paths, the marker is carried in imgUrl.
private const val LAST_MARKER = "last"
private const val AUTHOR_COMMENT_MARKER = "authorComment"

/** The closing page appended after the chapter's images. A new instance on every read. */
val lastItem: ImageItem
    get() = ImageItem(-1, -1, LAST_MARKER, 0, 0)

/** The author comment page placed before the closing page. A new instance on every read. */
val authorCommentItem: ImageItem
    get() = ImageItem(-1, -1, AUTHOR_COMMENT_MARKER, 0, 0)

/**
 * Markers are recognised by imgUrl alone; the -1 id and sort play no part. Every read makes a new
 * instance, so test with these properties, not by identity.
 */
val ImageItem.isLast: Boolean
    get() = imgUrl == LAST_MARKER

val ImageItem.isAuthorComment: Boolean
    get() = imgUrl == AUTHOR_COMMENT_MARKER

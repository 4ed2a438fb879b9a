/*
 * Loaded preview state with the work and chapter details, the previewed pages (the first half of
 * the chapter's images) and the follow status, which the follow toggle replaces with a copy whose
 * isSubscribed is set to the new value.
 */
package io.drasavia.ui.screens.preview

data class Success(
    val title: String,
    val episodeTitle: String,
    val pages: List<Any>,
    val currentPage: Int,
    val totalPages: Int,
    val episodeDescription: String,
    val thumbnailUrl: String,
    val episodeThumbnailUrl: String,
    val isOriginal: Boolean,
    val isCompleted: Boolean,
    val contentId: Int,
    val chapterId: Int,
    val contentType: String,
    val isSubscribed: Boolean,
    val totalChapterHeight: Int,
    val isExclusive: Boolean = false
) : PreviewState()

package io.drasavia.ui.screens.preview

/**
 * What the preview screen draws from a loaded preview; [data] is null until a preview has loaded.
 */
data class ComicPreviewModel(
    val data: ComicPreviewData?
)

/**
 * The preview's pages and labels: the work's title, the app-only and exclusive hints, the
 * episode label and the app path of the previewed chapter.
 */
data class ComicPreviewData(
    val pageItems: List<ComicPage>,
    val treasureTitle: String,
    val showFirstHint: Boolean,
    val showSecondHint: Boolean,
    val titleInfo: String,
    val linkUrl: String
)

/**
 * The screen's view of a preview state: a loaded [Success] gives its pages and labels; loading
 * and failed states give null.
 */
val PreviewState.comicPreviewData: ComicPreviewModel?
    get() = (this as? Success)?.let { success ->
        ComicPreviewModel(
            ComicPreviewData(
                pageItems = success.pages.filterIsInstance<ComicPage>(),
                treasureTitle = success.title,
                showFirstHint = success.isOriginal,
                showSecondHint = success.isExclusive,
                titleInfo = success.episodeTitle,
                // The chapter's path in the app's scheme, the one that opens it
                linkUrl = "${success.contentType}/${success.contentId}/chapter/${success.chapterId}"
            )
        )
    }

/*
 * Loads a comic chapter preview and publishes it into the view model's state flow. run first
 * resets the state to loading and then sends the request. A response with at least two images
 * becomes a PreviewState built from the first half of them. Any other response, or a failed
 * request, becomes a PreviewErrorState.
 */
package io.drasavia.ui.screens.preview

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

/**
 * The content and chapter ids are fixed per instance, so loading another chapter needs a new
 * instance.
 */
internal class LoadPreviewCoroutine(private val viewModel: ComicPreviewViewModel,
                                    private val contentId: Int,
                                    private val chapterId: Int) {

    /**
     * Returns at once, and the callbacks write the outcome later.
     */
    fun run() {
        // Resets to loading so a screen showing an earlier result or error shows progress while
        // the request runs.
        viewModel.mutableState.value = PreviewDefaults.loading
        // The content type is always "comic", both in the request and in the built state.
        Api.service.getComicPreviewView("comic", contentId, chapterId)
                .sendWithMessage(
                        success = { detail ->
                            val images = detail.data.chapter.images
                            if (!images.isNullOrEmpty() && images.size > 1) {
                                // The preview shows only the first half of the chapter's images
                                val previewImages = images.take(images.size / 2)
                                        .mapIndexed { index, image ->
                                            PreviewImage(index + 1, image.imgUrl, image.width, image.height)
                                        }

                                // This sums every image in the chapter, not only the previewed
                                // half: four images of height 500 give 2000 while only two are
                                // shown.
                                val height = images.sumOf { it.height }
                                // A chapter without a thumbnail gets an empty string rather than
                                // null.
                                val thumbnailUrl = detail.data.chapter.thumbnail?.url ?: ""

                                // Pages count from 1, so with five images 5 / 2 keeps two images,
                                // indexed 1 and 2, and totalPages is 2.
                                viewModel.mutableState.value = PreviewState(
                                        title = detail.data.content.name,
                                        chapterTitle = detail.data.chapter.name,
                                        images = previewImages,
                                        currentPage = 1,
                                        totalPages = previewImages.size,
                                        chapterName = detail.data.chapter.name,
                                        thumbnail = detail.data.content.thumbnailCover,
                                        chapterThumbnail = thumbnailUrl,
                                        authorName = detail.data.content.original,
                                        completed = detail.data.content.status == StatusType.completed.id,
                                        contentId = contentId,
                                        chapterId = chapterId,
                                        contentType = "comic",
                                        subscribed = detail.data.content.activity.subscribed,
                                        totalHeight = height
                                )
                            } else {
                                // Fewer than two images counts as a server error with code 0,
                                // because no preview half can be taken.
                                viewModel.mutableState.value = PreviewErrorState(
                                        message = R.string.error_server.toStringFromRes,
                                        code = 0
                                )
                            }
                        },
                        failed = { _, code, message ->
                            viewModel.mutableState.value = PreviewErrorState(
                                    message = message,
                                    code = code
                            )
                        }
                )
    }
}

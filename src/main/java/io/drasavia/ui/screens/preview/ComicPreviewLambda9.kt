/*
 * Builds one 1080 by 400 image, which is wider than tall, and passes it to
 * GiftListContent.UserPageCardItem with onClick set to false.
 */
package io.drasavia.ui.screens.preview

object ComicPreviewLambda9 {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        val previewImage = PreviewImage(
            id = 1,
            url = "https://cdn.example/banner/banner/1752471894308.jpeg",
            width = 1080,
            height = 400
        )
        GiftListContent.UserPageCardItem(
            image = previewImage,
            onClick = false
        )
    }
}

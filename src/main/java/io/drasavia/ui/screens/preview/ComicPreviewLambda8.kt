/*
 * Builds one 1080 by 1920 image, which is taller than wide, and passes it to
 * GiftListContent.UserPageCardItem with onClick set to true.
 */
package io.drasavia.ui.screens.preview

object ComicPreviewLambda8 {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        val previewImage = PreviewImage(
            id = 3,
            url = "https://cdn.example/banner/banner/1752471894308.jpeg",
            width = 1080,
            height = 1920
        )
        GiftListContent.UserPageCardItem(
            image = previewImage,
            onClick = true
        )
    }
}

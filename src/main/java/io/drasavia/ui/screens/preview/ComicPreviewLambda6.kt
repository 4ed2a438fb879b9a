/*
 * Shows GiftListContent's bottom bar with the episode title hidden and a toggle callback that does
 * nothing, so the hidden state never changes.
 */
package io.drasavia.ui.screens.preview

object ComicPreviewLambda6 {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        GiftListContent.PreviewBottomBar(
            showEpisodeTitle = false,
            onToggleTitle = io.drasavia.ui.screens.preview.HiddenTitleBottomBarToggle,
            reservationContent = "https://cdn.example/banner/banner/1752471894308.jpeg",
            episodeTitle = "EP.1 エピソードタイトルがここに入ります。最大2行までが入ります..."
        )
    }
}

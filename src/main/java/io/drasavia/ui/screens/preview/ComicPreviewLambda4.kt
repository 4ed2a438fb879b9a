/*
 * Lays out a full-screen column with a top bar, an image list area and a bottom bar, each taken
 * from GiftListContent. It feeds them fixed titles, three images and callbacks that do nothing.
 * The two bars keep their natural heights and the middle box takes whatever height is left. On a
 * short screen, the list area is therefore the part that shrinks.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize

object ComicPreviewLambda4 {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // Arrangement.Top and Alignment.Start pack the children from the top-left. Because the
        // middle child is weighted, no spare height is left to arrange.
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            GiftListContent.PreviewTopBar(
                title = "作品タイトル",
                onBack = io.drasavia.ui.screens.preview.ComicPreviewTopBarBack
            )
            // With weight(1f), the Column measures both bars first and gives this box the rest.
            // For example, on an 800 dp screen with a 56 dp top bar and a 120 dp bottom bar, the
            // box gets 624 dp.
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier.weight(1f),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                // The positional arguments follow the id, url, width, height order used by name
                // elsewhere. The entries get ids 1 to 3 but share the same url and the same 1080
                // by 400 size.
                val previewImages = listOf(
                    PreviewImage(
                        1,
                        "https://cdn.example/banner/banner/1752471894308.jpeg",
                        1080,
                        400
                    ),
                    PreviewImage(
                        2,
                        "https://cdn.example/banner/banner/1752471894308.jpeg",
                        1080,
                        400
                    ),
                    PreviewImage(
                        3,
                        "https://cdn.example/banner/banner/1752471894308.jpeg",
                        1080,
                        400
                    )
                )
                // rememberLazyListState keeps one scroll state across recompositions, so
                // recomposing this block does not reset the list position.
                GiftListContent.PreviewImageList(
                    listState = androidx.compose.foundation.lazy.rememberLazyListState(),
                    images = previewImages,
                    reservationContent = "https://cdn.example/banner/banner/1752471894308.jpeg",
                    showReservationBanner = true,
                    showAppBar = true,
                    title = "作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル",
                    username = "comic",
                    itemId = 12345,
                    onBack = io.drasavia.ui.screens.preview.ComicPreviewImageListBack
                )
            }
            // showEpisodeTitle is a constant true and the toggle callback does nothing, so nothing
            // here can switch the title off.
            GiftListContent.PreviewBottomBar(
                showEpisodeTitle = true,
                onToggleTitle = io.drasavia.ui.screens.preview.ComicPreviewTitleToggle,
                reservationContent = "https://cdn.example/banner/banner/1752471894308.jpeg",
                episodeTitle = "EP.1 エピソードタイトルがここに入ります。最大2行までが入ります..."
            )
        }
    }
}

/*
 * Builds a sample comic preview with Compose, fed entirely by hardcoded titles, image addresses
 * and empty callbacks. The sheet composable dims the whole screen and slides a white panel up from
 * the bottom, and the panel hosts the preview screen. The screen stacks a header, a weighted
 * content area and a bottom play bar in one column, so the middle area gets whatever height the
 * other two leave. The page view loads a remote image through Coil, showing a spinner while it
 * loads and a red message if it fails.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import io.drasavia.R

/**
 * Renders one page with the first-page flag set, using the same sample image address as the banner
 * preview below.
 */
@Composable
internal fun comicPageViewPreview() {
    comicPageView(ComicPage(3, "https://cdn.example/banner/sample.jpeg", 1080, 1920), true)
}

@Composable
internal fun comicPageBannerPreview() {
    // A height of 400 makes the image box 133.dp tall, because comicPageView divides the height by
    // 3 as an integer.
    comicPageView(ComicPage(1, "https://cdn.example/banner/sample.jpeg", 1080, 400), false)
}

// 半透明の背景の上に下から出るシート
@Composable
internal fun comicPreviewSheet() {
    // The black layer at 70% alpha fills the whole screen, and the sheet is drawn over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
    ) {
        // The panel is 92% of the screen's height and is aligned to the bottom, so the top 8%
        // shows the dimmed backdrop. The clip comes after the size modifiers so that only the top
        // corners are rounded.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.92f)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            color = Color.White
        ) {
            comicPreviewScreen()
        }
    }
}

@Composable
internal fun comicPreviewScreen() {
    // The Column measures the header and the bottom button first, and the weight(1f) box then
    // takes the height that remains between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ヘッダー
        comicPreviewHeader(
            title = "作品タイトル",
            onCloseClick = {},
        )

        // メインコンテンツ
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The arguments are positional: a fresh list state, three 1080x400 sample pages, a
            // thumbnail address, loading and favorite both true, a long repeated title, a type
            // string, an id of 12345 and an empty click handler.
            comicPreviewContent(
                rememberLazyListState(),
                listOf(
                    ComicPage(1, "https://cdn.example/banner/sample.jpeg", 1080, 400),
                    ComicPage(2, "https://cdn.example/banner/sample.jpeg", 1080, 400),
                    ComicPage(3, "https://cdn.example/banner/sample.jpeg", 1080, 400)
                ),
                "https://cdn.example/banner/sample.jpeg",
                true,
                true,
                "作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル作品タイトル",
                "comic",
                12345,
                {}
            )
        }

        // 下部ボタン
        comicPreviewButton(
            true,
            {},
            thumbnailUrl = "https://cdn.example/banner/sample.jpeg",
            episodeTitle = "EP.1 エピソードタイトルがここに入ります。最大2行までが入ります..."
        )
    }
}

/**
 * The title is forced onto a single line with softWrap off and maxLines 1, so a long title ends in
 * an ellipsis instead of growing the bar.
 */
@Composable
private fun comicPreviewHeader(
    title: String,
    canGoBack: Boolean = true,
    onCloseClick: () -> Unit,
    onSearchClick: () -> Unit = {}
) {
    // When canGoBack is false, no bar is emitted at all and the header takes no height.
    if (canGoBack) {
        TopAppBar(
            title = {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxSize(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.toLeftAligned().withColor(R.color.textPrimary)
                )
            },
            actions = {
                // 検索アイコン
                IconButton(onClick = onSearchClick) {
                    // This icon is the Material 2 Icon, written with its full name because the
                    // unqualified Icon in this file is imported from Material 3.
                    androidx.compose.material.Icon(
                        painter = painterResource(R.drawable.ico_search),
                        contentDescription = "Search Icon",
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(R.color.iconPrimary)
                    )
                }

                // 閉じるアイコン
                IconButton(onClick = onCloseClick) {
                    Icon(
                        painter = painterResource(R.drawable.ico_const_close_white),
                        contentDescription = "Close",
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(R.color.iconSecondary)
                    )

                }
            },
        )
    }
}

@Composable
private fun comicPreviewContent(
    listState: LazyListState,
    pages: List<ComicPage>,
    thumbnailUrl: String,
    isLoading: Boolean,
    isFavorite: Boolean,
    comicTitle: String,
    contentType: String,
    comicId: Int,
    onClick: () -> Unit
) {
    // A 1200.dp strip is centered in a box that fills the available height, so a shorter area
    // crops the strip evenly at the top and bottom.
    Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        val startColor = colorResource(R.color.brandPrimary)
        val endColor = Color.White
        // The gradient runs from brandPrimary at y=0 to white at 130 pixels. Below that point the
        // default clamp mode keeps the color white.
        Box(Modifier
            .fillMaxWidth()
            .height(1200.dp)
            .background(
                Brush.verticalGradient(
                    colors = listOf(startColor, endColor),
                    startY = 0f,
                    endY = 130f
                )
            )
        )
    }
}

@Composable
private fun comicPageView(page: ComicPage, isFirst: Boolean) {
    // Because spacing is zero, the height is just page.height / 3 in dp. For example, a height of
    // 1920 gives 640.dp. Integer division drops any remainder.
    val spacing = 0.dp
    Box {
        // FillWidth scales the image to the full width, while the explicit height modifier decides
        // how much vertical space it takes.
        SubcomposeAsyncImage(
            model = page.imageUrl,
            contentDescription = "",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .height(spacing.plus((page.height / 3).dp)),
            loading = { comicSkeletonView() },
            error = { comicErrorView("壊れたURLです") }
        )
    }
}

@Composable
private fun comicErrorView(message: String) {
    // With no size modifier, the box wraps the text and centers it within its own bounds.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            color = colorResource(id = R.color.danger),
            fontSize = 16.sp
        )
    }
}

@Composable
private fun comicSkeletonView() {
    // The 30% gray background sits only behind the spinner's bounds, since the box has no size
    // modifier of its own.
    Box(
        modifier = Modifier
            .background(color = Color.Gray.copy(alpha = 0.3f)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(R.color.brandPrimary))
    }
}

/**
 * In comicPreviewScreen the first two arguments are positional, so true goes to isFavorite and the
 * empty lambda goes to onShareClick. onPurchaseClick keeps its empty default, which means a tap on
 * the bar does nothing there.
 */
@Composable
private fun comicPreviewButton(
    isFavorite: Boolean,
    onShareClick: (Boolean) -> Unit,
    onPurchaseClick: () -> Unit = {},
    thumbnailUrl: String,
    episodeTitle: String
) {
    // 再生ボタン
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth()
            .fillMaxHeight(0.08f)
            .background(Color.White)
            .clickable {
                // The whole bar is the tap target, not just the centered label.
                onPurchaseClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // The text fills the bar with 10.dp of side padding, so a label too long for that width is
        // cut off with an ellipsis.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, end = 10.dp),
            text = "再生",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.center(2).withColor(R.color.textReversePrimary)
                .setFontWeight(FontWeight.Bold),
            overflow = TextOverflow.Ellipsis
        )
    }
}

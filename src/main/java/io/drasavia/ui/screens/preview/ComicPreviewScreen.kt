/*
 * Shows a comic preview as a bottom sheet over a dimmed backdrop, with its pages loaded through
 * PreviewViewModel for a startPage and selectedPage pair. ComicPreviewScreen owns a visible flag
 * that drives the slide and fade animation. Closing sets the flag to false, and onDismiss fires
 * 300 ms later, once the exit animation has played. ComicPreviewContent builds the page list,
 * header, tag and app-link button from uiState, while a bottom button fades in only after the list
 * scrolls. The LazyListState is shared between the root and the content so that the scroll
 * position can drive that button.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.openScheme
import kotlinx.coroutines.delay

/**
 * Renders the whole preview; the caller removes the screen in onDismiss, which is reached either
 * after the exit animation or straight from the bottom button.
 */
@Composable
fun ComicPreviewScreen(viewModel: PreviewViewModel, startPage: Int, selectedPage: Int, onDismiss: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    val messageResId by viewModel.messageResIdState.collectAsState()
    val listState = rememberLazyListState()
    var visible by remember { mutableStateOf(false) }

    // Runs each time the message id changes and, when it is non-null, asks the view model to clear
    // it.
    LaunchedEffect(messageResId) {
        messageResId?.let {
            viewModel.clearMessage()
        }
    }

    // Refetches whenever either page argument changes; recomposing with the same pair does not
    // start a new request.
    LaunchedEffect(startPage, selectedPage) {
        viewModel.fetchComicPreview(startPage, selectedPage)
    }

    // 스크롤 상태 감지
    val isVisible by remember {
        // The header is part of item 0, so this turns true only once the first page and its header
        // have scrolled fully out of view, that is, at index 1 or more.
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }

    val showButton by remember {
        // The bottom button needs both loaded data and that scroll, so it stays hidden while
        // uiState is null even if the list has moved.
        derivedStateOf { uiState != null && isVisible }
    }

    // 처음 표시될 때 열기
    LaunchedEffect(Unit) {
        // Starting false and flipping to true after the first composition gives AnimatedVisibility
        // a change to animate, so the sheet slides up instead of appearing in place.
        visible = true
    }

    // 닫힌 뒤 화면 종료
    LaunchedEffect(visible) {
        // On the first composition visible is still false, so this effect also starts a 300 ms
        // wait; the flip to true restarts it under a new key and cancels that wait before
        // onDismiss can run. Later, the 300 ms lets the slide-out and fade-out play before the
        // screen is removed.
        if (!visible) {
            delay(300)
            onDismiss()
        }
    }

    // Full-screen scrim of 70 percent black behind the sheet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
    ) {
        // 상단 영역 터치 시 닫기
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.08f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Tapping the top 8 percent strip closes the sheet through the animated path;
                    // indication is null, so no ripple shows on the scrim.
                    visible = false
                }
        )
        // Aligned to the bottom, the sheet enters from one full height below its place (offset it)
        // and leaves the same way.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // preview content
            Box {
                // Every field goes through the nullable chain, so before data arrives items,
                // title, titleInfo and linkUrl are null and both hints fall back to false.
                ComicPreviewContent(
                    listState = listState,
                    items = uiState?.comicPreviewData?.data?.pageItems,
                    title = uiState?.comicPreviewData?.data?.treasureTitle,
                    showFirstHint = uiState?.comicPreviewData?.data?.showFirstHint ?: false,
                    showSecondHint = uiState?.comicPreviewData?.data?.showSecondHint ?: false,
                    titleInfo = uiState?.comicPreviewData?.data?.titleInfo,
                    linkUrl = uiState?.comicPreviewData?.data?.linkUrl,
                    comicId = startPage,
                    onBackClick = { visible = false }
                )
                // This button calls onDismiss directly, so the screen goes away without the exit
                // animation that onBackClick plays; the Int the button passes is not used.
                ComicPreviewButton(
                    visible = showButton,
                    onClick = { onDismiss() },
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text1 = "全て見る",
                    text2 = "次へ進む"
                )
            }
        }
    }
}

/**
 * Builds the scrolling sheet body: one item per page, then one fixed footer item after them.
 */
@Composable
private fun ComicPreviewContent(
    listState: LazyListState,
    items: List<ComicPage>?,
    title: String?,
    showFirstHint: Boolean,
    showSecondHint: Boolean,
    titleInfo: String?,
    linkUrl: String?,
    comicId: Int,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    // The 200 dp bottom padding leaves empty scroll room under the footer, so the footer can move
    // clear of the bottom edge where ComicPreviewButton is overlaid.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 200.dp)
    ) {
        // When items is null, no page items are emitted and the list holds only the footer. Keys
        // join URL and index, so two pages with the same URL a.jpg at 0 and 1 still get distinct
        // keys, a.jpg_0 and a.jpg_1.
        items?.let { pageItems ->
            itemsIndexed(
                items = pageItems,
                key = { index, page -> "${page.imageUrl}_$index" }
            ) { index, page ->
                // 첫 번째 이미지인 경우 타이틀 바 추가
                if (index == 0) {
                    // The header lives inside item 0 rather than in its own item, which keeps it
                    // scrolling with the first page and makes firstVisibleItemIndex > 0 mean the
                    // header is gone.
                    ComicPreviewHeader(title = title, onBack = onBackClick)
                }
                // Only the last page gets the fade; with a single page, index 0 gets both the
                // header and the gradient.
                ComicPageView(page = page, showGradient = index == pageItems.size - 1)
            }
        }
        // The footer is emitted whatever items holds, so the tag and link button show while
        // loading too.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(25.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tag is skipped when titleInfo is null, leaving the link button as the only
                // child of the column.
                titleInfo?.let {
                    ComicTag(title = it)
                }
                // 버튼
                ComicFloatingButton(onClick = {
                    if (!linkUrl.isNullOrEmpty()) {
                        context.openScheme("${StoreInfo.instance.prefixScheme}://$linkUrl")
                        onBackClick()
                    }
                })
            }
        }
    }
}

/**
 * Title bar drawn at the top of the first page item; by default the share slot is hidden and its
 * handler does nothing.
 */
@Composable
private fun ComicPreviewHeader(
    title: String? = null,
    showShareIcon: Boolean = false,
    onBack: () -> Unit,
    onShare: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // 타이틀 바
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 뒤로 가기 버튼 (좌측 고정)
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(48.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_cancel_btn),
                    contentDescription = "Back",
                    tint = Color(0xFF333333),
                    modifier = Modifier.size(20.dp)
                )
            }
            // 제목 (가운데 정렬, 말줄임 처리)
            if (title != null) {
                // weight(1f) fills all the width between the two 48 dp buttons, so the title is
                // centered on the bar, and a long title ends in an ellipsis on one line; with a
                // null title, SpaceBetween pushes the two buttons to the edges.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = colorResource(2131099826),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DrasaviaTheme.typography.jpT20Bold
                )
            }
            // 우측 버튼 (뒤로가기 버튼과 동일한 크기)
            IconButton(
                onClick = onShare,
                modifier = Modifier.size(48.dp)
            ) {
                // The right IconButton is always laid out at 48 dp to balance the left one; with
                // showShareIcon false it is empty but still clickable and calls onShare.
                if (showShareIcon) {
                    Icon(
                        painter = painterResource(R.drawable.ic_referral),
                        contentDescription = "Share",
                        tint = Color(0xFF333333),
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(2131099838)
        )
    }
}

@Composable
private fun ComicPageView(
    page: ComicPage,
    showGradient: Boolean,
) {
    // Sizes the box from the page's own dimensions: 800 by 1200 gives 0.667, so the height is 1.5
    // times the full width. Both values must be positive, since aspectRatio requires a ratio above
    // zero.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(page.width.toFloat() / page.height.toFloat())
    ) {
        // FillBounds stretches the image to a box that already has the page's ratio, so nothing is
        // cropped; the placeholder shows until loading finishes.
        AsyncImage(
            model = page.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.ic_large_horizontal_placeholder),
            contentScale = ContentScale.FillBounds
        )
        // 마지막 페이지일 경우 그라데이션 추가
        if (showGradient) {
            // A 200 dp fade over the bottom of the last page, going from transparent through 50
            // and 80 percent white to solid white.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.5f),
                                Color.White.copy(alpha = 0.8f),
                                Color.White
                            )
                        )
                    )
            )
        }
    }
}

@Composable
private fun ComicTag(title: String) {
    // Small label for titleInfo on a tinted background with corners rounded by 2 dp.
    Text(
        text = title,
        modifier = Modifier
            .background(
                color = colorResource(2131099828),
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = colorResource(2131099844),
        style = DrasaviaTheme.typography.jpT10Bold
    )
}

@Composable
private fun ComicPreviewButton(
    visible: Boolean,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    text1: String,
    text2: String
) {
    Box(modifier = modifier) {
        // Cross-fades between the button and empty content whenever visible changes, so the button
        // fades in after the scroll past item 0 and fades out on scrolling back.
        AnimatedContent(
            targetState = visible,
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { isVisible ->
            if (isVisible) {
                ComicBottomSheetButton(onClick = onClick, text1 = text1, text2 = text2)
            }
        }
    }
}

@Composable
private fun ComicBottomSheetButton(
    onClick: (Int) -> Unit,
    text1: String,
    text2: String
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(2131099838)
        )
    ) {
        // The whole row is the touch target, and it always passes 0 to onClick.
        Row(
            modifier = Modifier.clickable {
                onClick(0)
            }
        ) {
            Text(
                text = text1,
                modifier = Modifier.padding(start = 16.dp),
                color = Color(0xFF333333),
                style = DrasaviaTheme.typography.jpE16B,
            )

            Text(
                text = text2,
                color = Color(0xFF999999),
                style = DrasaviaTheme.typography.jpW12B,
                modifier = Modifier
                    .padding(end = 16.dp)
            )
        }
    }
}

@Composable
private fun ComicFloatingButton(
    onClick: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // Always passes 0 to the handler; the caller ignores that value and acts on linkUrl
        // instead.
        Button(
            onClick = { onClick(0) },
            modifier = Modifier.size(180.dp, 48.dp),
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 1.dp
            )
        ) {
            Text(
                text = "続きをアプリで読む",
                color = Color(0xFF333333),
                style = DrasaviaTheme.typography.jpT16,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

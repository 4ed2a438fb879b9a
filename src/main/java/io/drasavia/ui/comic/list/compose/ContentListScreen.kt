/*
 * Builds the chapter list screen for one content item with Compose. A Scaffold holds a top bar, a
 * bottom bar that either unlocks every chapter or shows a toast, and a LazyColumn with a sticky
 * gauge header above episode or volume rows. The local flag isShowLatest picks the sort order and
 * feeds content.getChapterList. The volume grouping and the first/last sets for row divider lines
 * are derived from that list. Tapping the sort toggle also sets isSortClicked, which makes the
 * launched effect scroll to the top instead of to the last-read chapter.
 */
package io.drasavia.ui.comic.list.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.compose.BlurImage
import io.drasavia.ui.comic.home.compose.ContentHomeTopBar
import io.drasavia.ui.comic.home.compose.EpisodeItem
import io.drasavia.ui.comic.home.compose.FreeRentContent
import io.drasavia.ui.comic.home.compose.VolumeItem
import io.drasavia.ui.comic.home.compose.chaptersCount
import io.drasavia.ui.comic.home.compose.navigateToComment
import io.drasavia.ui.comic.home.compose.topBarBgColor
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig

import kotlinx.coroutines.launch

/**
 * Height of the sticky header. It is also used as a negative scroll offset, so a jumped-to row
 * lands just below the header rather than under it.
 */
private val GAUGE_HEADER_HEIGHT = 44.dp

/**
 * Chapter taps, price taps, free-read taps, trial taps and free-rent info taps are passed to the
 * caller's lambdas with the tapped chapter. The screen itself keeps only the sort state and the
 * scroll position.
 */
@Composable
fun ContentListScreen(
    content: ContentItem,
    colorKey: Color,
    readComplete: Boolean,
    onClickBack: () -> Unit,
    unlockAll: (Boolean) -> Unit,
    onClickChapter: (chapter: ChapterItem, freeRent: Boolean) -> Unit,
    onClickPrice: (chapter: ChapterItem, freeRent: Boolean) -> Unit,
    onClickReadFreeNow: (chapter: ChapterItem) -> Unit,
    onClickTrial: (item: ChapterItem) -> Unit,
    onClickFreeRentInfo: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // With no read history this falls back to 0. The scroll lookup then matches only a chapter
    // whose id or freeChapterId is 0, and otherwise scrolls to the top.
    val lastReadChapterId = content.activity.lastReadChapterId ?: 0
    // True when at least one chapter is unlockable and not aborted, where a null aborted counts as
    // not aborted. A null chapter list gives false. This picks the bottom bar colour and its tap
    // behaviour.
    val enableUnlocked = content.chapters?.any { it.enableUnlocked && it.aborted != true } ?: false
    val sortAllIcon = if (enableUnlocked) R.color.ic_sort_all_join else R.color.ic_sort_all
    var isShowLatest by remember { mutableStateOf(true) }
    // Kept as a State object because its value is an effect key. Nothing shown resets it, so after
    // the first sort tap a later change of lastReadChapterId also scrolls to the top.
    val isSortClicked = remember { mutableStateOf(false) }
    // Recomputed only when the sort flag or the content id changes; the argument is the inverse of
    // isShowLatest. A changed chapter list under the same id is not picked up here.
    val chapterListDependent = remember(isShowLatest, content.id) { content.getChapterList(!isShowLatest) }

    // groupBy keeps the order of first appearance and the order within each group. So each group's
    // first and last elements are that volume's first and last chapters in the current sort order.
    val chapterMap = remember(chapterListDependent) { chapterListDependent.groupBy { it.volumeId } }
    // Example: rows a(v1), b(v1), c(v2) give first ids {a, c} and last ids {b, c}. A volume with
    // one chapter appears in both sets.
    val hiddenFirstChapters = remember(chapterMap) { chapterMap.mapNotNull { it.value.firstOrNull()?.id }.toHashSet() }
    val hiddenLastChapters = remember(chapterMap) { chapterMap.mapNotNull { it.value.lastOrNull()?.id }.toHashSet() }

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            val height = remember(statusBarHeight) { 48.dp + statusBarHeight }
            val color = remember(content.id, colorKey) { content.topBarBgColor(colorKey) }
            Box(modifier = Modifier.fillMaxWidth()) {
                // The blurred cover fills the status bar plus the 48dp bar only when there is no
                // key visual URL. The top bar is drawn over it either way.
                if (content.keyVisual?.url == null) {
                    BlurImage(content.getThumbnailCover(), Modifier.height(height))
                }
                ContentHomeTopBar(content.name, color, onClickBack)
            }
        },
        bottomBar = {
            Surface(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clipSides(top = false),
                color = DrasaviaTheme.colors.surface,
                contentColor = colorResource(id = sortAllIcon),
                shadowElevation = 20.dp,
                onClick = {
                    if (enableUnlocked) {
                        // Passes the current sort direction so the caller can unlock in the order
                        // the user is viewing.
                        unlockAll(isShowLatest)
                    } else {
                        context.showToast(R.string.havenot_purchase_alert)
                    }
                },
            ) {
                Text(
                    text = stringResource(id = R.string.header_order),
                    modifier = Modifier
                        .padding(spaceConfig(155.dp, 231.dp), 15.dp)
                        .wrapContentSize(align = Alignment.TopStart),
                    color = DrasaviaTheme.colors.textPrimary,
                    style = DrasaviaTheme.typography.jpT13Normal,
                )
            }
        },
        containerColor = DrasaviaTheme.colors.background,
    ) { innerPadding ->
        LaunchedEffect(key1 = lastReadChapterId, key2 = isSortClicked.value) {
            // The job runs in the remembered composition scope rather than the effect's own scope,
            // so a key change starts a new scroll without cancelling one already running.
            coroutineScope.launch {
                if (isSortClicked.value.not()) {
                    // A chapter counts as last-read if either its own id or its freeChapterId
                    // matches, the same rule VolumeItem uses for highlighting.
                    val index =
                        chapterListDependent.indexOfFirst { it.id == lastReadChapterId || it.freeChapterId == lastReadChapterId }
                    // No matching row, for example after the 0 fallback, sends the list to its
                    // top.
                    if (index == -1) {
                        listState.scrollToItem(0)
                    } else {
                        // offset by the sticky header so the item is not hidden under it
                        listState.scrollToItem(index + 1, -with(density) { GAUGE_HEADER_HEIGHT.roundToPx() })
                    }
                } else {
                    // Any sort toggle resets the view to the top, because indices in the reordered
                    // list no longer point at the same chapter.
                    listState.scrollToItem(0)
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding),
            state = listState,
        ) {
            // The sticky header is LazyColumn item 0, which is why the scroll target above adds
            // one to the chapter index.
            stickyHeader {
                Column(modifier = Modifier) {
                    GaugeHeader(
                        item = content,
                        rotation = if (isShowLatest) 0f else 180f,
                        modifier = Modifier.background(DrasaviaTheme.colors.background),
                        onClickFreeRent = onClickFreeRentInfo, onClickSort = {
                            isShowLatest = !isShowLatest
                            isSortClicked.value = true
                        }
                    )
                    // Divider under the header; it stays pinned together with the header.
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = DrasaviaTheme.colors.divider)
                }
            }
            // Chapter ids are the item keys, so they must be unique within the list; Compose
            // rejects duplicate keys in a lazy list.
            items(
                count = chapterListDependent.size,
                key = { index -> chapterListDependent[index].id },
                contentType = { _ -> null },
            ) { index ->
                chapterListDependent[index].let { chapter ->
                    if (content.isEpisode) {
                        // True for the first chapter of its volume group in the current order. The
                        // top line depends on this only for magazine chapters; all other chapters
                        // always get a top line.
                        val showTopLine = hiddenFirstChapters.contains(chapter.id)
                        // The bottom line is hidden for the last chapter of each group. Example: a
                        // lone chapter c in v2 gets a top line if it is a magazine chapter, but no
                        // bottom line.
                        val showBottomLine = hiddenLastChapters.contains(chapter.id).not()
                        EpisodeItem(
                            content.isMagazine.not(),
                            content.commentEnabled,
                            if (chapter.isMagazine) showTopLine else true,
                            showBottomLine,
                            lastReadChapterId == chapter.id,
                            chapter,
                            content.inventory,
                            content.chapterThumbnailAspect,
                            readComplete,
                            { onClickChapter(chapter, false) },
                            {
                                // The analytics event is sent before navigating, with the content
                                // type attached.
                                nclick(NClick.CONTENT_CHAPTER_COMMENT, content.id, chapter.id, contentType = content.type)
                                context.navigateToComment(content.type, content.id, chapter.id)
                            },

                            )
                    } else {
                        // Volume rows forward VolumeItem's Boolean as the freeRent argument of the
                        // price and chapter callbacks. The free-read and trial callbacks only take
                        // the chapter.
                        VolumeItem(
                            chapter, content.chapterThumbnailAspect,
                            listOf(chapter.id, chapter.freeChapterId).contains(lastReadChapterId),
                            readComplete,
                            {
                                onClickPrice.invoke(chapter, it)
                            },
                            { onClickReadFreeNow.invoke(chapter) },
                            { onClickTrial.invoke(chapter) },
                            {
                                onClickChapter.invoke(chapter, it)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * A fixed-height row. On the left it shows either the tappable free-rent gauge or a chapter count,
 * chosen by visibleGauge. On the right is the sort toggle, whose icon turns 180 degrees when the
 * list is not showing latest first.
 */
@Composable
private fun GaugeHeader(item: ContentItem, rotation: Float, modifier: Modifier = Modifier, onClickFreeRent: () -> Unit, onClickSort: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(GAUGE_HEADER_HEIGHT)
            .padding(spaceConfig(16.dp, 24.dp), 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        if (item.visibleGauge) {
            FreeRentContent(item, modifier = Modifier.clickable(onClick = onClickFreeRent))
        } else {
            // A format string with one %d, filled with the count from chaptersCount.
            Text(
                text = "\u5168%d\u8a71".format(item.chaptersCount()),
                color = DrasaviaTheme.colors.textSecondary, style = DrasaviaTheme.typography.groupTitleStyle, fontWeight = FontWeight.Normal
            )
        }
        Row(
            modifier = Modifier.clickable(onClick = onClickSort),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = stringResource(id = R.string.header_order),
                color = DrasaviaTheme.colors.textPrimary,
                style = DrasaviaTheme.typography.jpT13Normal,
            )
            // Tint is Unspecified, so the drawable keeps its own colours while rotating.
            Icon(
                painter = painterResource(id = R.drawable.ic_sort), contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(rotation), tint = Color.Unspecified
            )
        }
    }
}

/**
 * Clips drawing to the node's bounds only on the sides set to true. A side set to false has its
 * clip edge pushed out to plus or minus Float.MAX_VALUE, so content such as a shadow can spill
 * past it. The bottom bar uses top=false so its shadow shows above it while the other sides stay
 * clipped.
 */
fun Modifier.clipSides(
    left: Boolean = true,
    top: Boolean = true,
    right: Boolean = true,
    bottom: Boolean = true,
): Modifier {
    return this then Modifier.drawWithCache {
        onDrawWithContent {
            val maxSize = Float.MAX_VALUE
            val maxPositiveSize = Float.MAX_VALUE
            val maxNegativeSize = -maxSize
            // Example: with a width of 360 and left=false, the clip runs from -Float.MAX_VALUE to
            // 360 horizontally, so only the right edge clips.
            val leftOffset = if (left) 0f else maxNegativeSize
            val topOffset = if (top) 0f else maxNegativeSize
            val width = if (right) size.width else maxPositiveSize
            val height = if (bottom) size.height else maxPositiveSize
            // Intersect combines this rectangle with any clip already active, so this modifier can
            // only narrow the drawable area, never widen it.
            clipRect(leftOffset, topOffset, width, height, ClipOp.Intersect) {
                this@onDrawWithContent.drawContent()
            }
        }
    }
}

@PreviewLightDark
@Composable
internal fun ContentListScreenPreview() {
    DrasaviaTheme(false) {
    }
}

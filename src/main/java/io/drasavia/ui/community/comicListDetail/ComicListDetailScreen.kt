/*
 * Renders the detail page of one community comic list from a TimeLinePost: a hero image, the
 * author row, title, date and views, the list's comics in a grid, and optional recommended lists.
 * A Scaffold hosts a LazyColumn with two items, a bottom action bar for comments, likes and
 * sharing, and a top bar drawn over the list. The top bar's title and background fade in once the
 * list scrolls. Post data, like and comment status and read-later ids come from the caller, and
 * every user action goes back out through a callback. Only the scroll state, the owner's action
 * menu and the delete dialog are kept locally.
 */
package io.drasavia.ui.community.comicListDetail

import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import coil3.network.BooleanPreviewParameterProvider
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.model.item.SectionItem
import io.drasavia.model.postedDate
import io.drasavia.model.SnsData
import io.drasavia.model.TimeLinePost
import io.drasavia.model.postedDate
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.home.compose.IconAndText
import io.drasavia.ui.comic.list.compose.clipSides
import io.drasavia.ui.common.compose.CommonTopBar
import io.drasavia.ui.community.comicListDetail.component.ActionDropDownMenu
import io.drasavia.ui.community.comicListDetail.component.ComicListContent
import io.drasavia.ui.community.comicListDetail.component.RecommendComicLists
import io.drasavia.ui.community.comicListDetail.component.TimelinePostActionBar
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.community.common.AccountInfo
import io.drasavia.ui.community.common.CommentStatus
import io.drasavia.ui.community.common.LikeStatus
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.fillWidthOfParent
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.context
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.ceil
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Caps how many elements of each recommended section are shown: a section with 6 elements shows
 * its first 4.
 */
private const val MAX_RECOMMEND_LIST = 4

@Composable
fun ComicListDetailScreen(
    timeLinePost: TimeLinePost,
    recommendLists: ImmutableList<SectionItem>?,
    likeStatus: LikeStatus?,
    commentStatus: CommentStatus,
    addedIds: Set<Int>,
    onClickBack: () -> Unit,
    onClickEdit: () -> Unit,
    onExecutionDelete: () -> Unit,
    onClickComments: () -> Unit,
    onClickLike: (Boolean, Int) -> Unit,
    onClickShare: (Int, SnsData) -> Unit,
    onClickReadLater: (subjectIds: String, chapterIndex: Int) -> Unit,
    onClickRecommendList: (Int) -> Unit,
) {
    // Scroll state is shared with the LazyColumn so the top bar can react to how far the list has
    // moved.
    val listState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled pixel.
    // The hero image is item 0, so the title appears once it scrolls more than 100 px (offset 101
    // gives true, 80 gives false) or leaves the screen (index 1 gives true).
    val isShowTopBarTitle by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 ||
                listState.firstVisibleItemScrollOffset > 100
        }
    }
    // Controls the delete confirmation dialog: the menu's delete entry sets it and dismissing the
    // dialog clears it.
    val showAlertDialog = remember {
        mutableStateOf(false)
    }

    // Parses the post's bgColor into an ARGB int for Compose. When getSafeColorInt yields null,
    // black is used. The same colour tints the hero box, the stacked icon and the faded top bar.
    val backgroundColor = timeLinePost.bgColor.getSafeColorInt()?.let { Color(it.toInt()) } ?: Color.Black

    // Gates the edit/delete menu and is passed to the content grid as isOwnerPage.
    val isOwner = timeLinePost.user.isOwner

    // Tablets load the thumbnail URL unchanged, while phones request the HOME_TOP_BANNER size
    // through optImgUrl.
    val urlImage = if (isTablet()) timeLinePost.thumbnailUrl
    else timeLinePost.thumbnailUrl.optImgUrl(OptimizeSizes.HOME_TOP_BANNER)

    // Whether the owner's dropdown is open. ListDetailActionMenu sets it through onClickMore and
    // clears it through onDismiss.
    val showActionMenu = remember { mutableStateOf(false) }

    // The server total is adjusted only when the local like state differs from the post's. With
    // totalLikes 10 and post liked false, a status of liked true with delta 1 gives 11. A status
    // of liked false gives 10 and ignores its delta, and a null status also gives 10.
    val likes = timeLinePost.totalLikes.plus(likeStatus?.let {
        if ((it.liked) == timeLinePost.liked) 0 else it.delta
    } ?: 0)

    // Only horizontal and bottom system-bar insets are applied, so the list begins at the very top
    // of the screen, under the overlaid top bar.
    val safeArea = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

    // The liked flag falls back from the local status to the post's own value and then to false.
    // Share is forwarded with the post's id and sns data.
    Scaffold(
        bottomBar = {
            val comments = commentStatus.totalComments
            val liked = likeStatus?.liked ?: timeLinePost.liked ?: false
            val commented = commentStatus.commented
            TimelinePostActionBar(
                commentCount = comments,
                likeCount = likes,
                isLiked = liked,
                isCommented = commented,
                modifier = Modifier
                    .shadow(elevation = 10.dp)
                    .clipSides(top = false)
                    .background(DrasaviaTheme.colors.surface)
                    .padding(
                        horizontal = sectionPaddingHorizontal(),
                        vertical = 14.dp,
                    )
                    .navigationBarsPadding(),
                onClickComments = onClickComments,
                onClickLike = onClickLike,
                onClickShare = {
                    onClickShare(timeLinePost.id, timeLinePost.sns)
                },
            )
        },
        containerColor = DrasaviaTheme.colors.background,
        contentWindowInsets = safeArea,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding),
            state = listState,
            contentPadding = PaddingValues(
                bottom = 50.dp,
            ),
        ) {
            // Item 0 is the hero image. A null URL becomes an empty string so AsyncImage always
            // gets a String model.
            item {
                // Top Image
                TopImageContent(
                    urlImage = urlImage.orEmpty(),
                    backgroundColor = backgroundColor,
                )
            }
            // The whole body below the hero is one lazy item, so it is composed as a single block
            // rather than per row.
            item {
                // The column is lifted 30 dp over the bottom of the hero and drawn at zIndex 2,
                // above the icon at zIndex 1, which sits at the same top-start corner.
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = sectionPaddingHorizontal())
                            .offset(y = (-30).dp)
                            .zIndex(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Tapping the author row logs a profile click and opens that user's page.
                        // Nothing happens when userId is null.
                        AccountInfo(
                            spaceConfig(48.dp, 64.dp),
                            DrasaviaTheme.typography.subtitle,
                            8.dp,
                            timeLinePost.user.nickname ?: "",
                            timeLinePost.user.avatarUrl,
                            Int.MAX_VALUE,
                            avatarPadding = spaceConfig(44.dp, 60.dp),
                            onClick = {
                                // Opens the author's user page
                                timeLinePost.user.userId?.let { userId ->
                                    nclick(NClick.OSHICOMIC_PAGE_PROFILE, keyword = userId)
                                    // getBundle may return null. The fallback empty Bundle still
                                    // lets the fragment class name be added before the bundle is
                                    // attached as the intent's extras.
                                    val bundle = UserPageFragment.getBundle(userId) ?: Bundle()
                                    bundle.putString("FRAGMENT", UserPageFragment::class.java.canonicalName)
                                    // Both the intent and startActivity use the same reference, so
                                    // if it has been cleared the intent has no package context and
                                    // nothing is started.
                                    val reference = WeakReference(context)
                                    val intent = Intent(reference.get(), EmptyActivity::class.java)
                                    intent.putExtras(bundle)
                                    // Android requires NEW_TASK when an activity is started from a
                                    // context that is not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    reference.get()?.startActivity(intent)
                                }
                            },
                        )
                        // Shows the title, date, view count and optional description under the
                        // author row.
                        ComicListInfo(
                            title = timeLinePost.title,
                            description = timeLinePost.description,
                            date = timeLinePost.createdAt,
                            views = timeLinePost.totalViews,
                            modifier = Modifier.padding(top = spaceConfig(16.dp, 20.dp)),
                        )
                        // Content section
                        timeLinePost.contents?.takeIf { it.isNotEmpty() }?.let { contents ->
                            val columns = LocalResources.current.getInteger(R.integer.comicListDetailColumns)
                            // Rows are found by rounding up, so a partly filled last row still
                            // counts. For example, 7 comics in 3 columns gives ceil(2.33) = 3
                            // rows. The column count comes from a resource, so it can differ by
                            // configuration.
                            val rows = ceil(contents.size.toDouble() / columns).toInt()
                            // The addedIds and onClickReadLater values pass through unchanged,
                            // letting the caller own the read-later state. The grid is skipped
                            // entirely when contents is null or empty.
                            ComicListContent(
                                rows = rows,
                                isOwnerPage = isOwner,
                                columns = columns,
                                addedIds = addedIds,
                                contentList = contents.toImmutableList(),
                                onClickReadLater = onClickReadLater,
                                modifier = Modifier.padding(
                                    top = 40.dp,
                                ),
                            )
                        }
                        // The divider and all recommended sections appear only when at least one
                        // section exists. The divider spans the parent's full width, cancelling
                        // the horizontal section padding.
                        recommendLists?.takeIf { it.isNotEmpty() }?.let {
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillWidthOfParent(sectionPaddingHorizontal())
                                    .padding(top = spaceConfig(32.dp, 40.dp)),
                                thickness = 16.dp,
                                color = DrasaviaTheme.colors.divider,
                            )
                            // The section equal to the first one gets the first-section top
                            // spacing, and every later section gets the other spacing. Tapping a
                            // post forwards only its id.
                            it.forEach { sectionItem ->
                                RecommendComicLists(
                                    title = sectionItem.title ?: "",
                                    scheme = sectionItem.urlScheme,
                                    posts = sectionItem.elements?.take(MAX_RECOMMEND_LIST)
                                        ?.toImmutableList(),
                                    modifier = Modifier
                                        .padding(
                                            top = if (sectionItem == it.first()) spaceConfig(32.dp, 40.dp)
                                            else spaceConfig(24.dp, 52.dp),
                                        ),
                                    onClickItem = { id ->
                                        onClickRecommendList(id)
                                    },
                                )
                            }
                        }
                    }
                    // The icon is tinted with the hero's background colour and sits under the
                    // lifted column.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_timeline_back),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .zIndex(1f),
                        tint = backgroundColor,
                    )
                }
            }
        }

        // Top bar whose title and background fade in once the list has scrolled
        Box {
            // The alpha is animated between 0 and 1. The same value drives the title colour and
            // the bar background, so both fade together while the other colour stays fully opaque
            // white.
            val titleAlpha = animateFloatAsState(
                targetValue = if (isShowTopBarTitle) 1f else 0f,
            ).value
            // The top bar is emitted after the LazyColumn inside the Scaffold content, so it is
            // drawn over the list instead of taking layout space.
            CommonTopBar(
                timeLinePost.title,
                Modifier,
                Color.White.copy(alpha = titleAlpha),
                Color.White,
                backgroundColor.copy(alpha = titleAlpha),
                {
                    // Non-owners get an empty actions slot, so edit and delete are never reachable
                    // for them.
                    if (isOwner) {
                        ListDetailActionMenu(
                            expanded = showActionMenu.value,
                            onClickMore = { showActionMenu.value = true },
                            onClickEdit = onClickEdit,
                            onClickDelete = { showAlertDialog.value = true },
                            onDismiss = { showActionMenu.value = false },
                            modifier = Modifier.padding(end = sectionPaddingHorizontal()),
                        )
                    }
                },
                onClickBack,
            )
        }

        // Confirming forwards straight to onExecutionDelete, and only dismissing the dialog resets
        // showAlertDialog here.
        if (showAlertDialog.value) {
            io.drasavia.utils.compose.AlertNoticeDialog(
                title = stringResource(id = R.string.delete_comic_list),
                message = stringResource(id = R.string.str_delete_post_confirmation),
                onDismissRequest = {
                    showAlertDialog.value = false
                },
                onClickConfirm = onExecutionDelete,
            )
        }
    }
}

/**
 * Shows a white more icon that opens a dropdown. Each entry closes the menu first and then
 * forwards its action, so the menu is already gone when the delete dialog opens or the edit flow
 * starts.
 */
@Composable
private fun ListDetailActionMenu(
    expanded: Boolean,
    onClickMore: () -> Unit,
    onClickEdit: () -> Unit,
    onClickDelete: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_horizontal_more_default,
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    onClick = onClickMore,
                ),
            tint = Color.White,
        )
        // The dropdown's anchor box is aligned to the end of the column, so the menu opens on the
        // end side under the icon.
        Box(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = sectionPaddingHorizontal()),
        ) {
            // The edit and delete lambdas always call onDismiss before their action, keeping
            // showActionMenu in step with what is on screen.
            ActionDropDownMenu(
                expanded = expanded,
                onDismiss = onDismiss,
                onClickEdit = {
                    onDismiss()
                    onClickEdit()
                },
                onClickDelete = {
                    onDismiss()
                    onClickDelete()
                },
            )
        }
    }
}

/**
 * Draws the hero in a fixed-height box filled with the post colour. The image fills the bottom 70%
 * and is fitted without cropping. A 24 dp strip tinted with the theme background sits along the
 * bottom edge, and a last image is drawn over the whole box because it is declared last.
 */
@Composable
private fun TopImageContent(
    urlImage: String,
    backgroundColor: Color,
) {
    // The background fills the box behind the image, so the top 30% and any letterboxing from
    // ContentScale.Fit show the post colour.
    Box(
        modifier = Modifier
            .height(spaceConfig(328.dp, 611.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = urlImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.7f)
                .align(Alignment.BottomCenter),
            placeholder = painterResource(id = 2131231382),
            contentScale = ContentScale.Fit,
        )
        // The drawable is stretched with FillBounds and recoloured to the page background, so the
        // hero's bottom edge takes on the page colour.
        Image(
            painter = painterResource(id = R.drawable.ico_gradient),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(DrasaviaTheme.colors.background),
        )
        Image(
            painter = painterResource(id = 2131231419),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )
    }
}

/**
 * Lays out the title, then a row with the posted date on the start side and the view count on the
 * end side, then an icon and the description when one is present.
 */
@Composable
private fun ComicListInfo(
    title: String,
    description: String?,
    date: Date?,
    views: Long,
    modifier: Modifier = Modifier,
) {
    // postedDate needs a Context to format the date, so it is read from the composition.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = title,
            color = DrasaviaTheme.colors.textPrimary,
            style = DrasaviaTheme.typography.title,
        )
        // date and views
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        ) {
            // A null date gives an empty string, which keeps the row and the view count's position
            // unchanged.
            val dateString = date?.let { postedDate(it, context) } ?: ""
            Text(
                text = dateString,
                color = DrasaviaTheme.colors.textTertiary,
                style = DrasaviaTheme.typography.caption,
            )
            // The %,d format inserts the default locale's grouping separators, so 1234567 views
            // shows as 1,234,567 in an English locale.
            IconAndText(
                2131231351,
                String.format("%,d", views),
                iconSize = 16.dp,
                color = DrasaviaTheme.colors.textTertiary,
                textStyle = DrasaviaTheme.typography.caption,
            )
        }
        // A null or empty description skips both the centred icon and the text.
        description?.takeIf { it.isNotEmpty() }?.let { desc ->
            Icon(
                painter = painterResource(id = 2131231689),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 40.dp),
                tint = DrasaviaTheme.colors.textPrimary,
            )
            Text(
                text = desc,
                modifier = Modifier.padding(top = spaceConfig(12.dp, 16.dp)),
                color = DrasaviaTheme.colors.textSecondary,
                fontWeight = FontWeight.Normal,
                style = DrasaviaTheme.typography.body,
            )
        }
    }
}

/**
 * The Boolean provider renders the screen once with isActive true and once with false, and each is
 * shown in both light and dark previews.
 */
@PreviewLightDark
@Composable
private fun ComicListDetailScreenPreview(
    @PreviewParameter(provider = BooleanPreviewParameterProvider::class) isActive: Boolean,
) {
    DrasaviaTheme(false) {
        // isActive drives both the liked and commented flags. The delta of 0 keeps the like count
        // equal to the mock's total whether or not it is liked.
        ComicListDetailScreen(
            timeLinePost = TimeLinePost.mock(),
            recommendLists = listOf(SectionItem.mock()).toImmutableList(),
            likeStatus = LikeStatus(liked = isActive, delta = 0),
            commentStatus = CommentStatus(commented = isActive, totalComments = 2),
            addedIds = setOf(),
            onClickBack = {},
            onClickEdit = {},
            onExecutionDelete = {},
            onClickComments = {},
            onClickLike = { _, _ -> },
            onClickShare = { _, _ -> },
            onClickReadLater = { _, _ -> },
            onClickRecommendList = { _ -> },
        )
    }
}

/*
 * Builds the pieces of a content home screen in Compose: a blurred or darkened cover image, a top
 * bar with a back arrow and optional title, and a stateful entry point. The entry point reads
 * three state flows from ContentHomeViewModel and hands their values, plus the caller's callbacks
 * and some view-model methods, to a stateless ContentHomeScreen overload. The composables share no
 * state among themselves.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickWithCircleRipple
import io.drasavia.utils.compose.spaceConfig
import android.os.Build
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.model.ContentData
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.ContentHomeViewModel

/**
 * Matches the 48.dp row height in ContentHomeTopBar, which is applied after the status-bar inset,
 * so the bar's full height on screen is this value plus that inset.
 */
internal const val CONTENT_HOME_TOP_BAR_HEIGHT = 48

@Composable
fun BlurImage(
    thumbnailCover: String,
    modifier: Modifier = Modifier
) {
    // Modifier.blur needs API 31; older versions dim the cover with a lighting filter instead
    if (Build.VERSION.SDK_INT >= 31) {
        // The caller's modifier is applied after fillMaxWidth and before the 50.dp blur. Rectangle
        // edge treatment keeps the blurred pixels clipped to the image bounds.
        AsyncImage(
            model = thumbnailCover,
            placeholder = painterResource(R.drawable.placeholder_square),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .blur(50.dp, edgeTreatment = BlurredEdgeTreatment.Rectangle),
            contentScale = ContentScale.Crop,
            colorFilter = brightnessColorFilter(0.8f)
        )
    } else {
        // The lighting filter multiplies each RGB channel by 32/255 and adds nothing. A white
        // pixel (255) becomes 32, which leaves about 12.5% of the original brightness.
        AsyncImage(
            model = thumbnailCover,
            placeholder = painterResource(R.drawable.placeholder_square),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().then(modifier),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.lighting(
                multiply = Color(32, 32, 32, 255),
                add = Color(0, 0, 0, 255)
            )
        )
    }
}

@Composable
fun ContentHomeScreen(
    viewModel: ContentHomeViewModel,
    onClickBack: () -> Unit,
    changeUiStateToMagazine: (Boolean) -> Unit,
    onClickShare: (ContentData, Boolean) -> Unit,
    onClickUnlockAll: (ContentItem) -> Unit,
    onClickChapter: (ContentItem, ChapterItem, Boolean) -> Unit,
    onClickPrice: (ContentItem, ChapterItem, Boolean) -> Unit,
    onClickReadFreeNow: (ContentItem, ChapterItem) -> Unit,
    onClickTrial: (ContentItem, ChapterItem) -> Unit,
    errorHandle: (Int, String) -> Unit
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED. A new value from any of the three recomposes this function.
    val data by viewModel.uiState.collectAsStateWithLifecycle()
    val itemsForListLoading by viewModel.contentHomeLoadingState.collectAsStateWithLifecycle()
    val lastChapterState by viewModel.lastChapterState.collectAsStateWithLifecycle()

    // Arguments are passed by position, so their order must match the overload's parameter list
    // exactly. The method references bind viewModel at this point.
    ContentHomeScreen(
        data,
        itemsForListLoading,
        lastChapterState,
        onClickBack,
        changeUiStateToMagazine,
        viewModel::changeSubscription,
        onClickShare,
        onClickUnlockAll,
        onClickChapter,
        onClickPrice,
        onClickReadFreeNow,
        onClickTrial,
        errorHandle,
        viewModel::checkLastChapterForRequestingList,
        { displayedIndex ->
            viewModel.checkReadComplete(displayedIndex)
        },
        {
            // This lambda and the one above both forward the index they receive to
            // checkReadComplete.
            viewModel.checkReadComplete(it)
        }
    )
}

@Composable
fun ContentHomeTopBar(
    title: String?,
    backgroundColor: Color,
    onClickBack: () -> Unit,
) {
    // The background is applied before statusBarsPadding, so the colour also fills the area behind
    // the status bar. The 48.dp height then applies only to the content below the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarsPadding()
            .height(48.dp)
            .padding(
                horizontal = spaceConfig(16.dp, 24.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickWithCircleRipple {
                    // The back arrow is the only tap target in the bar.
                    onClickBack()
                },
            tint = Color.White
        )

        // When title is null, only the arrow is shown. Otherwise the title sits directly after the
        // icon with no spacer and is cut to one ellipsized line.
        title?.let {
            Text(
                text = title,
                color = Color.Companion.White,
                style = DrasaviaTheme.typography.sectionTitleTextStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

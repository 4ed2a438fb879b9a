/*
 * Renders a banner panel: a scrollable list of banner images, a bar with two action buttons, and a
 * close icon beneath, with a full-size overlay stacked on top. Clicks go out through handler
 * objects built from the banner, the onClose callback and the shared visibleState. That same
 * visibleState drives the overlay, and a scroll collector clears it. The function runs in a
 * BoxWithConstraintsScope because it reads maxHeight, and the overlay comes after the Column so it
 * draws on top.
 */
package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import coil3.compose.AsyncImage
import io.drasavia.model.item.BannerItem

/**
 * The overlay shows only while visibleState is true; the scroll collector here only ever sets it
 * to false.
 */
@Composable
internal fun BoxWithConstraintsScope.BannerListPanel(
    visibleState: MutableState<Boolean>,
    banner: BannerItem,
    onClose: (Boolean) -> Unit,
    context: Context,
) {
    val lazyListState = rememberLazyListState()
    // The effect is keyed on the list state, so the collector starts once and restarts only if
    // that object changes. With tracker kind 0, index 0 leaves the state alone, and index 1 or
    // more flips a true value to false.
    LaunchedEffect(lazyListState) {
        // hides the overlay once the list has been scrolled
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .collect(ScrollIndexTracker(0, visibleState as MutableState<Any>))
    }
    Column(
        Modifier.fillMaxWidth().wrapContentHeight(),
        Arrangement.Top, Alignment.CenterHorizontally
    ) {
        // The list is capped at 80% of the box height, for example 560dp of a 700dp maxHeight,
        // which leaves room for the bar and close icon.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .height(this@BannerListPanel.maxHeight * 0.8f),
            state = lazyListState,
        ) {
            // A null image list gives an empty list that still takes its fixed height. Widths and
            // heights below 1 are raised to 1, so the ratio never divides by zero: 1080x540 gives
            // 2.0 and 0x0 gives 1.0.
            banner.imgUrls?.let { images ->
                items(images) { image ->
                    // Each image spans the panel width at its own aspect ratio.
                    AsyncImage(
                        model = image.url,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(image.width.coerceAtLeast(1).toFloat() / image.height.coerceAtLeast(1)),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
        // The two buttons split this fixed 56dp bar equally by weight, with a 1dp divider between
        // them.
        Row(
            modifier = Modifier.height(56.dp)
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                .fillMaxWidth()
                .background(colorResource(R.color.grey_1F1F1F)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each button is clipped so it matches the bar's outer rounded corner. This handler
            // also receives the RowScope.
            Button(
                modifier = Modifier.weight(1f).fillMaxHeight().clip(
                    RoundedCornerShape(bottomStart = 16.dp)
                ), colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.grey_1F1F1F),
                    contentColor = colorResource(id = R.color.grey_DDDDDD)
                ), onClick = BannerLaterHandler(
                    banner,
                    onClose,
                    visibleState,
                    this@Row
                )
            ) {
                Text(text = stringResource(id = R.string.banner_popup_read_later))
            }
            VerticalDivider(
                modifier = Modifier.fillMaxHeight()
                    .width(1.dp),
                color = DrasaviaTheme.colors.divider,
            )
            // This handler is built from the Android context rather than the RowScope.
            Button(
                modifier = Modifier.weight(1f).fillMaxHeight().clip(
                    RoundedCornerShape(bottomEnd = 16.dp)
                ), colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.grey_1F1F1F),
                    contentColor = colorResource(id = R.color.grey_DDDDDD)
                ), onClick = BannerLaterHandler(
                    context,
                    visibleState,
                    banner,
                    onClose
                )
            ) {
                Text(text = stringResource(id = R.string.banner_popup_read_now))
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The close icon sits 15dp below the bar and is wired to its own handler, built with mode
        // 2.
        Image(
            modifier = Modifier.clickable(
                onClick = BannerCloseHandler(
                    banner = banner,
                    callback = onClose,
                    mode = 2
                )
            ),
            painter = painterResource(id = R.drawable.close_banner),
            contentDescription = "description"
        )
    }
    // The overlay covers the whole box and fades as visibleState changes, so scrolling the list
    // fades it away.
    AnimatedVisibility(
        visible = visibleState.value,
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_2)),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The slot is built from 0 and the shared state, then invoked with this
        // AnimatedVisibilityScope.
        PopupContentSlot(0, visibleState)(this)
    }
}

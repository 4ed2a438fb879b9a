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
import io.drasavia.epub.m2.AnimatedOffsetLambda
import io.drasavia.model.item.BannerItem

@Composable
internal fun BoxWithConstraintsScope.BannerListPanel(
    visibleState: MutableState<Boolean>,
    banner: BannerItem,
    onClose: (BannerItem) -> Unit,
    context: Context,
) {
    val lazyListState = rememberLazyListState()
    // The effect is keyed on the list state, so the collector starts once and is not restarted by
    // recomposition.
    LaunchedEffect(lazyListState) {
        // hides the overlay once the list has been scrolled
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .collect(ScrollIndexTracker(0, visibleState as MutableState<Any>))
    }
    Column(
        Modifier.fillMaxWidth().wrapContentHeight(),
        Arrangement.Top, Alignment.CenterHorizontally
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .height(this@BannerListPanel.maxHeight * 0.8f),
            state = lazyListState,
            content = AnimatedOffsetLambda(
                banner,
                8
            ),
        )
        Row(
            modifier = Modifier.height(56.dp)
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                .fillMaxWidth()
                .background(colorResource(R.color.grey_1F1F1F)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two buttons use different BannerLaterHandler constructors; the left one also
            // receives the Row scope.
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
                ), content = DialogComposableLambdas.leftButtonContent
            )
            // The 1dp divider sits between two weight(1f) buttons, so each takes half of the
            // remaining width.
            VerticalDivider(
                modifier = Modifier.fillMaxHeight()
                    .width(1.dp),
                color = Material3Components.ThemeLocals.LocalColors.current.divider,
            )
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
                ), content = DialogComposableLambdas.rightButtonContent
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        // Closes with kind 2, separate from the kind each button handler passes.
        Image(
            modifier = Modifier.clickable(
                onClick = BannerCloseHandler(
                    kind = 2,
                    banner = banner,
                    callback = onClose
                )
            ),
            painter = painterResource(id = R.drawable.close_banner),
            contentDescription = "description"
        )
    }
    // Drawn after the Column so it paints on top of the panel while visibleState is true; it fades
    // out when scrolling clears the state.
    AnimatedVisibility(
        visible = visibleState.value,
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_2)),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        PopupContentSlot(kind = 0, selectedFilters = visibleState)
    }
}

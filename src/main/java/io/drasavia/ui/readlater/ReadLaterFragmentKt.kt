/*
 * Builds the read-later screen in Compose. ReadLaterScreen collects the view model's uiState and
 * maps each stored item into a ReadLaterItem with a status drawable and a remaining-time label.
 * Below a header it shows either a lazy list of cards or an empty view. The header shows the
 * expiration-period banner and, when there are items, the item count and a sort toggle that calls
 * the view model's onSortClick. The view model owns the items, sort order and loading flag; these
 * composables only read that state and report clicks.
 */
package io.drasavia.ui.readlater

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.model.item.StatusType
import io.drasavia.ui.compose.theme.DrasaviaTheme
import java.util.concurrent.TimeUnit

/**
 * Stateless: the caller supplies count, pages and isAscending. The two click lambdas go straight
 * to the app bar icon and to the sort row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LaterReadHeader(
    onBackClick: () -> Unit,
    count: Int,
    pages: Int,
    isAscending: Boolean,
    onSortClick: () -> Unit,
) {
    Column(
        Modifier
            .background(colorResource(R.color.menu_block_img_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back icon is built from LaterReadHeaderBackButton(onBackClick), and its result is
        // invoked inside the navigationIcon slot.
        TopAppBar(
            title = { Text(stringResource(R.string.read_later_title_bar_text)) },
            navigationIcon = { LaterReadHeaderBackButton(onBackClick).invoke() },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(R.color.menu_block_img_bg))
        )

        // On phones the formatted string keeps its line breaks. Elsewhere every newline is removed
        // with no space put in, so "A\nB" becomes "AB" and the banner reads as one line.
        val title = if (Config.isPhone) {
            stringResource(R.string.read_later_history_info, pages)
        } else {
            stringResource(R.string.read_later_history_info, pages).replace("\n", "")
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.navbar_border_color))
                .padding(vertical = 20.dp),
            text = title,
            color = colorResource(R.color.site_text_color),
            textAlign = TextAlign.Center,
            style = DrasaviaTheme.typography.jpT14Regular
        )

        // Passing a count of 0 hides the whole row, so an empty list has neither the count text
        // nor the sort control.
        if (count > 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.nicolive_set_total_register, count),
                    color = colorResource(R.color.tertiary_text_color),
                    style = DrasaviaTheme.typography.jpT14Regular
                )
                // Only this inner row is clickable, so the sort label and the arrow form the tap
                // target and the count text on the left ignores taps.
                Row(
                    modifier = Modifier.clickable(onClick = onSortClick),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.home_sort),
                        color = colorResource(R.color.tertiary_text_color),
                        style = DrasaviaTheme.typography.jpT14Regular
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.icon_drasavia_arrow_down),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .then(
                                // The arrow is flipped vertically when the order is not ascending
                                if (!isAscending) Modifier.scale(1f, -1f) else Modifier
                            ),
                        tint = colorResource(R.color.primary_text_color)
                    )
                }
            }
        }
    }
}

/**
 * Rows are keyed by id, which Compose's lazy list requires to be unique within the list. The key
 * keeps each row's state attached to its item when a re-sort reorders the rows.
 */
@Composable
fun ReadLaterContentList(
    list: ArrayList<ReadLaterItem>,
    modifier: Modifier,
    onItemClick: (ReadLaterItem) -> Unit
) {
    // The caller's modifier comes first, so its size rules apply before this background and
    // horizontal padding.
    val contentModifier = modifier
        .background(colorResource(R.color.menu_block_img_bg))
        .padding(horizontal = 16.dp)
    LazyColumn(
        modifier = contentModifier,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            items = list,
            key = { it.id }
        ) { item ->
            ReadLaterItemCard(item) { onItemClick(item) }
        }
    }
}

@Composable
fun ReadLaterEmptyView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_empty),
            contentDescription = "Empty",
            modifier = Modifier.size(64.dp),
            tint = colorResource(R.color.site_text_color)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.read_later_empty),
            color = colorResource(R.color.site_text_color),
            style = DrasaviaTheme.typography.body,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ReadLaterItemCard(
    item: ReadLaterItem,
    onClick: () -> Unit
) {
    // The fixed 114dp height and zero corner radius make every row the same square-edged block, so
    // whatever ReadLaterItemCardContent draws has to fit that height.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(114.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.menu_block_img_bg),
        ),
    ) {
        // ReadLaterItemCardContent(item) returns a function that is called here with the Card's
        // column scope as its receiver.
        ReadLaterItemCardContent(item)(this)
    }
}

@Composable
fun ReadLaterScreen(
    viewModel: ReadLaterViewModel,
    onBackClick: () -> Unit
) {
    // collectAsState recomposes the screen on each new uiState. The mapping below is not
    // remembered, so it runs again on every recomposition.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    val list =
        uiState.items.map {
            // The arguments are positional, so their order must match the ReadLaterItem
            // constructor.
            ReadLaterItem(
                it.id,
                it.type,
                it.getThemeColorValue(),
                it.badge.label,
                it.original,
                it.name,
                it.getAuthorAll(),
                it.status.let { status ->
                    when (status) {
                        // Only the started and updated status ids map to a drawable; any other
                        // status gives null.
                        StatusType.started.id -> StatusType.started.drawableId
                        StatusType.updated.id -> StatusType.updated.drawableId
                        else -> null
                    }
                },
                it.getThumbnailCover(),
                it.readLaterRemainingSeconds?.let { remainingSeconds ->
                    if (remainingSeconds <= 0) return@let ""
                    // days counts whole days, and hours comes from what is left after them. For
                    // example, 93784 s is 1 day with 7384 s left, which is 2 hours.
                    val days = TimeUnit.SECONDS.toDays(remainingSeconds)
                    val hours = TimeUnit.SECONDS.toHours(
                        remainingSeconds % TimeUnit.DAYS.toSeconds(1)
                    )

                    // The label uses days plus hours when at least one day remains and hours alone
                    // when less than a day remains. Below 3600 s, for example 3000 s, it shows
                    // fixed under-one-hour text. Zero or negative seconds, or a null value, give
                    // an empty string.
                    if (days > 0) {
                        "あと${days}日${hours}時間"
                    } else if (hours > 0) {
                        "あと${hours}時間"
                    } else {
                        "あと1時間未満"
                    }
                } ?: ""
            )
        }.run { ArrayList(this) }
    val isLoading = uiState.isLoading

    // navigationBarsPadding comes before background, so the inset strip above the system
    // navigation bar is not painted with this colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(colorResource(R.color.menu_block_img_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // count is the size of the mapped list, and the header's pages parameter receives
        // uiState.expirationPeriod for the banner text.
        LaterReadHeader(
            onBackClick = onBackClick,
            count = list.size,
            pages = uiState.expirationPeriod,
            isAscending = uiState.isAscending,
            onSortClick = { viewModel.onSortClick() }
        )

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The empty view appears only after loading ends, so an empty list that is still
            // loading shows the list area with the spinner instead of the empty message.
            if (list.isEmpty() && !isLoading) {
                ReadLaterEmptyView()
            } else {
                // Each tap creates a new ReadLaterClickHandler with the context and 0, then
                // invokes it with the tapped item.
                ReadLaterContentList(
                    list = list,
                    modifier = Modifier.fillMaxSize()
                ) { ReadLaterClickHandler(context, 0).invoke(it) }
            }

            // Drawn after the content in the same Box, so the spinner sits centered on top of
            // whichever view is showing.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/*
 * Renders home-screen sections as fixed-height grids of element cards that never scroll.
 * HomeContentBaseGridSection draws an optionally tinted column with the title, extra text and a
 * header slot, followed by the content. Genre sections add a chip row and then pick a retry tile,
 * a progress view or the grid from the section's load state. Default sections go straight to the
 * grid. gridContentHeight derives the card size and section height from the screen width, the
 * column-count resource and the first element's image aspect, so the placeholders and the grid
 * share one height.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.GroupItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.items.cardTitleText
import io.drasavia.ui.screens.home.model.EmptySectionType
import io.drasavia.ui.screens.home.model.HomeSectionState
import io.drasavia.ui.screens.home.model.LoadStateError
import io.drasavia.ui.search.view.ProgressView
import io.drasavia.utils.compose.screenSizeDp
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.ranges.coerceAtMost

/**
 * Used both as the grid's horizontal spacing and in gridContentHeight's width math, so the
 * computed card width matches the drawn grid.
 */
private val gridGap = 10.dp
/**
 * Added once per row in the height formula, while the bottom offset is added once for the whole
 * section.
 */
private val gridTopOffset = 4.dp
private val gridBottomOffset = 4.dp

/**
 * A full-width box of the given height with a 64dp round tappable refresh button in the center;
 * the icon has no content description.
 */
@Composable
internal fun ErrorContent(height: Dp, onRetry: () -> Unit) {
    val colors = DrasaviaTheme.colors
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(colors.background),
        contentAlignment = Alignment.Center
    ) {
        // The shadow comes before the clip so it is drawn outside the circle, and the clip comes
        // before clickable so the ripple stays round.
        Box(
            modifier = Modifier
                .size(64.dp)
                .shadow(5.dp, shape = CircleShape)
                .clip(CircleShape)
                .background(colors.card)
                .clickable { onRetry() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_refresh),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        }
    }
}

/**
 * When the section has extra data, the header is that extra; otherwise it is the update schedule
 * line, and with neither the header draws nothing.
 */
@Composable
fun HomeContentGenreGridSection(
    section: SectionItem,
    uiState: HomeSectionState,
    onClickGenre: (String?, Int?) -> Unit
) {
    HomeContentBaseGridSection(item = section,
        urlScheme = uiState.urlScheme,
        content = {
            // One chip per group of the section; a tap reports the group's path and its index.
            val groups = section.groups?.items.orEmpty()
            GenreChip(
                genres = persistentListOf<GroupItem>().builder()
                    .apply {
                        // Copies the groups into a persistent list so GenreChip gets an
                        // ImmutableList.
                        addAll(groups)
                    }.build(),
                selectedIndex = uiState.selectedGenreIndex
            ) { index ->
                onClickGenre(groups[index].path, index)
            }
            GenreGridContent(section, uiState, onClickGenre)
        },
        header = {
            if (section.extra != null) {
                section.extra?.let {
                    homeContentExtra(
                        item = section,
                        keyword = it.nclickKeyword,
                        imgUrl = it.imgUrl,
                        targetUrl = it.targetUrl
                    )
                }
            } else {
                // Leaves only the header lambda, so the title and content still render.
                if (section.updateSchedule == null) return@HomeContentBaseGridSection
                // For update days ["A", "B"] the text is the prefix followed by "A、B"; null days
                // give the prefix alone.
                homeContentUpdateText(
                    keyword = section.updateSchedule.nclickKeyword,
                    updateText = "更新日：${(section.updateSchedule.updateDays ?: emptyList()).joinToString(
                        "、"
                    )}"
                )
            }
        })
}

/**
 * The genre's cards below the chips: a retry tile after a failed load (it reloads the section's
 * reload path), a progress view while the elements load, otherwise the grid of the loaded
 * elements. Every state keeps the height the grid would take.
 */
@Composable
private fun GenreGridContent(
    section: SectionItem,
    uiState: HomeSectionState,
    onClickGenre: (String?, Int?) -> Unit
) {
    // The row count comes from the groups, and is 3 when the section has no groups.
    val rows = section.groups?.columnMaxCount() ?: 3
    // Any element that is not an ElementItem is dropped before sizing and display.
    val elements = uiState.elements.orEmpty().filterIsInstance<ElementItem>()
    // Sized like the grid from the first element, or from 108x153 when there is none yet.
    val sectionHeight = gridContentHeight(
        imageWidth = elements.firstOrNull()?.width ?: 108,
        imageHeight = elements.firstOrNull()?.height ?: 153,
        rows = rows
    ).sectionHeightDp.dp
    // Every branch that is not an error or EmptySectionType shows the grid, even when it has no
    // elements.
    when (uiState.loadState) {
        is LoadStateError -> ErrorContent(height = sectionHeight) {
            // Retry goes through the same callback as a chip tap, but with the reload path and a
            // null index.
            onClickGenre(uiState.reloadPath, null)
        }

        EmptySectionType -> ProgressView(modifier = Modifier.fillMaxWidth().height(sectionHeight))

        else -> GridContentArea(item = section, rows = rows, elements = elements.toImmutableList())
    }
}

/**
 * The row is widened by the section's horizontal padding on both sides and padded back by the same
 * amount, so the chips scroll edge to edge while the first chip stays aligned with the title. Keys
 * come from group ids, and a null item or id gives an empty key.
 */
@Composable
private fun GenreChip(
    genres: ImmutableList<GroupItem?>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onItemClick: ((Int) -> Unit)? = null
) {
    LazyRow(
        modifier = modifier.fillWidthOfParent(spaceConfig(16.dp, 24.dp)),
        contentPadding = PaddingValues(horizontal = spaceConfig(16.dp, 24.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            itemsIndexed(
                items = genres,
                key = { _, item -> item?.id?.toString().orEmpty() }) { index, item ->
                genreItem(genre = item, isSelected = selectedIndex == index) {
                    onItemClick?.invoke(index)
                }
            }
        }
    )
}

@Composable
private fun GridContentArea(
    item: SectionItem,
    rows: Int,
    elements: ImmutableList<ElementItem>
) {
    val context = LocalContext.current
    // The column count is a resource value, so it can differ by device configuration, and
    // gridContentHeight reads the same value.
    val maxColumns = context.resources.getInteger(R.integer.col_number)
    val imageWidthPx = elements.getOrNull(0)?.width ?: 108
    val imageHeightPx = elements.getOrNull(0)?.height ?: 153
    val gridConfig =
        gridContentHeight(imageWidth = imageWidthPx, imageHeight = imageHeightPx, rows = rows)
    val totalItems = elements.size
    // With 3 columns and 2 rows: 10 elements give 6, 5 elements give 5 and then 3 after trimming,
    // and 2 elements give 2 because they do not exceed a single row.
    var itemNum = (maxColumns * rows).coerceAtMost(totalItems)
    val isPaddingRow = itemNum > maxColumns
    // with more than one row, show only complete rows
    if (isPaddingRow) {
        itemNum -= itemNum % maxColumns
    }
    // Paging needs enough elements for two full pages; for example, 6 shown items need at least 12
    // elements.
    val itemPaging = item.paging == true && totalItems >= (itemNum * 2)
    // Holds the possibly rotated order across recompositions; the effect below replaces it
    // whenever a different elements list arrives, which drops any rotation.
    val imageContentUiModel = remember { mutableStateOf(elements) }

    LaunchedEffect(elements) {
        imageContentUiModel.value = elements
    }

    val uiModel = imageContentUiModel.value
    Column {
        // The height is capped at the computed section height and scrolling is off, so only the
        // first itemNum cards of the current order show.
        LazyVerticalGrid(
            columns = GridCells.Fixed(maxColumns),
            modifier = Modifier.fillMaxWidth().heightIn(max = gridConfig.sectionHeightDp.dp),
            contentPadding = PaddingValues(top = spaceConfig(8.dp, 10.dp)),
            verticalArrangement = Arrangement.spacedBy(spaceConfig(10.dp, 12.dp)),
            horizontalArrangement = Arrangement.spacedBy(gridGap),
            userScrollEnabled = false,
            content = {
                items(uiModel.take(itemNum)) { element ->
                    GridContentItem(
                        item = element,
                        imageWidth = gridConfig.imageWidthDp.dp,
                        imageHeight = gridConfig.imageHeightDp.dp,
                        context = context
                    )
                }
            }
        )
        if (itemPaging) {
            // With 12 elements and 6 shown, this puts elements 7 to 12 first and moves the current
            // 6 to the end. Repeated taps cycle through the list.
            RefreshButton(onClick = {
                // move the shown page to the end so the next items come up
                imageContentUiModel.value =
                    (uiModel.drop(itemNum) + uiModel.take(itemNum)).toImmutableList()
            })
        }
    }
}

// Widens the content by the given horizontal padding of the parent on both sides
fun Modifier.fillWidthOfParent(width: Dp): Modifier {
    // The content is measured with a max width larger by twice the given padding. Its reported
    // width can exceed the incoming constraint, and Compose then centers it in the slot, so it
    // spills equally on both sides. Only maxWidth is raised.
    return this.layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(maxWidth = constraints.maxWidth + (width * 2).roundToPx())
        )
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}

/**
 * Content runs after the title, the additional text and the header, in that order, inside one
 * column.
 */
@Composable
private fun HomeContentBaseGridSection(
    item: SectionItem,
    urlScheme: String? = null,
    content: @Composable ColumnScope.() -> Unit,
    header: (@Composable ColumnScope.() -> Unit)? = null
) {
    Modifier.fillMaxWidth()
    // Picks the dark or light hex color from the theme. Vertical padding is added only when a
    // color is found, so untinted sections get no extra top or bottom space.
    val alternateBg = (if (isSystemInDarkTheme()) item.bgDarkColor else item.bgColor)
        ?.let { hexColor -> getSafeColorInt(hexColor) }
        ?.let { colorInt ->
            Modifier
                .background(Color(colorInt))
                .padding(
                    top = spaceConfig(10.dp, 12.dp),
                    bottom = spaceConfig(16.dp, 18.dp)
                )
        } ?: Modifier
    // The background and vertical padding come first, then horizontal padding inside them, so the
    // tint spans the full width while the text is inset.
    Column(
        modifier = alternateBg.then(
            Modifier.padding(horizontal = sectionPaddingHorizontal())
        )
    ) {
        if (item.title.isNotEmpty()) {
            // A urlScheme passed in takes precedence over the item's own.
            cardTitleText(
                title = item.title,
                urlScheme = urlScheme ?: item.urlScheme,
                modifier = Modifier.padding(0.dp),
                titleIcon = item.titleIcon,
                nclickKeyword = item.nclickKeyword
            )
        }
        if (!item.additionalText.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = item.additionalText,
                style = DrasaviaTheme.typography.jpT11Regular,
                color = DrasaviaTheme.colors.text,
            )
        }
        if (header != null) {
            header.invoke(this)
        }
        content()
    }
}

/**
 * Shows the section's own elements in the grid with no header and no load states.
 */
@Composable
fun HomeContentDefaultGridSection(section: SectionItem, rows: Int) {
    HomeContentBaseGridSection(
        item = section,
        content = { GridContentArea(item = section, rows = rows, elements = section.elements.orEmpty().toImmutableList()) }
    )
}

/**
 * Example with 3 columns, a 360dp screen and the first spaceConfig values: available width is
 * 328dp, minus 20dp of gaps gives 102.67dp per card. A 108x153 image then gives 145.4dp, each row
 * is 4+145.4+35+10 = 194.4dp, and 3 rows plus 4dp give about 587dp.
 */
@Composable
internal fun gridContentHeight(imageWidth: Int, imageHeight: Int, rows: Int): GridConfig {
    val context = LocalContext.current
    val columns = context.resources.getInteger(R.integer.col_number)
    val screenWidthDp = screenSizeDp().width
    val horizontalPadding = sectionPaddingHorizontal()
    val availableWidth = screenWidthDp - horizontalPadding * 2
    val totalGapDp = gridGap * (columns - 1)
    val imageWDp = (availableWidth - totalGapDp) / columns
    val imageHDp = imageWDp * imageHeight / imageWidth
    val gridRowMinus = spaceConfig(10.dp, 12.dp)
    val articleNameH = spaceConfig(21.dp, 24.dp)
    val authorH = 2.dp
    val categoryH = spaceConfig(12.dp, 16.dp)
    val textSpacing = articleNameH + authorH + categoryH
    // remember has no keys, so the section height stays at its first value for this call site even
    // if rows, image size or screen width later change, while the card width and height are
    // recomputed.
    val rowHeight = remember {
        (gridTopOffset + imageHDp + textSpacing + gridRowMinus) * rows + gridBottomOffset
    }
    return GridConfig(
        imageWDp.value,
        imageHDp.value,
        rowHeight.value
    )
}

/**
 * Shared by section layout, chip bleed and card-width math, so changing it keeps all three
 * consistent.
 */
@Composable
fun sectionPaddingHorizontal(): Dp = spaceConfig(16.dp, 24.dp)

/**
 * A full-width, transparent outlined button that shows only a refresh icon, with no content
 * description.
 */
@Composable
private fun RefreshButton(onClick: () -> Unit) {
    val colors = DrasaviaTheme.colors
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.primary,
        ),
        border = BorderStroke(1.dp, colors.border),
        contentPadding = PaddingValues(vertical = 12.dp),
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_refresh),
                contentDescription = null
            )
        }
    )
}

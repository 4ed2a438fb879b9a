/*
 * Draws the home screen's horizontally scrollable menu row. It renders one 72dp cell per
 * MenuTabItem, each with a circular icon, a label and an optional colored badge, and a thin
 * divider runs along the bottom. Tapping a cell opens the item's urlScheme through the given
 * context and then records two analytics events keyed by the item's code. The row starts at screen
 * width, and each cell's layout callback narrows it to the total width of all cells when that
 * total is smaller. The outer Box centers the narrowed row, so a short list sits in the middle
 * instead of at the left.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import image.ImageHelper
import io.drasavia.analysis.NClick
import io.drasavia.analysis.analyticsEvent
import io.drasavia.analysis.nclick
import io.drasavia.model.item.BadgeType
import io.drasavia.model.item.MenuTabItem
import io.drasavia.ui.compose.TextFieldView as textFieldView
import io.drasavia.utils.openScheme
import jp.drasavia.R
import kotlin.math.ceil

/**
 * A null or empty items list draws no cells, leaving only the empty row and the divider.
 */
@Composable
fun HomeItemMenuView(
    context: Context,
    items: List<MenuTabItem>?,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The width is remembered state, so a narrowed value survives recomposition. It starts at full
    // screen width and is only ever lowered by the check in the layout callback below.
    val tabBarWidth = remember { mutableStateOf(screenWidthDp.dp) }
    Box(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
        // Pixels per dp, used to turn each cell's measured pixel width back into dp.
        val density = LocalDensity.current.density
        // The selected index is fixed at 0, and the empty indicator and divider lambdas mean no
        // selection underline appears, so the tab row serves only as a scroller. Zero edge padding
        // starts the first cell flush with the row's edge.
        ScrollableTabRow(
            modifier =
                Modifier
                    .width(width = tabBarWidth.value)
                    .align(Alignment.Center),
            selectedTabIndex = 0,
            backgroundColor = colorResource(id = R.color.bg_base),
            contentColor = colorResource(id = R.color.gray010),
            edgePadding = 0.dp,
            indicator = {},
            divider = {},
        ) {
            items?.forEach { item ->
                Box(
                    modifier =
                        Modifier
                            .width(width = 72.dp)
                            .clickable {
                                // The scheme is opened before either analytics call, and both
                                // events reuse the item's code as their identifier.
                                context.openScheme(item.urlScheme)
                                nclick(NClick.HOME_MENU, keyword = item.code)
                                analyticsEvent(NClick.HOME_MENU.nclick, itemId = item.code, itemName = item.label)
                            }
                            .onGloballyPositioned {
                                // Shrink the tab bar to the total width of the items when they do not fill the screen
                                val boxWidth = it.size.width
                                // For example, with 4 items at density 2.75, a 72dp cell measures
                                // 198px, so 4 * 198 / 2.75 gives 288.0. That width is rounded up
                                // to 288dp.
                                val width = items.size * boxWidth / density
                                // Rounding up rather than down keeps the row from coming out a
                                // fraction narrower than its cells.
                                val calWidth = ceil(width).toInt()
                                // On a 411dp screen, 288dp replaces 411dp and the row is centered.
                                // With 7 items the total is 504dp, which exceeds 411dp, so the
                                // width stays and the row scrolls. Later callbacks reporting the
                                // same total fail the check and write nothing.
                                if (tabBarWidth.value > calWidth.dp) {
                                    tabBarWidth.value = calWidth.dp
                                }
                            },
                ) {
                    // The column fills the cell's width so the icon and label center within the
                    // 72dp cell.
                    Column(
                        modifier =
                            Modifier
                                .padding(vertical = 8.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A 56dp gray circle that frames a 32dp icon, cropped to fill its square.
                        Box(
                            modifier =
                                Modifier
                                    .width(width = 56.dp)
                                    .height(height = 56.dp)
                                    .background(
                                        color = colorResource(id = R.color.gray070),
                                        shape = CircleShape,
                                    ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                modifier = Modifier.size(size = 32.dp),
                                painter = ImageHelper.rememberPainter(url = item.iconFileUrl),
                                contentDescription = item.label,
                                contentScale = ContentScale.Crop,
                            )
                        }
                        // The label gets 4dp of side padding and is centered under the icon.
                        textFieldView(
                            modifier =
                                Modifier
                                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                                    .align(Alignment.CenterHorizontally)
                                    .wrapContentWidth(),
                            text = item.label,
                            fontSize = 13,
                        )
                    }
                    // Badge
                    item.badge?.let { badge ->
                        val badgeType = BadgeType.values().firstOrNull { it.name == badge.type }
                        // A badge whose label is empty, or whose type name the enum does not have,
                        // draws nothing.
                        if (badgeType != null && badge.label.isNotEmpty()) {
                            // Because the badge is placed after the column in the same Box, it is
                            // drawn over the top of the cell, centered horizontally.
                            Box(
                                modifier =
                                    Modifier
                                        .align(alignment = Alignment.TopCenter)
                                        .wrapContentSize()
                                        .padding(horizontal = 2.dp),
                            ) {
                                // A rounded pill whose fill color comes from the matched
                                // BadgeType's boxColorResId.
                                Box(
                                    modifier =
                                        Modifier
                                            .align(alignment = Alignment.TopCenter)
                                            .wrapContentSize()
                                            .background(
                                                color = colorResource(id = badgeType.boxColorResId),
                                                shape = RoundedCornerShape(size = 10.dp),
                                            )
                                            .padding(horizontal = 6.dp, vertical = 2.dp),
                                ) {
                                    // The badge text is set at 8sp bold white.
                                    textFieldView(
                                        modifier = Modifier.align(alignment = Alignment.Center).wrapContentWidth(),
                                        text = badge.label,
                                        fontSize = 8,
                                        color = colorResource(id = R.color.white),
                                        bold = true,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The divider is aligned to the outer Box's bottom and spans its full width even when the
        // tab row has been narrowed.
        Divider(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart),
            thickness = 0.5.dp,
            color = colorResource(id = R.color.gray070_border),
        )
    }
}

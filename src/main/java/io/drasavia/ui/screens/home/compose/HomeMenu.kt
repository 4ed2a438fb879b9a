/*
 * Draws the home screen's menu bar: a row of up to four tab entries on a shadowed surface with
 * rounded bottom corners, each entry showing an optional badge above an icon and a label. HomeMenu
 * lays out the row and the dividers between entries, MenuItem builds each entry and its click
 * action, and MenuBadge draws the badge pill. The layout depends on isTablet(): phones spread
 * wrap-sized items with weighted spacers, while tablets give every item an equal share of the
 * width.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.model.item.BadgeItem
import io.drasavia.model.item.BadgeType
import io.drasavia.model.item.MenuTabItem
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig

@Composable
fun HomeMenu(items: List<MenuTabItem>?, modifier: Modifier = Modifier) {

    val density = LocalDensity.current
    // Both radii are converted to pixels because AppDriverReward takes float values. The
    // background shape below is built separately in dp and rounds only the bottom corners.
    val topRadius = with(density) { 4.dp.toPx() }
    val bottomRadius = with(density) { 20.dp.toPx() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = AppDriverReward(topRadius, bottomRadius),
                ambientColor = Color.Black.copy(alpha = 0.3f),
                spotColor = Color.Black.copy(alpha = 0.3f),
            )
            .background(
                color = DrasaviaTheme.colors.surface,
                shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
            )
            .padding(horizontal = 8.dp)
            .padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Only the first four items are kept. A null list draws the empty bar with no items or
        // dividers.
        val menuItems = items?.take(4)
        menuItems?.forEach { item ->
            if (!isTablet()) {
                // 태블릿이 아닐 경우, 위치 분산
                Spacer(modifier = Modifier.weight(1f))
            }
            // On phones each item wraps its content, and every item has a weight-1 spacer on each
            // side, so the leftover width is split evenly. For example, with three items there are
            // six spacers, so each gap between items gets two spacers plus a divider, while each
            // outer edge gets one. On tablets there are no spacers and each item takes an equal
            // weighted share.
            MenuItem(item = item, modifier = if (isTablet()) Modifier.weight(1f) else Modifier)
            if (!isTablet()) {
                Spacer(modifier = Modifier.weight(1f))
            }
            // A divider goes only between items, never after the last one.
            if (item != menuItems.last()) {
                VerticalDivider(
                    modifier = Modifier.height(spaceConfig(20.dp, 24.dp)),
                    color = DrasaviaTheme.colors.divider,
                )
            }
        }
    }
}

@Composable
fun MenuBadge(item: BadgeItem) {
    // When item.type matches no BadgeType constant, no badge is drawn.
    val type = BadgeType.values().firstOrNull { it.name == item.type }
    // A badge whose label is empty is also skipped. Because MenuItem only adds its 12 dp spacer
    // when badge is null, a skipped badge leaves the entry shorter than a badge-less one.
    if (type != null && item.label.isNotEmpty()) {
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(id = type.boxColorResId),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(horizontal = 6.dp)
                .padding(bottom = 1.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The label is forced onto one line and cut with an ellipsis, in white text on the box
            // color that belongs to the matched BadgeType.
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = item.label,
                color = colorResource(id = R.color.white_01),
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun MenuItem(
    item: MenuTabItem,
    modifier: Modifier,
) {
    val context = LocalContext.current

    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // The 12 dp spacer stands in for the badge's height (12 sp line height plus 1 dp padding),
        // which keeps icons roughly aligned across entries with and without badges.
        if (item.badge == null) {
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            MenuBadge(item.badge)
        }
        // The action is keyed on both context and item, so it is rebuilt only when either one
        // changes, not on every recomposition.
        val action = remember(context, item) { MenuItemClickAction(context, item) }
        Row(
            modifier = Modifier
                .itemClickable(
                    minHeight = 50.dp,
                    clickAction = action
                ),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder drawable is shown while the icon URL loads. The label also serves as
            // the image's content description.
            AsyncImage(
                model = item.iconFileUrl,
                contentDescription = item.label,
                modifier = Modifier.size(20.dp),
                placeholder = painterResource(id = R.drawable.ic_menu_placeholder),
            )
            Text(
                text = item.label,
                color = DrasaviaTheme.colors.text,
                style = DrasaviaTheme.typography.jpT11Regular,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

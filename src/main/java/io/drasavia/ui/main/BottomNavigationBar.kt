/*
 * Draws the app's bottom tab bar in Compose. BottomNavigationBar puts one NavigationBarItem per
 * BottomNavItem entry into a fixed-height box above the system navigation bar, and
 * invokeNavItemContent builds each item's badge, icon and label. The bar keeps no selection state
 * of its own: the caller passes the selected item and receives taps through onClickItem. The
 * DAILY_CONTENT and ACCOUNT tabs get special icons, DailyContentIcon and AccountImage, which read
 * the weekday and the UserPreference avatar and guest flows on their own.
 */
package io.drasavia.ui.main

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.library.extensions.dayOfWeek
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Stateless bar: selectedItem decides which tab is highlighted, and hasInboxBadge only affects the
 * INBOX tab.
 */
@Composable
fun BottomNavigationBar(
    selectedItem: BottomNavItem,
    hasInboxBadge: Boolean,
    onClickItem: (BottomNavItem) -> Unit
) {
    // The box is 56dp tall plus whatever bottom inset navigationBarsPadding adds, so the bar stays
    // clear of the system navigation buttons.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .height(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        NavigationBar(
            containerColor = DrasaviaTheme.colors.background
        ) {
            // Tabs appear in the declaration order of BottomNavItem.entries, so reordering the
            // enum reorders the bar.
            BottomNavItem.entries.forEach { bottomNavItem ->
                NavigationBarItem(
                    selected = selectedItem == bottomNavItem,
                    onClick = { onClickItem(bottomNavItem) },
                    icon = { invokeNavItemContent(bottomNavItem, hasInboxBadge, selectedItem) },
                    colors = NavigationBarItemDefaults.colors(
                        // Icon colors
                        selectedIconColor = DrasaviaTheme.colors.primary,
                        unselectedIconColor = DrasaviaTheme.colors.unselectedIcon,
                        // Indicator
                        indicatorColor = Color.Transparent
                    )
                )
            }
        }
        // Declared after NavigationBar, so the Box draws the divider on top of the bar along its
        // top edge.
        Divider(
            color = DrasaviaTheme.colors.divider,
        )
    }
}

/**
 * The icon of one bottom tab: its badge dot, its icon (the weekday drawable for DAILY_CONTENT, the
 * avatar for ACCOUNT) and its label.
 */
@Composable
internal fun invokeNavItemContent(
    bottomNavItem: BottomNavItem,
    hasInboxBadge: Boolean,
    selectedItem: BottomNavItem
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
    ) {
        // A badge is composed for every tab so layout stays the same for all of them. Only INBOX
        // with hasInboxBadge true gets a visible colour. For example, ACCOUNT with hasInboxBadge
        // true still gets a transparent dot.
        BadgedBox(
            badge = {
                Badge(
                    modifier = Modifier
                        .size(4.dp)
                        .offset(6.dp, 0.dp),
                    containerColor = if (hasInboxBadge && bottomNavItem == BottomNavItem.INBOX) {
                        DrasaviaTheme.colors.badge
                    } else {
                        Color.Transparent
                    }
                )
            }
        ) {
            when (bottomNavItem) {
                BottomNavItem.DAILY_CONTENT -> {
                    DailyContentIcon(
                        selected = selectedItem == BottomNavItem.DAILY_CONTENT
                    )
                }

                BottomNavItem.ACCOUNT -> {
                    AccountImage(
                        selected = selectedItem == BottomNavItem.ACCOUNT
                    )
                }

                else -> {
                    // A tab whose iconResId is null shows only its label.
                    bottomNavItem.iconResId?.let {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null
                        )
                    }
                }
            }
        }

        Text(
            text = stringResource(
                id = if (bottomNavItem == BottomNavItem.ACCOUNT && !UserPreference.isGuest()) {
                    R.string.title_settings_main
                } else {
                    bottomNavItem.textResId
                }
            ),
            style = TextStyle(
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 10.sp
            )
        )
    }
}

@PreviewLightDark
@Composable
fun BottomNavigationBarPreview() {
    // The preview shows DAILY_CONTENT selected with the inbox dot visible.
    DrasaviaTheme(darkTheme = false) {
        BottomNavigationBar(
            selectedItem = BottomNavItem.DAILY_CONTENT,
            hasInboxBadge = true,
            onClickItem = {}
        )
    }
}

@Composable
private fun AccountImage(selected: Boolean) {
    // Collecting these flows recomposes the avatar whenever the stored URL or guest status
    // changes, while the lifecycle is at least started.
    val avatarImageUrl by UserPreference.avatarImageUrlFlow.collectAsStateWithLifecycle()
    val isGuest by UserPreference.isGuestFlow.collectAsStateWithLifecycle()
    val modifier = if (selected) {
        Modifier.border(1.dp, DrasaviaTheme.colors.primary, CircleShape)
    } else {
        Modifier
    }
    // Falls back to the static account icon for guests and for a null or empty URL. For example, a
    // signed-in user with an empty URL still sees the icon.
    if (isGuest || avatarImageUrl.isNullOrEmpty()) {
        Icon(
            painter = painterResource(id = R.drawable.ic_navi_mypage_normal),
            contentDescription = null,
            modifier = Modifier.then(modifier),
            tint = Color.Unspecified
        )
    } else {
        // The request URL comes from optImgUrl with the AVATAR size, applied to
        // UserPreference.avatarImageUrl.
        val avatarOptImg = UserPreference.avatarImageUrl.optImgUrl(OptimizeSizes.AVATAR)
        // The selection border is chained after the circular clip, so the outline follows the 24dp
        // circle.
        AsyncImage(
            model = avatarOptImg,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .then(modifier),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun DailyContentIcon(selected: Boolean) {
    // remember keeps the weekday across recompositions, so dayOfWeek is not called on every frame.
    var day: String by remember {
        mutableStateOf(dayOfWeek())
    }
    // Re-reading the day on resume updates the icon when the weekday has changed while the screen
    // was in the background.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        day = dayOfWeek()
    }
    // The day string selects a drawable pair, and `selected` chooses between its selectedResId and
    // resId.
    val dailyDrawable = DailyDrawable.getDailyDrawable(day)
    Icon(
        painter = painterResource(
            id = if (selected) dailyDrawable.selectedResId else dailyDrawable.resId
        ),
        contentDescription = null
    )
}

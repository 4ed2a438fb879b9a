/*
 * Composable top app bars, each 48dp tall. BaseAppBar builds the layout: a full-size Box holding a
 * start slot, a centre slot and an end Row. BackAppBar and HomeAppBar only fill those slots and
 * choose a colour resource. HomeAppBar reads its visibleLogo and isThemeChange lambdas while
 * composing, so one flag can change its background, icon tint and logo.
 */
package io.drasavia.ui.common.compose

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.iconButtonView
import io.drasavia.ui.search.SearchActivity
import io.drasavia.utils.launchActivity
import io.drasavia.utils.openScheme
import jp.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * The backgroundColor lambda returns a colour resource id, not a colour. It is called twice, once
 * to resolve the colour and once to pick the elevation. Only the exact id R.color.transparent
 * gives 0dp.
 */
@Composable
fun BaseAppBar(
    title: String = "",
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    center: (@Composable () -> Unit)? = null,
    backgroundColor: () -> Int = { R.color.bg_base }
) {
    TopAppBar(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .height(48.dp),
        backgroundColor = colorResource(backgroundColor.invoke()),
        // A transparent bar gets no shadow
        elevation = if (backgroundColor.invoke() == R.color.transparent) 0.dp else 1.dp
    ) {
        // The three children overlap in one Box and are not measured against each other. The
        // centre slot stays centred on the full bar width, whatever the widths of the side slots.
        Box(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // With no navigation icon, a zero-width, full-height Spacer keeps the start box in
                // place.
                if (navigationIcon != null) navigationIcon.invoke()
                else Spacer(Modifier.fillMaxHeight())
            }

            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // A non-empty title takes precedence, so center is drawn only when title is "".
                // HomeAppBar passes "" so that its logo can show.
                if (title.isNotEmpty())
                    commonTextView(
                        text = title,
                        color = colorResource(R.color.gray010),
                        style = DrasaviaTheme.typography.title
                    )
                else if (center != null) center.invoke()
            }

            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // actions is called with this Row's RowScope as receiver, so the caller's items
                // are laid out right-aligned and vertically centred.
                if (actions != null) actions.invoke(this)
            }
        }
    }
}

@Composable
fun BackAppBar(
    title: String = "",
    isArrowType: Boolean = true
) {
    // If the composition's context is not an Activity, the safe cast gives null, and tapping the
    // icon does nothing.
    val activity = LocalContext.current as? Activity
    // The arrow and the close icon differ only in drawable. Both finish the activity.
    val icon = if (isArrowType) R.drawable.ico_nav_back else R.drawable.ico_nav_close
    BaseAppBar(title = title,
        navigationIcon = {
            iconButtonView(
                icon = icon, color = R.color.gray010, padding = 36,
            ) {
                activity?.finish()
            }
        },
        backgroundColor = { R.color.bg_base })
}

@Composable
fun HomeAppBar(
    visibleLogo: () -> Boolean,
    isThemeChange: () -> Boolean,
    isTablet: Boolean = false
) {
    val context = LocalContext.current
    // When isThemeChange returns true, the bar uses the opaque bg_base, which gives 1dp elevation.
    // When it returns false, the bar is transparent with no elevation.
    val bgColor = if (isThemeChange.invoke())
        R.color.bg_base else R.color.transparent

    // Example: on a phone with isThemeChange false, the icons are white over the transparent bar.
    // On a tablet, or with the theme changed, they are gray010.
    val iconTint = if (isTablet || isThemeChange.invoke()) {
        R.color.gray010
    } else R.color.white

    BaseAppBar(
        title = "",
        navigationIcon = {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ico_nav_coin),
                    modifier = Modifier
                        .height(30.dp)
                        .clickable {
                            // The analytics click is recorded before the offerwall scheme is
                            // opened. The scheme is the store's prefixScheme followed by
                            // "://offerwall".
                            nclick(NClick.OFFERWALL)
                            context.openScheme("${StoreInfo.instance.prefixScheme}://offerwall")
                        },
                    tint = colorResource(iconTint),
                    contentDescription = null,
                )


                // visibleLogo controls both this tooltip image beside the coin and the logo in the
                // centre slot.
                if (visibleLogo.invoke()) {
                    Spacer(Modifier.width(2.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ico_coin_tooltip),
                        modifier = Modifier.height(30.dp),
                        contentDescription = null
                    )
                }
            }
        },
        actions = {
            Box(
                modifier = Modifier
                    .clickable {
                        // SearchActivity is launched with the extra "search" set to an empty
                        // string.
                        context.launchActivity<SearchActivity>(
                            Pair("search", "")
                        )
                    }
                    .fillMaxHeight()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ico_nav_search),
                    modifier = Modifier.height(30.dp),
                    tint = colorResource(iconTint),
                    contentDescription = null,
                )
            }
        },
        center = {
            if (visibleLogo())
                httpImage(
                    resId = R.drawable.ico_logo,
                    modifier = Modifier
                        .width(98.dp)
                        .height(28.dp)
                )
        },
        backgroundColor = { bgColor }
    )
}

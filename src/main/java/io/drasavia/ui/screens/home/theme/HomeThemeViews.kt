/*
 * Renders the theme picker modal: a title and subtitle, a horizontal pager of fixed-width theme
 * cards, a dot indicator on phones, and a delete text button. ThemeFilterModalView works out the
 * starting page from the current setting and hands each page to ThemeModalCard. ThemeModalCard
 * marks the selected theme with a border and passes taps on as the theme id through the shared
 * onSelected callback.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.model.HomeThemeData
import io.drasavia.model.ThemeItem
import io.drasavia.model.ThemeSetting
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.themeCardContent

@Composable
fun ThemeFilterModalView(themeData: HomeThemeData, onDelete: () -> Unit, onSelected: (Int) -> Unit) {
    val typography = DrasaviaTheme.typography
    val colors = DrasaviaTheme.colors

    // Pages keep this fixed width instead of filling the pager, so with 16dp side padding and 12dp
    // spacing, how much of the neighbouring cards shows depends on the screen width.
    val pageWidth = 272.dp
    // Starts the pager on the theme matching the saved setting. indexOfFirst returns -1 when
    // nothing matches, for example when themeId is null, and coerceAtLeast turns that into page 0.
    // With ids [3, 7, 9] and themeId 7, the start page is 1.
    val selectedIndex = themeData.themes.indexOfFirst { themeItem -> themeItem.id == themeData.setting.themeId }
        .coerceAtLeast(0)

    // pageCount is a lambda, so the pager reads the current list size, while initialPage only
    // applies when the state is first created.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { themeData.themes.size })

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modal Title
        Text(
            text = stringResource(R.string.theme_title_modal),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colors.primary,
            style = typography.jpT20Bold
        )

        // Modal SubTitle
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp),
            text = stringResource(R.string.theme_sub_title),
            color = colors.textSecondary,
            style = typography.jpT13Normal
        )

        // Selected Modal View (HorizontalPager)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSize = PageSize.Fixed(pageWidth),
            pageSpacing = 12.dp,
            key = { index -> index }
        ) { page ->
            ThemeModalCard(
                item = themeData.themes[page],
                themeData.setting,
                onSelected
            )
        }

        //Indicator
        if (Config.isPhone()) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .padding(top = 0.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Reading currentPage here makes the dots recompose as the user swipes. There is
                // one 6dp dot per theme, and only the current page's dot is drawn in the active
                // colour.
                val currentPage = pagerState.currentPage
                val totalPages = themeData.themes.size
                repeat(totalPages) { index ->
                    val color = if (index == currentPage) colors.pagerDotActive else colors.pagerDotInactive
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(color, RoundedCornerShape(50))
                    )
                }
            }
        }

        // Deleted button
        val isCustom = themeData.setting.themeId != null
        // Delete only responds when the setting holds a themeId. With a null id the modifier stays
        // non-clickable, and the label uses the tertiary colour and regular weight instead of the
        // secondary colour and bold.
        var deletedModifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
        if (isCustom) {
            deletedModifier = deletedModifier.clickable { onDelete() }
        }

        Text(
            text = stringResource(R.string.theme_hide_btn),
            modifier = deletedModifier,
            color = if (isCustom) colors.textSecondary else colors.textTertiary,
            style = if (isCustom) typography.jpT14Bold else typography.jpT14Regular,
        )
    }
}

/**
 * Draws one theme card with a 2dp primary border when its id matches the setting's themeId, and a
 * 1dp default border otherwise.
 */
@Composable
fun ThemeModalCard(item: ThemeItem, setting: ThemeSetting, onSelected: (Int) -> Unit) {
    val isSelected = setting.themeId == item.id
    val colors = DrasaviaTheme.colors
    val border = if (isSelected) BorderStroke(2.dp, colors.primary)
            else BorderStroke(1.dp, colors.borderDefault)

    // Taps are ignored only on the card that is already selected and not custom. A selected custom
    // card stays tappable, and every accepted tap reports item.id through onSelected.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp)
            .clickable(enabled = item.isCustom || !isSelected) { onSelected(item.id) },
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = border
    ) {
        // The card body is delegated to themeCardContent with the same selection flag that chose
        // the border.
        themeCardContent(item, setting, isSelected)
    }
}

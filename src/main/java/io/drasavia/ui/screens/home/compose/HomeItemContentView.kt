/*
 * Lays out a home section as an optional title above a horizontal card row. Card sizes come from
 * the first element, or from defaults when it has none. They are wrapped in a remembered derived
 * state that every card in the row reads through HomeCardItemContent.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.cardLazyRow
import io.drasavia.ui.screens.home.items.cardTitleText
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.compose.spaceIntConfig
import kotlinx.collections.immutable.toPersistentList

@Composable
fun HomeContentItem(
    section: SectionItem,
    modifier: Modifier = Modifier,
    useCompactSizes: Boolean = false,
) {
    val context = LocalContext.current
    val gridNormalHeight = modifier.fillMaxWidth().wrapContentHeight()
    val topPadding = 8.dp

    Column(modifier = gridNormalHeight, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty title removes the title row completely.
        if (section.title.isNotEmpty()) {
            cardTitleText(
                title = section.title,
                urlScheme = section.urlScheme,
                modifier = Modifier.padding(bottom = topPadding).padding(
                    horizontal = spaceConfig(16.dp, 24.dp),
                ),
                titleIcon = section.titleIcon,
                nclickKeyword = section.nclickKeyword,
            )
        }

        // Compact mode uses a fixed 140 x 198 card. Otherwise spaceIntConfig picks between 108 x
        // 153 and 136 x 193.
        val defaultCardWidth: Int = if (useCompactSizes) 140 else spaceIntConfig(108, 136)
        val defaultCardHeight: Int = if (useCompactSizes) 198 else spaceIntConfig(153, 193)
        val elements = section.elements
        // The first element's own width and height, when set, apply to every card in the row. A
        // null or empty element list keeps the defaults.
        val itemWidth = elements?.getOrNull(0)?.width ?: defaultCardWidth
        val itemHeight = elements?.getOrNull(0)?.height ?: defaultCardHeight

        // remember is keyed on the computed sizes, so changes to section or useCompactSizes
        // produce new sizes.
        val sizeState = remember(defaultCardWidth, itemHeight, itemWidth) {
            // Only defaultCardWidth, itemHeight and itemWidth are passed to CardSizeCalculator.
            // defaultCardHeight affects the result only through itemHeight.
            derivedStateOf(CardSizeCalculator(defaultCardWidth, itemHeight, itemWidth))
        }

        // A new HomeCardItemContent is created for each card on every composition, and all of them
        // share the one sizeState.
        cardLazyRow(
            items = section.elements?.toPersistentList(),
            onClick = { index, item -> HomeCardItemContent(context, sizeState)(this, index, item) },
        )
    }
}

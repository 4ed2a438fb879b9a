package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import collections.ListConversions
import io.drasavia.R
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

// Centered promotion title text.
internal val previewPromotionTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.comic_promotion_title),
        modifier = Modifier.wrapContentSize(Alignment.Center),
        style = DrasaviaTheme.typography.jpT14Bold,
        color = DrasaviaTheme.colors.text
    )
}

// Promotion content with two mock banners and a no-op click.
internal val previewPromotionItems: @Composable () -> Unit = {
    val items = ListConversions.toImmutable(
        listOf(
            BannerItem.mock().copy(link = "chapter_unlock_coinback"),
            BannerItem.mock().copy(link = "chapter_unlock_discount")
        )
    )
    PromotionContent(
        text = "全20話",
        items = items,
        clickItem = {}
    )
}

package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.toImmutableList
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
    val items = listOf(
        BannerItem.mock().copy(category = "chapter_unlock_coinback"),
        BannerItem.mock().copy(category = "chapter_unlock_discount")
    ).toImmutableList()
    PromotionContent(
        contentCountText = "全20話",
        promotions = items,
        onClickPromotion = {}
    )
}

/*
 * Builds the daily bonus screen's lazy list content and can be passed anywhere a LazyListScope
 * content lambda is expected. When invoked, it adds four items in a fixed order: the activity's
 * header image, its caption, its description and a row with one entry per bonus item. The caption
 * and description each get their emphasis substring highlighted. Every item starts from the shared
 * defaultModifier, and the column scope is borrowed only to center the two text items.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import image.imagePainter
import io.drasavia.model.DailyBonusActivity
import io.drasavia.model.DailyBonusItem
import io.drasavia.ui.compose.highlightColorSubstring

class BonusListBuilder(
    private val mainActivity: DailyBonusActivity,
    private val defaultModifier: Modifier,
    private val imageRation: Float,
    private val columnScope: ColumnScope,
    private val bonusActivity: List<DailyBonusItem>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The true flag makes aspectRatio try the height constraints first, so with imageRation
        // 2.0 and a 150dp height the image gets 300dp of width.
        p1.item {
            Image(
                painter = imagePainter(mainActivity.imageUrl),
                contentDescription = null,
                modifier = defaultModifier
                    .aspectRatio(imageRation, true),
                contentScale = ContentScale.Fit
            )
        }
        p1.item {
            Text(
                text = mainActivity.caption.highlightColorSubstring(mainActivity.captionEmphasis),
                modifier = defaultModifier
                    .run {
                        // align is a Modifier extension that exists only inside ColumnScope, so
                        // the outer run supplies the modifier as receiver and the inner run brings
                        // the scope's align into reach.
                        columnScope.run {
                            align(Alignment.CenterHorizontally)
                        }
                    }
                    .padding(
                        start = 16.dp, end = 16.dp, bottom = 16.dp
                    ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            )
        }
        // Here padding comes before alignment, while the caption applies alignment first and then
        // its padding.
        p1.item {
            Text(
                text = mainActivity.description
                    .highlightColorSubstring(mainActivity.descriptionEmphasis),
                modifier = defaultModifier
                    .padding(horizontal = 16.dp)
                    .run {
                        columnScope.run {
                            align(Alignment.CenterHorizontally)
                        }
                    },
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
            )
        }
        p1.item {
            Row(
                modifier = defaultModifier.padding(
                    horizontal = 16.dp, vertical = 24.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each bonus item is drawn by dailyBonusRowItemView inside this RowScope, 10dp
                // apart; an empty list leaves only the padded, empty row.
                bonusActivity.forEach { model ->
                    dailyBonusRowItemView(
                        this, model
                    )
                }
            }
        }
    }
}

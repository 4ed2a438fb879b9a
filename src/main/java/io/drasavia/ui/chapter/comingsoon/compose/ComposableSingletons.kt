/*
 * Holds two fixed composable lambdas in one object, so each is built once and reused rather than
 * recreated on every recomposition. itemContent draws a full-width, 24 dp colored strip, followed
 * by a bold text label padded 20 dp horizontally and 16 dp vertically. rowContent gives a centered
 * label a fixed 48 dp height and then applies wrapContentHeight, so the text is measured at its
 * own height and centered vertically inside those 48 dp. Colors and strings come from resources.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.DrasaviaDimens as ComicoDimens

internal object `ComposableSingletons$ComingViewerAppKt` {
    /**
     * Spacer is emitted before Text, so the strip sits above the label. The text style comes from
     * DrasaviaDimens for the current LocalDensity.
     */
    internal val itemContent : @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(color = colorResource(2131099843))

        Spacer(modifier = modifier)
        val text = stringResource(2131953013)
        val textModifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)

        Text(
            text = text,
            modifier = textModifier,
            color = colorResource(2131099825),
            fontWeight = FontWeight.Bold,
            style = ComicoDimens.forDensity(LocalDensity.current).textStyle
        )
    }

    // Content of the outlined button at the foot of the list
    internal val rowContent : @Composable RowScope.() -> Unit = {
        val modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .wrapContentHeight()

        val text = stringResource(2131952150)
        val dimens = ComicoDimens.forDensity(LocalDensity.current)
        Text(
            text = text,
            modifier = modifier,
            color = colorResource(2131100480),
            textAlign = TextAlign.Center,
            style = dimens.textStyle
        )
    }

}

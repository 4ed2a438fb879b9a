/*
 * Row content for a button that shows the R.string.viewmore label from resources, centered in the
 * theme_black color, and takes its buttonText style from DensityTextStyle.
 */
package io.drasavia.ui.screens.popup.preview

import io.drasavia.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.DrasaviaDimens as DensityTextStyle

/**
 * Modifier order matters here. height(48.dp) fixes a box 48dp tall, and wrapContentHeight, which
 * comes after it, then lets the Text measure at its own height and centers it vertically inside
 * that box. Together with TextAlign.Center, this places the label in the middle both ways.
 * LocalDensity.current is read during composition, so the style is looked up again if the density
 * changes.
 */
internal val ViewMoreButtonText: @Composable RowScope.() -> Unit = {
                Text(
                    text = stringResource(R.string.viewmore),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.theme_black),
                    textAlign = TextAlign.Center,
                    // text style resolved for the current screen density
                    style = DensityTextStyle.Companion.from(LocalDensity.current).buttonText
                )
            }

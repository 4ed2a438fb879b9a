/*
 * Holds one shared composable lambda for a button body inside a Row. It draws a Text that fills
 * the whole row, behind a two-color horizontal gradient taken from color resources. The label
 * comes from a string resource and is centered at size 16.dp().
 */
package io.drasavia.ui.main.account.puchasecoin.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.vector.ActivityStarter

import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.utils.compose.dp

/**
 * The lambda is an object property, so it is created once and reused on every recomposition. The
 * background is first in the modifier chain, so the gradient covers the full filled area.
 * wrapContentHeight after fillMaxHeight centers the text vertically inside that height.
 */
internal object ComposableSingletonsPurchaseCoinMainComposeViewKt {
    // Button content: centered label over a horizontal gradient background
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            ActivityStarter.colorFromRes(2131099824),
                            ActivityStarter.colorFromRes(2131099823),
                        )
                    ),
                )
                .fillMaxWidth()
                .fillMaxHeight()
                .wrapContentHeight(),
            text = stringResource(id = 2131952118),
            color = Color(2131100480.toColorFromRes),
            fontSize = 16.dp(),
            textAlign = TextAlign.Center,
        )
    }
}

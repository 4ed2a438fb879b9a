/*
 * Draws a footer band for the home screen. It shows a centered heading with a small ornament icon
 * on each side, then a spacer, then a horizontally centered lazy row. The row's entries come from
 * MenuLambdaDispatcher, which gets the caller's context and untyped list. This composable passes
 * both through without reading them.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.DrasaviaSpacer
import io.drasavia.ui.compose.TextFieldView
import io.drasavia.ui.menu.paging.MenuLambdaDispatcher

@Composable
fun HomeBottomSNSView(context: Context, list: List<*>) {
    // Padding comes before background in the modifier chain, so the top 24dp stays outside the
    // colored area and shows as a gap above the band.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .background(colorResource(id = R.color.menu_background)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        ) {
            // Both ornaments pass a null contentDescription, so accessibility services treat them
            // as decoration and announce only the heading text.
            Image(
                painter = painterResource(id = R.drawable.ic_before_ornament),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // wrapContentWidth keeps the heading at its text width, so the Center arrangement
            // places the ornaments right beside it rather than at the edges.
            TextFieldView(
                text = stringResource(id = R.string.message_study_snsset),
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(horizontal = 8.dp),
                textColor = colorResource(id = R.color.txtsub)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_after_ornament),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        // The trailing call invokes what DrasaviaSpacer(8) returns.
        DrasaviaSpacer(8)()
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // This runs inside the LazyRow's item-building scope, so the items it declares become
            // the row's entries. Because the arrangement is Center, a short set sits in the middle
            // instead of at the start.
            MenuLambdaDispatcher(
                context = context,
                list = list
            )
        }
    }
}

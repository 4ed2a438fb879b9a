/*
 * Supplies small composable pieces for the account screen: a tiny offset dot badge, empty row and
 * box contents, two single-line bold centred labels, and a preview of RentalTicketRow. Each scoped
 * helper takes a BoxScope or RowScope and runs its body inside it through `with`. Callers pass in
 * the scope of the layout they sit in, which gives the body that layout's scoped modifiers.
 */
package io.drasavia.ui.main.account

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import app.theme.DrasaviaDimens

@Composable
fun badgeWithOffset(box: BoxScope) = with(box) {
    // A 6dp square dot, moved 2dp right and 8dp up from where the enclosing box places it.
    Badge(
        backgroundColor = colorResource(id = R.color.colorPrimary),
        modifier = Modifier
            .width(6.dp)
            .height(6.dp)
            .offset(x = 2.dp, y = (-8).dp)
    ) {
    }
}

/**
 * Emits nothing, so it can fill a RowScope content slot without drawing anything.
 */
@Composable
fun emptyBadgeContent(row: RowScope) = with(row) {

}

@Composable
fun emptyBadgeBoxContent(box: BoxScope) = with(box) {

}

@Composable
fun outlinedButtonLabel(row: RowScope) = with(row) {
    // Ellipsis with maxLines = 1 keeps the label on one line and cuts off text that is too long.
    Text(
        text = stringResource(id = R.string.pullRefresh),
        color = colorResource(id = 2131099825),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = DrasaviaTheme.typography.jpT13Normal.copy(fontWeight = FontWeight.Bold),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun fullWidthTextPreview(row: RowScope) = with(row) {
    // Fills the row's width, while the height follows the text.
    val mod = Modifier.fillMaxWidth().wrapContentHeight()
    // Text styles scaled for the current screen density
    val dimens = DrasaviaDimens.fromDensity(LocalDensity.current)
    Text(
        text = stringResource(id = R.string.rental_title_sub),
        color = colorResource(id = R.color.colorPrimary),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = dimens.buttonText,
        overflow = TextOverflow.Ellipsis,
        modifier = mod,
        maxLines = 1
    )
}

@Composable
fun rentalTicketRowPreview() {
    // 777 is sample input for the preview.
    RentalTicketRow(777)
}

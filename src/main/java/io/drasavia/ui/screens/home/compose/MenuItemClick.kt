/*
 * Draws one home menu entry: a 41 dp image over a one-line title, with an optional badge in the
 * same Box. Tapping the column passes the menu's URL scheme to openScheme and then logs an nclick
 * event tagged HOME_MENU, using the menu code as keyword.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.MenuTabItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.openScheme

@Composable
fun MenuItem(menu: MenuTabItem, modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(4.dp)) {
        // The context is read here because the click lambda runs outside composition and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        Column(
            modifier = modifier.clickable(onClick = {
                openScheme(context, menu.urlScheme)
                nclick(NClick.HOME_MENU, keyword = menu.code)
            }), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CacheImage(
                menu.image,
                modifier = Modifier.size(41.dp)
            )

            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = menu.title, style = DrasaviaTheme.typography.body, maxLines = 1
            )

        }
        // The badge is composed after the Column, so it is drawn over it inside the Box. When
        // badgeItem is null, nothing is added.
        menu.badgeItem?.let { MenuBadge(it) }
    }
}

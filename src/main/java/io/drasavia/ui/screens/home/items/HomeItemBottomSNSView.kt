/*
 * Shows the home screen's bottom panel of official SNS account icons. A centered heading sits
 * between two slash images. Below it is a centered row of tappable icons built from the given
 * list. Each entry's media name is matched against SNSType to pick its icon. A tap logs a click
 * event and then opens the entry's url through the app's outbrowser scheme. A null list leaves the
 * row empty, but the heading still shows.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.model.HomeSnsItem
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextFieldView as textFieldView
import io.drasavia.utils.openScheme
import jp.drasavia.R

/**
 * The context is read only inside click handlers, and the list may be null.
 */
@Composable
fun HomeBottomSNSView(context: Context, list: List<HomeSnsItem>?) {
    // Padding is applied before background, so the top 20dp gap stays outside the gray080 fill,
    // and only the area below it is gray.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .background(colorResource(id = R.color.gray080)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // This heading row is laid out as slash image, label and slash image, with the 8dp
        // horizontal padding on the label separating the three.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painterResource(id = R.drawable.sns_slash_left),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )

            textFieldView(
                text = stringResource(id = R.string.official_sns_accounts),
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(horizontal = 8.dp),
                color = colorResource(id = R.color.gray040)
            )

            Image(
                painterResource(id = R.drawable.sns_slash_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }

        // The trailing () invokes whatever spacer(8) returns; the call alone would not place it in
        // the column.
        spacer(8)()

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            list?.let {
                // Items are generated by index, so item is a position rather than an element; a
                // list of size 3 yields indices 0, 1 and 2, each read back with list[item].
                items(it.size) { item ->

                    val snsItem = list[item]
                    // The SNS type whose name equals the item's media; the icon is skipped when none matches
                    val snsType = SNSType.values().firstOrNull { it.name == snsItem.media } ?: return@items
                    // Because clickable comes before size and padding, the whole 44dp box takes
                    // taps, while the icon itself draws at 44 − 2×8 = 28dp.
                    Image(
                        painterResource(id = snsType.srcImage),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // The event carries the media in its query-style string; a media
                                // of X gives "official_sns&media=X". It is logged before the
                                // scheme is opened.
                                nclick(
                                    NClick.HOME_CARD_CLICK,
                                    null,
                                    null,
                                    "official_sns&media=${snsItem.media}",
                                    null
                                )
                                // The url is appended as-is after "<prefixScheme>://outbrowser/",
                                // with no encoding applied here.
                                context?.let { context ->
                                    openScheme(
                                        context = context,
                                        "${StoreInfo.instance.prefixScheme}://outbrowser/${snsItem.url}"
                                    )
                                }
                            }
                            .size(44.dp)
                            .padding(8.dp),
                    )
                }
            }
        }
    }
}

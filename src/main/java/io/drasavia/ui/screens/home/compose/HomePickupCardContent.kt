/*
 * Draws one pickup card: a fixed-height row with a background colour, holding a thumbnail panel
 * whose click calls onPickupClick, beside a horizontally scrolling list built from the item's
 * elements. The caller owns the scroll state and the overlay flag. The caller can therefore read
 * or drive the list's scroll position and decide when the edge image shows. This composable only
 * reads them.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig

/**
 * Instances are passed wherever a composable lambda is expected, so calling the object renders the
 * card with the values fixed at construction.
 */
internal class HomePickupCardContent(
    private val sectionItem: SectionItem,
    private val context: Context,
    private val listState: LazyListState,
    private val cardHeight: Dp,
    private val overlayVisible: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // spaceConfig chooses between 202.dp and 266.dp, and the result sets the whole row's
        // height.
        val height = spaceConfig(202.dp, 266.dp)
        val width = Modifier
            .height(height)
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.cardBackground)
        Row(
            modifier = width,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // bodyContent is null, so only the thumbnail and the click action are given to the
            // info panel.
            PickUpInfo(
                thumbnail = sectionItem.thumbnail,
                bodyContent = null,
                action = remember(sectionItem, context) {
                    { onPickupClick(sectionItem, context) }
                },
            )

            Box(
                modifier = Modifier.padding(vertical = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // When elements is null, the box stays empty: neither the list nor the overlay is
                // drawn, and only the info panel remains.
                sectionItem.elements?.let { elements ->
                    val items =
                        remember(elements, cardHeight, context) {
                            // The list content is rebuilt only when elements, cardHeight or
                            // context changes.
                            elementItemsContent(
                                elements = elements,
                                itemsHeight = cardHeight,
                                context = context,
                            )
                        }

                    // The end padding lets the last item scroll clear of the row's edge, and
                    // spacedBy puts 8.dp between neighbouring items.
                    LazyRow(
                        state = listState,
                        contentPadding = PaddingValues(end = spaceConfig(16.dp, 24.dp)),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = items,
                    )

                    // Edge overlay drawn over the start of the list
                    if (overlayVisible.value) {
                        // Reading overlayVisible.value during composition makes this image appear
                        // or disappear whenever the caller's state flips. The -1.dp offset pulls
                        // the image one dp to the left, and FillHeight scales it to cardHeight.
                        Image(
                            painter = painterResource(
                                id =
                                if (isSystemInDarkTheme()) {
                                    // The drawable follows the system dark setting, not the app
                                    // theme, so it can differ from DrasaviaTheme colors if the two
                                    // disagree.
                                    R.drawable.home_pick_up_section_overlay_dark
                                } else {
                                    R.drawable.home_pick_up_section_overlay_light
                                },
                            ),
                            contentDescription = null,
                            modifier =
                            Modifier
                                .height(cardHeight)
                                .offset(x = (-1).dp),
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }
            }
        }
    }
}

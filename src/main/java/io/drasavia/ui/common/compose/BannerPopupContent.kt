/*
 * Draws a centred banner popup: the banner image, optionally with a badge and two action tiles
 * under it, then a row of two white text buttons. Every tap is routed back to the single
 * onBannerClick callback. Some taps call it directly. Others go through the Context extension
 * onBannerClick or through BannerItem.onBannerCloseHandler. Constructor values are fixed per
 * instance, and invoke lets an instance be called like a composable, as in
 * BannerPopupContent(...)().
 */
package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.core.optImgUrl
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.screens.home.compose.TopBannerBadge
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Holds the popup's inputs. Width and height are plain floats used as dp, and showOverlay alone
 * decides whether the badge and the two action tiles appear.
 */
class BannerPopupContent(
    private val showOverlay: Boolean,
    private val banner: BannerItem,
    private val width: Float,
    private val height: Float,
    private val context: Context,
    private val onBannerClick: (Any) -> Unit,
) {

    /**
     * Draws the whole popup in one pass and keeps no remembered state, so what it shows changes
     * only with a new instance.
     */
    @Composable
    operator fun invoke() {
        // The outer box fills the available space and centres the column, so the popup sits in the
        // middle whatever its width and height.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    // Crop scales the image evenly until both sides cover the box, then trims the
                    // overflow. For example, a 200 by 100 image in a 300 by 300 box becomes 600 by
                    // 300, with 300 cut horizontally. The placeholder shows until the optimized
                    // URL has loaded.
                    AsyncImage(
                        model = banner.imgUrl.optImgUrl(OptimizeSizes.POPUP_IMAGE),
                        contentDescription = null,
                        placeholder = painterResource(R.drawable.noimage_first),
                        modifier = Modifier
                            .size(width.dp, height.dp)
                            .clickable {
                                // Image taps go through the Context extension with both the banner
                                // and the callback, not straight to the callback.
                                context.onBannerClick(banner, onBannerClick)
                            },
                        contentScale = ContentScale.Crop
                    )

                    // Declared after the image inside the same box, the badge is drawn on top of
                    // it, pinned top-left with 8dp start padding.
                    if (showOverlay) {
                        TopBannerBadge(
                            banner.contentAccessType,
                            banner.status,
                            banner.badge,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 8.dp)
                        )
                    }
                }
                if (showOverlay) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both tiles use weight 1f, so they split the row's remaining width
                        // equally once the 1dp divider is taken out.
                        Box(
                            Modifier
                                .weight(1f)
                                .height(dimensionResource(id = R.dimen.height64dp))
                                .clickable {
                                    // Unlike the image and the other tile, this tile passes the
                                    // banner to the callback directly, with no Context step.
                                    onBannerClick(banner)
                                }
                                .background(Color.White),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(id = R.string.book_download),
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.buttonLabel
                            )
                        }
                        VerticalDivider(
                            modifier = Modifier
                                .height(dimensionResource(id = R.dimen.height64dp))
                                .width(1.dp),
                            color = AppTheme.colors.divider
                        )
                        Box(
                            Modifier
                                .weight(1f)
                                .height(dimensionResource(id = R.dimen.height64dp))
                                .clickable {
                                    // Same path as an image tap.
                                    context.onBannerClick(banner, onBannerClick)
                                }
                                .background(Color.White),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(id = R.string.book_open),
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.buttonLabel.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier.padding(top = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The true flag comes only from this button, labelled with the
                    // banner_popup_do_not_show_again string. The close button beside it passes
                    // false. Both go through the banner's close handler with the same callback,
                    // and zero content padding leaves the spacing between them to the divider.
                    TextButton(
                        onClick = { banner.onBannerCloseHandler(onBannerClick, true) },
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.banner_popup_do_not_show_again),
                            color = Color.White,
                            style = AppTheme.typography.jpT14Bold
                        )
                    }

                    // The 16dp horizontal padding leaves a gap on each side of the thin white
                    // line, separating the two labels.
                    VerticalDivider(
                        modifier = Modifier
                            .height(16.dp)
                            .padding(horizontal = 16.dp),
                        color = Color.White
                    )

                    TextButton(
                        onClick = { banner.onBannerCloseHandler(onBannerClick, false) },
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.banner_popup_close),
                            color = Color.White,
                            style = AppTheme.typography.jpT14Regular
                        )
                    }
                }
            }
        }
    }
}

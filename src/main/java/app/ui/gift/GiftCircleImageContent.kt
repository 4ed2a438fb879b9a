/*
 * Draws one of two small composables chosen by kind and colored by selected: for kind 0, a 56 dp
 * circle holding a 32 dp tinted remote image, and for any other kind, the imageUrl string shown as
 * text. invoke passes the caller's composer and change flags straight into the stored composable
 * lambda, so the instance stands in for a no-argument composable.
 */
package app.ui.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import coil3.compose.AsyncImage
import io.drasavia.ui.compose.theme.DrasaviaTheme
import util.painterRes

/**
 * imageUrl is the image to load for kind 0 but the displayed text for every other kind; all values
 * are fixed per instance.
 */
class GiftCircleImageContent(
    val selected: Boolean,
    val imageUrl: String,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        when (kind) {
            // The circle background and the image tint both switch between selected and inactive
            // theme colors, so the one flag restyles the whole badge.
            0 -> {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(
                            if (selected)
                                DrasaviaTheme.colors.selectedBackground
                            else
                                DrasaviaTheme.colors.inactive
                        )
                ) {
                    // Coil loads imageUrl asynchronously and shows the placeholder drawable until
                    // it resolves; Crop fills the 32 dp square, and the color filter draws the
                    // image in the tint color.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(32.dp),
                        placeholder = painterRes(currentComposer, 2131231219),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(
                            if (selected)
                                DrasaviaTheme.colors.selectedIcon
                            else
                                DrasaviaTheme.colors.inactiveIcon
                        ),
                    )
                }
            }
            else -> {
                // Every kind other than 0, negatives included, lands here, shown in accent when
                // selected and in the inactive color otherwise.
                Text(
                    text = imageUrl,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = if (selected) AppTheme.colors.accent else AppTheme.colors.inactive,
                    style = AppTheme.typography.body,
                )
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        // Compiled, a composable lambda is a function of the composer and the change flags
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}

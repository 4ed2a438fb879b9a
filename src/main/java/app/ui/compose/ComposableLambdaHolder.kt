/*
 * Defines two composable lambdas and a dispatcher that calls one of them through a plain
 * four-argument function. The pager page ignores its index and shows the video player. The sticky
 * header draws a full-width coloured box holding one padded line of text, styled by typography
 * built from the current density. ComposableLambdaHolder fixes its kind once at construction, and
 * each invoke forwards all four arguments unchanged to the target that kind selects.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.dp
import app.theme.DrasaviaDimens as AppTypography
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function4

// Page content of the demo video pager: every page shows the video player.
internal val videoPagerPage: @Composable PagerScope.(Int) -> Unit = {
    ComposeSpacerHolder.VideoPlayerView()
}

// Sticky header above the search results.
internal val searchResultStickyHeader: @Composable LazyItemScope.(Int) -> Unit = {
    var typography = AppTypography.fromDensity(LocalDensity.current)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(id = 0x7F0600C0)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The text is inset 16dp left and right and 8dp top and bottom. Its colour and style come
        // from resources and the density-based typography.
        Text(
            text = stringResource(id = 0x7F130529),
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            color = colorResource(id = 0x7F0600B3),
            style = typography.headerTextStyle
        )
    }
}

/**
 * Because kind is a val, one instance always dispatches to the same target.
 */
class ComposableLambdaHolder(val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // The composable lambdas are compiled to (scope, index, composer, changed) functions.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Zero and one are the only values with their own branch. Every other value, negative ones
        // included, falls through to the sticky header.
        return when (kind) {
            // Kind 0 passes the arguments straight to the pager page lambda, so they must match
            // what that compiled lambda expects.
            0 -> {
                (videoPagerPage as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
            }

            // Each argument is cast to a non-null type here. A null or mismatched argument throws
            // before the call is made.
            1 -> {
                // Whatever this call returns becomes the result of invoke.
                PlatformSelectionBehaviors_androidKt.a(
                    p1 as CoroutineContext,
                    p2 as Context,
                    p3 as SelectedTextType,
                    p4 as LocaleList
                )
            }

            else -> {
                (searchResultStickyHeader as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
            }
        }
    }
}

/*
 * Indexed lazy-list item content that draws the search results header, a full-width band colored
 * titleBackground with the search_title text at its top-start corner, shared as one stateless
 * instance.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.ThemeTextStyles
import kotlin.jvm.internal.Lambda

internal class SearchResultViewLambda3 : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    companion object { val instance = SearchResultViewLambda3() }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // wrapContentHeight makes the band exactly as tall as the padded text, and the background
        // sits on the Box, so the colored area includes the text's 8dp vertical and 16dp
        // horizontal padding.
        val headerModifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = colorResource(id = R.color.titleBackground))

        Box(
            modifier = headerModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Text styles are derived from the current density on each composition, so
            // sectionTitle follows the device's density and font scale.
            val style: ThemeTextStyles = ThemeTextStyles.from(LocalDensity.current)
            Text(
                text = stringResource(R.string.search_title),
                color = colorResource(id = R.color.typefaceFirmThemed),
                style = style.sectionTitle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}

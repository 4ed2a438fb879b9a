/*
 * Placeholder content for the search field: a single-line hint drawn from the search_hint string,
 * shared as one stateless instance.
 */
package io.drasavia.ui.search.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.fillMaxSize
import io.drasavia.R
import io.drasavia.ui.compose.theme.textStyleFrom
import io.drasavia.ui.compose.theme.textStyleWithColor
import io.drasavia.ui.compose.theme.themeTypography
import kotlin.jvm.internal.Lambda

internal class SearchFieldViewLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    companion object {
        val instance = SearchFieldViewLambda1()
    }

    override fun invoke(composer: Composer, changed: Int) {
        // fillMaxSize lets the hint take the whole placeholder area, and maxLines = 1 with
        // Ellipsis cuts a hint longer than the field to one line ending in an ellipsis instead of
        // wrapping; the color is given to textStyleWithColor as the typefaceThemed resource id.
        Text(
            text = stringResource(id = R.string.search_hint),
            modifier = Modifier.fillMaxSize(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = themeTypography().textStyleFrom().textStyleWithColor(
                color = R.color.typefaceThemed,
            ),
        )
    }
}

/*
 * Leading icon content for the search field: the search drawable at a fixed 24dp, tinted from the
 * searchIconTint color resource.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchFieldViewLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    companion object {
        val instance = SearchFieldViewLambda2()
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Accessibility services announce the literal "Search Icon", and tint replaces the
        // drawable's own colors with searchIconTint, so the asset's original colors never show.
        Icon(
            painter = painterResource(id = R.drawable.search),
            contentDescription = "Search Icon",
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.searchIconTint),
        )
    }
}

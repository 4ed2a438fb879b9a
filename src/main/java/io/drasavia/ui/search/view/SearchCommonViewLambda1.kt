/*
 * Composable slot that shows a loading spinner tinted with the app's primary color, kept as one
 * stateless shared instance.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchCommonViewLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    companion object {
        val instance = SearchCommonViewLambda1()
    }

    override fun invoke(composer: Composer, changed: Int) {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // colorResource resolves R.color.primary against the current context's resources at
            // composition time, so theme-specific resource variants apply.
            CircularProgressIndicator(
                color = colorResource(id = R.color.primary),
            )
        }
    }
}

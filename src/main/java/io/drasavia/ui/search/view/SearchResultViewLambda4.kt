/*
 * Content slot that takes a string argument and draws the title_close image with 2dp end padding,
 * shared as one stateless instance.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchResultViewLambda4 : Lambda<Unit>(3),
    Function3<String, Composer, Int, Unit> {
    companion object {
        val instance = SearchResultViewLambda4()
    }

    override fun invoke(value: String, composer: Composer, changed: Int) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.title_close),
            contentDescription = null,
            modifier = Modifier.padding(end = 2.dp)
        )
    }
}

/*
 * Scroll delta consumer that returns the incoming delta as a Float, so each delta, such as 3.5,
 * counts as fully consumed.
 */
package io.drasavia.ui.search.view

import kotlin.jvm.internal.Lambda

internal class SearchResultViewScrollConsumer : Lambda<Float>(1), Function1<Any?, Float> {
    companion object {
        val instance = SearchResultViewScrollConsumer()
    }

    override fun invoke(delta: Any?): Float = (delta as Number).toFloat()
}

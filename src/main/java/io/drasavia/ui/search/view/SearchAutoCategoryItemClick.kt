/*
 * Function object that just forwards each invocation to the wrapped callback.
 */
package io.drasavia.ui.search.view

class SearchAutoCategoryItemClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}

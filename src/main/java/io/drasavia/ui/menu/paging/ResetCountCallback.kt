package io.drasavia.ui.menu.paging

/**
 * Reports a count of 0 and ignores all three arguments.
 */
class ResetCountCallback(val source: MenuPagingSource) : (String, Int, String) -> Unit {
    override fun invoke(p1: String, p2: Int, p3: String) {
        source.contentCountListener.invoke(0)
    }
}

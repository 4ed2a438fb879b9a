/*
 * A callback that ignores its url, code and message and always reports a count of zero to the
 * source's contentCountListener.
 */
package io.drasavia.ui.menu.paging

class ResetCountCallback(val source: MenuPagingSource) : (String, Int, String) -> Unit {
    override fun invoke(url: String, resultCode: Int, message: String) {
        source.contentCountListener.invoke(0)
    }
}

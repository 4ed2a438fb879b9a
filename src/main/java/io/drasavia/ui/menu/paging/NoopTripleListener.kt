/*
 * A listener that ignores the url, result code and message it receives.
 */
package io.drasavia.ui.menu.paging

object NoopTripleListener : (String, Int, String) -> Unit {
    override fun invoke(url: String, resultCode: Int, message: String) {
    }
}

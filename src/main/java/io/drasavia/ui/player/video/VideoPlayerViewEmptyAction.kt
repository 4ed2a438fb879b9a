/*
 * Provides a private callback object whose invocation does nothing.
 */
package io.drasavia.ui.player.video

private object VideoPlayerViewEmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Defines a private callback object that takes nothing and does nothing.
 */
package io.drasavia.ui.player.video

private object DailyBonusEmptyAction : () -> Unit {
    override fun invoke() {
    }
}

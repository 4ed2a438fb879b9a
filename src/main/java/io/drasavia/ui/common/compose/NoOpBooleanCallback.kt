/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package io.drasavia.ui.common.compose

object NoOpBooleanCallback : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {}
}

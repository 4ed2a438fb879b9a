/*
 * Wraps the setIsSelectedAuto callback as a Function0 that calls it on each invoke.
 */
package io.drasavia.ui.common.compose

internal class RadioButtonSelectionClickLambda(
    private val setIsSelectedAuto: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        setIsSelectedAuto()
    }
}

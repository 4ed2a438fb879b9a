/*
 * Singleton callback that does nothing, for slots that need a function.
 */
package io.drasavia.debug.items

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Singleton no-argument function whose invoke does nothing when called.
 */
package io.drasavia.debug.items

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

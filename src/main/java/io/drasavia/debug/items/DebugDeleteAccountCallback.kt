/*
 * Callback that ignores its argument and prints a fixed success message.
 */
package io.drasavia.debug.items

internal object DebugDeleteAccountCallback : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        println("Data deleted successfully!")
    }
}

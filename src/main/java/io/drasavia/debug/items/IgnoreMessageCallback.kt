/*
 * Three-argument callback whose invoke discards the error, code and message it receives.
 */
package io.drasavia.debug.items

private object IgnoreMessageCallback : (String, Int, String) -> Unit {
    override fun invoke(error: String, code: Int, message: String) {
    }

}

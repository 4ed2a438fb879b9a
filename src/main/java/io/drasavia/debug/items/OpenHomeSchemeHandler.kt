/*
 * Handles a successful member sign-in, as passed by SignInCallback. It ignores the MemberModel it
 * receives. For every mode, it opens the home deep link built from the store's scheme prefix, then
 * finishes the debug activity.
 */
package io.drasavia.debug.items

import io.drasavia.core.StoreInfo
import io.drasavia.debug.DebugActivity
import io.drasavia.model.MemberModel
import io.drasavia.utils.openScheme

internal class OpenHomeSchemeHandler(
    private val activity: DebugActivity,
    private val mode: Int
) : (MemberModel) -> Unit {

    override fun invoke(model: MemberModel) {
        when (mode) {
            0 -> {
                activity.also {
                    // Open home scheme
                    it.openScheme("${StoreInfo.instance.prefixScheme}://home")

                    // Finish current activity
                    it.finish()
                }
            }

            1 -> {
                activity.also {
                    // Open home scheme
                    it.openScheme("${StoreInfo.instance.prefixScheme}://home")

                    // Finish current activity
                    it.finish()
                }
            }

            else -> {
                activity.also {
                    // Open home scheme
                    it.openScheme("${StoreInfo.instance.prefixScheme}://home")

                    // Finish current activity
                    it.finish()
                }
            }
        }
    }
}

/*
 * Supplies the given InboxComposeFragment on every call, serving as the owner.
 */
package io.drasavia.ui.screens.inbox

import androidx.fragment.app.Fragment

class ViewModelsOwnerProducer(
    private val fragment: InboxComposeFragment
): () -> Fragment {
    override fun invoke() = fragment
}

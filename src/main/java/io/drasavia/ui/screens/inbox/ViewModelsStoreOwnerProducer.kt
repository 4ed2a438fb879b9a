/*
 * Returns the fragment from ViewModelsOwnerProducer, typed as a ViewModelStoreOwner, which
 * Fragment implements.
 */
package io.drasavia.ui.screens.inbox

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreOwnerProducer(
    private val ownerProducer: ViewModelsOwnerProducer
): () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}

/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on the first call
 * and reusing it afterwards.
 */
package io.drasavia.ui.screens.inbox

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}

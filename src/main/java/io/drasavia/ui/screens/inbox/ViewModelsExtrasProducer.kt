/*
 * Supplies CreationExtras for view model creation, taken from the lazily resolved owner's defaults
 * when the owner offers them.
 */
package io.drasavia.ui.screens.inbox

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // extrasProducer is set to null at construction, so this returns null and control moves on
        // to the owner.
        val factoryPromise = extrasProducer?.invoke()
        if (factoryPromise != null) {
            return factoryPromise
        }

        // Reading the Lazy here resolves the owner on the first request, not when this object is
        // built.
        val owner = ownerDelegate.value
        // An owner that is not a HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

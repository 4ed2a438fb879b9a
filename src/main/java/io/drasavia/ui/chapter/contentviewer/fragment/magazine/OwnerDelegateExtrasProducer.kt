/*
 * Supplies creation extras for a lazily resolved owner: a non-null result from the given producer
 * wins, then the owner's default extras, and CreationExtras.Empty when the owner offers none.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerDelegateExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return if (extras != null) {
            extras
        } else {
            // The lazy owner is resolved here, only when the producer gave no extras.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}

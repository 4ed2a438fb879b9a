/*
 * Supplies the ViewModelStore of a lazily resolved owner, resolving that owner on the first call
 * only.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerDelegateStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

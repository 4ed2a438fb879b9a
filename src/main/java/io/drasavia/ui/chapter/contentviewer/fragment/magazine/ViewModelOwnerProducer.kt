/*
 * Wraps an owner-producing function, calling it again on each invoke instead of caching the owner.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

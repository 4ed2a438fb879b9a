/*
 * Supplies ViewModel creation extras: the given producer's result when it is non-null, else the
 * hosting activity's defaults, which need an attached fragment.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

/*
 * Adapts ActivityEmptyBinding.inflate to a plain three-argument function, so the shared INSTANCE
 * can be passed wherever an inflater function for that binding is expected.
 */
package io.drasavia.ui.screens.popup.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import io.drasavia.databinding.ActivityEmptyBinding

private class ActivityEmptyInflater : (LayoutInflater, ViewGroup, Boolean) -> ActivityEmptyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) =
        ActivityEmptyBinding.inflate(inflater, parent, attachToRoot)

    companion object {
        val INSTANCE = ActivityEmptyInflater()
    }
}

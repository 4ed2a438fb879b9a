/*
 * Holds the inflated bottom sheet item binding, so the adapter reaches its views without lookups.
 */
package io.drasavia.ui.component

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.ItemBottomSheetDialogBinding

class BottomSheetItemHolder(val binding: ItemBottomSheetDialogBinding) : RecyclerView.ViewHolder(binding.root)

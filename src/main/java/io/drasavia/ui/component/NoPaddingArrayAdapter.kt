package io.drasavia.ui.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/**
 * Spinner adapter of plain labels whose closed (selected) view has no padding, so the label lines
 * up with the other fields of the form. The drop-down rows keep their layout's padding.
 */
class NoPaddingArrayAdapter(
    context: Context,
    @LayoutRes resource: Int,
    items: List<String>,
) : ArrayAdapter<String>(context, resource, items) {

    /**
     * Cleared on every call, since views inflated from the layout carry its padding.
     * getDropDownView is left alone, so the drop-down rows keep theirs.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.setPadding(0, 0, 0, 0)
        return view
    }
}

/*
 * List panel that hosts a RecyclerView and fills it with process rows. setItems copies any list
 * into an ArrayList and passes it to showProcessList. showProcessList builds a new RecyclerAdapter
 * on each call, with the cell_idp layout and the listener paired with 22. It attaches the adapter,
 * then sets its items and refreshes it.
 */
package io.drasavia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.R
import io.drasavia.databinding.ComponentIdpListBinding
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.ui.main.account.myaccount.IdpProcessListener

class IdpComponent : ConstraintLayout {

    /**
     * Set in the constructor, so it is non-null after that, but it is still read with safe calls.
     */
    var binding: ComponentIdpListBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentIdpListBinding.inflate(inflater, this, true)
    }

    /** The call form the account screen and the binding adapter use. */
    fun setItems(items: List<*>, idpProcessListener: IdpProcessListener) =
        showProcessList(ArrayList(items), idpProcessListener)

    fun showProcessList(activeStateList: ArrayList<*>, idpProcessListener: IdpProcessListener) {

        // Each call makes a fresh adapter that replaces the previous one, so no old items carry
        // over between calls.
        val adapter = RecyclerAdapter(
            context,
            R.layout.cell_idp,
            6,
            22 to idpProcessListener
        )
        binding?.recyclerview?.adapter = adapter
        adapter.items = activeStateList
        adapter.notifyDataSetChanged()
    }
}

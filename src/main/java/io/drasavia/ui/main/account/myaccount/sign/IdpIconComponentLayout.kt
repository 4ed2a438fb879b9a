/*
 * Embeds an inflated identity-provider icon list in a ConstraintLayout, and setData passes a
 * listener into that layout's data binding.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.databinding.ComponentIdpIconListBinding
import io.drasavia.ui.main.account.myaccount.IdpProcessListener

class IdpIconComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, before any caller can reach setData.
     */
    var binding: ComponentIdpIconListBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentIdpIconListBinding.inflate(inflater, this, true)
    }

    fun setData(
        processListener: IdpProcessListener
    ) {
        binding.idpListener = processListener
    }
}

/*
 * Inflates a terms-agreement layout into itself. setData binds a new TermUseViewModel, the
 * caller's switch callback and a sign-up flag, then links the "agree all" checkbox to the four
 * individual checkboxes.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.databinding.ComponentTermsAgreeBinding
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel

class RequiredTermsComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ComponentTermsAgreeBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentTermsAgreeBinding.inflate(inflater, this, true)
    }

    fun setData(
        switchChanged: MemberRegisterMobileFragment.SwitchChanged,
        isSignUp: Boolean = false
    ) {
        // A new view model is created on each setData call, so calling setData again replaces the
        // one bound before.
        val viewModel = TermUseViewModel()

        binding.termUserModel = viewModel
        binding.switchChanged = switchChanged
        binding.isSignUp = isSignUp

        binding.apply {
            // "Agree all" toggles every individual agreement checkbox
            allAgreeCheck.setOnCheckedChangeListener { _, isChecked ->
                privacyCheck.isChecked = isChecked
                termsOfServiceCheck.isChecked = isChecked
                ageLimitCheck.isChecked = isChecked
                // Unchecking the master box also clears all four boxes, so one tap undoes consents
                // that were set one by one.
                marketingAgreeCheck.isChecked = isChecked
            }
        }
    }
}

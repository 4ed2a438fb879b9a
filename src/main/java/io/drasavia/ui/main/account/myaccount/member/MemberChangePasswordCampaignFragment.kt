/*
 * Shows a prompt to change an expired password, with two ways out. Update opens
 * MemberMyAccountEditFragment in password mode, replacing this fragment in its container in the
 * activity's fragment manager, with slide animations and a back-stack entry. Cancel and the system
 * back press both send the password-expiration request, which finishes the activity once it
 * succeeds; cancel also finishes the activity at once without waiting.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import io.drasavia.R
import io.drasavia.databinding.FragmentChangePasswordBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.utils.applySystemAndImeInsets
import kotlin.jvm.JvmStatic

class MemberChangePasswordCampaignFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(arguments: Bundle): MemberChangePasswordCampaignFragment {
            // The argument bundle is not attached; the fragment reads no arguments.
            return MemberChangePasswordCampaignFragment()
        }
    }

    var binding by autoCleared<FragmentChangePasswordBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back is always consumed here: instead of popping, it sends the expiration request, and
        // the activity finishes when that succeeds.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                passwordExpiration()
            }
        }
        // A local copy of the mutable inherited property lets the null check smart-cast it.
        val callback = callback
        if (callback != null) {
            // Registered with this fragment as lifecycle owner, so the dispatcher drops the
            // callback when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                callback
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applySystemAndImeInsets(requireActivity().window)
        CGAppBarLayout.setupButtons(binding.componentAppbarInclude.appbar)
        binding.componentAppbarInclude.appbarTitle.text = R.string.account_change_password.getToStringFromRes()

        binding.updatePasswordButton.safeClick({
            // The edit screen is built by reflection on its static newInstance, with FRAGMENT_TYPE
            // set to password to choose its mode.
            val bundle = Bundle()
            bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "password")
            (MemberMyAccountEditFragment::class.java.getMethod("newInstance", Bundle::class.java).invoke(null, bundle) as MemberMyAccountEditFragment).let { myAccount ->
                activity?.supportFragmentManager?.apply {
                    beginTransaction()
                        .apply {
                            this.addToBackStack(null)
                            setCustomAnimations(
                                R.anim.slide_right,
                                R.anim.slide_left,
                                R.anim.slide_left_2,
                                R.anim.slide_right_2
                            )
                            // id is this fragment's container id, so the edit screen takes its
                            // place; the back-stack entry lets back return here.
                            replace(id, myAccount, myAccount.getSimpleName)
                        }
                        .commit()
                }
            }
        })
        binding.updateCancelButton.safeClick({
            // Finishing does not wait for the request; its success callback calls finish again
            // through a null-safe activity reference.
            passwordExpiration()
            activity?.finish()
        })
    }

    fun passwordExpiration() {
        // No failure handler is passed here; the activity finishes only from the success callback.
        Api.service.putMemberProfilePasswordExpiration().send({
            activity?.finish()
        })
    }

}

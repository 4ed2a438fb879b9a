/*
 * Shows a screen that asks the user to update the app. onCreateView inflates the binding, and
 * onViewCreated sets up back-key handling on its root. It also wires the update button to open the
 * app's Play Store listing.
 */
package io.drasavia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.drasavia.core.Config
import io.drasavia.databinding.FragmentUpdateBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.backKeyEndApp

class ForceUpdateFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is created.
     */
    var binding: FragmentUpdateBinding by autoCleared()

    companion object {
        // Stores args unchanged as the fragment arguments, null included, so they can be restored
        // when the fragment is recreated.
        @JvmStatic
        fun newInstance(args: Bundle?): ForceUpdateFragment {
            val fragment = ForceUpdateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.backKeyEndApp(context)

        // The root must be focusable in touch mode and hold focus to receive key events, which the
        // back-key handling attached to it relies on.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()

        binding.updateBtn.safeClick {
            Config.openAppInPlayStore(it.context)
        }
    }
}

/*
 * Shows the final screen of member sign-up. It inflates its binding, sets the app bar title and
 * close icon, and widens the image on devices that are not phones. The close icon and the complete
 * button leave the screen the same way. Inside MainActivity they pop the activity's fragment back
 * stack down to and including its first entry, and in any other activity they finish that
 * activity.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.databinding.FragmentMemberSignupCompleteBinding
import io.drasavia.library.extensions.getClass
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.MainActivity
import io.drasavia.utils.applySystemAndImeInsets

class MemberRegisterCompleteFragment : BaseFragment() {

    private var _binding: FragmentMemberSignupCompleteBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so every view access belongs in
     * onViewCreated or later.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = MemberRegisterCompleteFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?) = MemberRegisterCompleteFragment().apply {
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMemberSignupCompleteBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout observe this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = R.string.member_complete.toStringFromRes
        binding.root.applySystemAndImeInsets(requireActivity().window)
        binding.componentAppbar.appbarTitle.text = title
        // The close icon is found by id three times, and each lookup finds the same ImageView, so
        // the image, visibility, tint and click handler all land on one view.
        binding.componentAppbar.appbar.findViewById<ImageView>(R.id.appbar_close).setImageResource(R.drawable.ico_close)
        binding.componentAppbar.appbar.findViewById<ImageView>(R.id.appbar_close).visibility = View.VISIBLE
        binding.componentAppbar.appbar.findViewById<ImageView>(R.id.appbar_close)
            .also { view ->
                view.setColorRes(R.color.fill_base)
                // The cast to ImageView holds because this handler is only attached to the close
                // icon.
                view.safeClick { v ->
                    navigateBackFromImage(v as ImageView)
                }
            }

        binding.componentAppbar.appbar.findViewById<View>(R.id.appbar_done_layout)
            .also { view ->
                view.setVisible(true)
            }
        binding.completeButton.safeClick { v ->
            navigateBackFromText(v as TextView)
        }
        // Only when Config.isPhone() is false is the width replaced by the tablet dimension;
        // phones keep the width from the layout.
        if (!Config.isPhone()) {
            binding.completeImage.also { img ->
                img.updateLayoutParams<ViewGroup.LayoutParams> {
                    width =
                        img.resources.getDimensionPixelSize(R.dimen.member_complete_image_width_tablet)
                }
            }
        }
    }

    private fun navigateBackFromImage(v: ImageView) {
        // Entry 0 is the oldest back stack entry; popping its id with POP_BACK_STACK_INCLUSIVE
        // removes it and every entry above it, returning the activity to its state before any
        // fragment was added.
        if (activity?.getClass() == MainActivity::class) {
            activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id?.let {
                activity?.supportFragmentManager?.popBackStack(
                    it,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        } else {
            // Any host other than MainActivity is finished instead of having its back stack
            // changed.
            activity?.finish()
        }
    }

    private fun navigateBackFromText(v: TextView) {
        // Mirrors navigateBackFromImage step for step, so the complete button and the close icon
        // lead to the same place.
        if (activity?.getClass() == MainActivity::class) {
            activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id?.let {
                activity?.supportFragmentManager?.popBackStack(
                    it,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        } else {
            activity?.finish()
        }
    }
}

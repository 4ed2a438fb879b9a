/*
 * Hosts a sign-in screen as a fragment: it inflates its layout through data binding and gives the
 * layout a reference to the fragment so bound views can call into it. It reports LCS.SIGNIN on
 * every resume. Callers build it through the companion factories, with or without an argument
 * bundle.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentMemberSigninKrBinding
import io.drasavia.ui.base.BaseFragment
import jp.drasavia.R

class MainLoginFragment : BaseFragment() {
    var _binding: FragmentMemberSigninKrBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    companion object {
        var IS_SHOW_SIGNUP = "IS_SHOW_SIGNUP"
        var IS_SHOW_WARRING_POPUP = "IS_SHOW_WARRING_POPUP"

        @JvmStatic
        fun getBundle(): Bundle {
            return bundleOf()
        }

        @JvmStatic
        fun newInstance(): MainLoginFragment {
            return MainLoginFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): MainLoginFragment {
            val f = MainLoginFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_signin_kr, container, false)
        // Must run after inflation, so that the layout's bound expressions can reach this
        // fragment.
        binding.fragment = this


        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only on the first
        // display.
        lcs(LCS.SIGNIN)
    }

    fun goToSignInFragment() {
    }
}

/*
 * Shows a mature-verification screen from a plain layout and sets up its app bar once the hosting
 * activity is created. getBundle yields an empty bundle, so the fragment gets arguments with no
 * keys. The app bar is reached through view, which is only non-null after onCreateView has
 * returned the inflated layout.
 */
package io.drasavia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import jp.drasavia.R

class MatureVerificationFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun getBundle(): Bundle {
            return bundleOf()
        }

        fun newInstance(): MatureVerificationFragment {
            return MatureVerificationFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): MatureVerificationFragment {
            val fragment =
                newInstance()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the returned view is not yet in the container when this method
        // returns.
        return inflater.inflate(R.layout.fragment_mature_verification, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view!! relies on onActivityCreated running after onCreateView in the fragment lifecycle.
        // Of the seven arguments, only the fifth is true.
        view!!.findViewById<CGAppBarLayout>(R.id.appbar).setButton(false, false, false, false, true, null, false)
    }

    override fun onResume() {
        super.onResume()
    }
}

/*
 * Builds argument bundles for a fragment and inflates its view-binding layout. The three getBundle
 * overloads differ in which keys they fill and in the "emailType" flag. newInstance(bundle)
 * attaches one of those bundles, or null, as the fragment's arguments. The binding is set in
 * onCreateView, and the other lifecycle overrides only call super.
 */
package io.drasavia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import io.drasavia.databinding.FragmentDormantBinding
import io.drasavia.ui.base.BaseFragment

class DormantFragment : BaseFragment() {

    companion object {

        /**
         * Email variant: sets "emailType" to true and carries email, sessionKey and
         * rsaEncryptedString under keys of the same names.
         */
        @JvmStatic
        fun getBundle(email: String, sessionKey: String, rsaEncryptedString: String): Bundle {
            return bundleOf(
                "emailType" to true,
                "email" to email,
                "sessionKey" to sessionKey,
                "rsaEncryptedString" to rsaEncryptedString
            )
        }

        /**
         * Also sets "emailType" to true, so that flag alone does not tell this bundle from the
         * email one; only the presence of "neoIdUid" instead of "email" does.
         */
        @JvmStatic
        fun getBundle(neoIdUid: String): Bundle {
            return bundleOf("emailType" to true, "neoIdUid" to neoIdUid)
        }

        /**
         * The only overload that sets "emailType" to false; it also adds "responseTokenType".
         */
        @JvmStatic
        fun getBundle(neoIdUid: String, responseTokenType: String): Bundle {
            return bundleOf(
                "emailType" to false,
                "neoIdUid" to neoIdUid,
                "responseTokenType" to responseTokenType
            )
        }

        fun newInstance(): DormantFragment {
            return DormantFragment()
        }

        /**
         * A null bundle leaves the fragment's arguments null.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): DormantFragment {
            val fragment =
                newInstance()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDormantBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and passes no
        // container, so the root is returned unattached.
        binding = FragmentDormantBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }
}

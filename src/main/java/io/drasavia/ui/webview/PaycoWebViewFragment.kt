/*
 * Shows a payment page in a web view, taking its URL from the argument bundle that getBundle
 * builds. Once the activity is created, it subscribes to cancel and complete events and blocks
 * mixed content. It then logs the encoded URL through lcs, loads the page and shows a loading
 * indicator. Either event is forwarded as a main-level event, and then the fragment pops itself
 * off the parent back stack.
 */
package io.drasavia.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentPaycoWebviewBinding
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.showLoadingIndicator
import java.net.URLEncoder

class PaycoWebViewFragment : BaseFragment() {
    val binding get() = _binding!!
    /**
     * Set in onCreateView; binding throws if it is read before then.
     */
    var _binding: FragmentPaycoWebviewBinding? = null

    companion object {
        @JvmStatic
        fun getBundle(url: String): Bundle {
            return bundleOf("URL" to url)
        }
        @JvmStatic
        fun newInstance(bundle: Bundle?): PaycoWebViewFragment {
            val fragment = PaycoWebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaycoWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        EventReceiver.addEventReceiver(this, "PAYCO_PURCHASE_CANCEL") {
            cancelProcess()
        }
        EventReceiver.addEventReceiver(this, "PAYCO_PURCHASE_COMPLETE") {
            completePurchase()
        }

        binding.paycoWebview.settings.apply {
            // Stops HTTP resources from loading inside HTTPS pages.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        arguments?.let {
            // A missing URL falls back to an empty string rather than null.
            val url = it.getString("URL") ?: ""
            // The URL is percent-encoded before it is recorded; for example, ':' becomes %3A and
            // '/' becomes %2F.
            lcs(LCS.WEB, keyword = URLEncoder.encode(url))
            binding.paycoWebview.setData(url)
        }
        requireContext().showLoadingIndicator()
    }

    fun cancelProcess() {
        // The event goes out while this fragment is still on the back stack; the pop comes after
        // it.
        EventReceiver.dispatcherEvent(this, "PAYCO_PURCHASE_MAIN_CANCEL")
        parentFragmentManager.popBackStack()
    }

    fun completePurchase() {
        EventReceiver.dispatcherEvent(this, "PAYCO_PURCHASE_MAIN_COMPLETE")
        parentFragmentManager.popBackStack()
    }
}

/*
 * Shows the received-gift history screen as a fragment whose whole view is Jetpack Compose
 * content. onCreateView returns a ComposeView that draws a Scaffold with a white_98 background.
 * The top bar shows the gift-history title and a left-arrow icon. Tapping that icon finishes the
 * hosting activity instead of popping this fragment. The companion object creates instances either
 * with no arguments or with a given bundle as the fragment's arguments.
 */
package io.drasavia.ui.main.inbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

class GiftHistoryFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // The qualified receiver calls the fragment's own composable from inside the
                // ComposeView's setContent lambda.
                this@GiftHistoryFragment.scaffoldContent()
            }
        }
    }

    @Composable
    private fun topBarContent() {
        CenterTopAppBar(
            title = stringResource(R.string.a_provide_receive_gift_history), navigationIcon = navigationIcon(
                painter = painterResource(R.drawable.ic_arrow_left)
            ) {
                // activity may be null once the fragment is detached, and then the tap does
                // nothing.
                activity?.finish()
            }
        )
    }

    @Composable
    private fun scaffoldContent() {
        Scaffold(containerColor = colorResource(R.color.white_98), topBar = { topBarContent() }) {
            Column(modifier = Modifier.fillMaxSize()) {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun newInstance() = GiftHistoryFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?): GiftHistoryFragment {
            val fragment = GiftHistoryFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getBundle() = bundleOf()
    }
}

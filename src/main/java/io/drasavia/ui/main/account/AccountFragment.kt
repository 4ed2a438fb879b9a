package io.drasavia.ui.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import io.drasavia.ui.base.BaseFragment

/**
 * The Account tab of MainActivity: the member's profile card, coins and the menu links, drawn by
 * ComposeAccountView. schemeType is the sub page a deep link asked for ("" for none).
 */
class AccountFragment(var schemeType: String = "") : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition lives until the fragment's view lifecycle is destroyed, not merely
            // until the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // schemeType is not passed to this content.
                ComposeAccountView()
            }
        }
}

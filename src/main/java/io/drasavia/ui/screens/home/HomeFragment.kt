/*
 * Fragment that hosts the Compose home screen and sends a language request when its view is
 * created.
 */
package io.drasavia.ui.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

class HomeFragment(schemeType: String = "") : BaseFragment() {

    /**
     * This getter has no backing field, so every read of language sends a new request.
     */
    private val language
        get() = send(Api.service.getLanguage())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The property is read only for the request it triggers, and this happens before the
        // ComposeView is built.
        language
        return ComposeView(requireContext()).apply { setContent { HomeFragmentContent() } }
    }
}

package io.drasavia.ui.main.account.setting.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.theme.DrasaviaThemeLocals as ThemeLocals

/**
 * Viewer settings (automatic or fixed reading direction), hosted by EmptyActivity from the
 * settings screen; the choice is kept in DataStore through ViewerSettingViewModel.
 */
@AndroidEntryPoint
class ViewerSettingFragment : Hilt_ViewerSettingFragment() {
    val viewModel: ViewerSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view is destroyed, not when the fragment
        // is, so it never outlives its ComposeView on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ThemeLocals.DrasaviaTheme(false) {
                // Collects only while the view lifecycle is at least STARTED.
                val isSelectedAuto = viewModel.isSelectedAuto.collectAsStateWithLifecycle()
                ViewerSettingScreen(
                    isSelectedAuto = isSelectedAuto.value,
                    onClickBack = {
                        activity?.finish()
                    },
                    setIsSelectedAuto = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Runs in the view's lifecycle scope, so a save still in flight is
                            // cancelled if the view is destroyed.
                            viewModel.saveIsSelectedAuto(it)
                        }
                    }
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): ViewerSettingFragment {
            val fragment = ViewerSettingFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getBundle(): Bundle {
            // Empty: the screen needs no arguments.
            return bundleOf()
        }
    }
}

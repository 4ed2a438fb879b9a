/*
 * Shows the image quality settings as a Compose screen inside the fragment's view. The mobile and
 * Wi-Fi values come from the view model as lifecycle-aware state and are passed to the screen. A
 * picked quality goes back to the matching save method, and the back action finishes the host
 * activity. New values from the view model's flows make the screen redraw.
 */
package io.drasavia.ui.main.account.setting.image_quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.theme.DrasaviaThemeLocals as ThemeLocals

@AndroidEntryPoint
class ImageQualitySettingFragment : Hilt_ImageQualitySettingFragment() {
    /**
     * Created lazily on first use and scoped to this fragment, so the same instance lasts through
     * configuration changes.
     */
    val viewModel: ImageQualitySettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view is destroyed, even while the fragment
        // instance itself stays alive, for example on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ThemeLocals.DrasaviaTheme(false) {
                // Collection pauses below the STARTED state. Reading value in composition makes
                // the screen recompose whenever either flow emits.
                val mobileQuality = viewModel.mobileImageQuality.collectAsStateWithLifecycle()
                val wifiQuality = viewModel.wifiImageQuality.collectAsStateWithLifecycle()
                ImageQualitySettingScreen(
                    mobileQuality.value,
                    wifiQuality.value,
                    onClickBack = {
                        activity?.finish()
                    },
                    onClickMobileQuality = {
                        viewModel.saveMobileImageQuality(it)
                    },
                    onClickWifiQuality = {
                        viewModel.saveWifiImageQuality(it)
                    }
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): ImageQualitySettingFragment{
            val fragment = ImageQualitySettingFragment()
            // A null bundle leaves the fragment with no arguments.
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getBundle(): Bundle {
            return bundleOf()
        }
    }
}

/*
 * Hosts the read-later Compose screen inside a view-binding layout, wrapped in the app theme. Each
 * onResume calls lcs with LCS.LIBRARY and keyword "later", then asks the view model to reload.
 * Because of this, the list refreshes whenever the fragment comes back to the foreground. The
 * screen's back action goes to the activity's back dispatcher.
 */
package io.drasavia.ui.readlater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentReadLaterBinding
import io.drasavia.ui.base.BaseFragment

/**
 * A simple [Fragment] subclass.
 * Use the [ReadLaterFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReadLaterFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the loaded state survives view recreation but not the fragment.
     */
    private val viewModel: ReadLaterViewModel by viewModels()
    private lateinit var binding: FragmentReadLaterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentReadLaterBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding
            binding.composeView.setContent {
                renderScreen()
            }
            // This return leaves onCreateView from inside also.
            return binding.root
        }
    }

    @Composable
    private fun renderScreen() {
        ComicoTheme(false) {
            renderBody()
        }
    }

    @Composable
    private fun renderBody() {
        ReadLaterScreen(viewModel = viewModel) { handleBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        lcs(LCS.LIBRARY, keyword = "later")
        viewModel.loadReadLaterContents()
    }

    private fun handleBackPressed() {
        // If the fragment is detached, activity is null and the back press is dropped.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
 
    companion object {
        @JvmStatic
        fun newInstance(argument: Bundle?): ReadLaterFragment {
            return ReadLaterFragment().apply {
                // The bundle is stored as given, and null is allowed.
                arguments = argument
            }
        }
    }
}

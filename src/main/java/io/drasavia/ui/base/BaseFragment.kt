package io.drasavia.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import io.drasavia.databinding.ComponentAppbarBinding
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.visible
import io.drasavia.preferences.AppPreference

open class BaseFragment : Fragment() {

    var callback: OnBackPressedCallback? = null

    companion object {
        /**
         * Shared by all fragments; holds the last value any fragment received.
         */
        var isInMultiWindowMode: Boolean = false
    }

    /** Results that the hosting EmptyActivity forwards. */
    open fun resultActivity(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Computed on each read; null when not attached or when the host is not a BaseActivity.
     */
    var parentActivity: BaseActivity? = null
        get() = activity as? BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            AppPreference.localeWrap(baseContext, applicationContext)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removed on detach so the back callback does not outlive the fragment's host.
        callback?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // Qualified because the parameter shadows the companion property.
        BaseFragment.isInMultiWindowMode = isInMultiWindowMode
    }

    open fun setupAppBarTitle(
        componentAppbar: ComponentAppbarBinding,
        closeLeft: Boolean = true,
        visibleBorderBottom: Boolean = false,
        title: String = ""
    ) {
        // The app bar keeps its place (first in the screen's column: moved to the front, it went below
        // the content); its bottom border shows only when asked for.
        componentAppbar.appbarBorder.visible = visibleBorderBottom
        componentAppbar.appbarTitle.text = title
    }
}

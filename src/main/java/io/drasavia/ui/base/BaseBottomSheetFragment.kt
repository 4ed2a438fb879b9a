/*
 * An open base for bottom-sheet dialog fragments that adds lifecycle housekeeping and an app-bar
 * setup helper. On creation it calls AppPreference.localeWrap with the host activity's contexts.
 * On detach it removes any back-press callback stored in callback, and on destroy it calls
 * removeEventReceiver. Multi-window changes are written to BaseFragment's shared companion flag.
 * Subclasses may override resultActivity and setupAppBarTitle.
 */
package io.drasavia.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.ComponentAppbarBinding
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.visible
import io.drasavia.preferences.AppPreference

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    var callback: OnBackPressedCallback? = null

    companion object {
        var isInMultiWindowMode: Boolean = false
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
    }

    /**
     * A no-op hook that subclasses can override to handle activity results.
     */
    open fun resultActivity(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The getter ignores the backing field. It returns the host activity only when it is a
     * BaseActivity and null otherwise, so assigning this property never changes what is read.
     */
    var parentActivity: BaseActivity? = null
        get() = if (activity is BaseActivity) activity as BaseActivity else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            AppPreference.localeWrap(baseContext, applicationContext)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // If no callback was set, this does nothing.
        callback?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        BaseFragment.isInMultiWindowMode = isInMultiWindowMode
    }

    open fun setupAppBarTitle(
        componentAppbar: ComponentAppbarBinding,
        closeLeft: Boolean = true,
        visibleBorderBottom: Boolean = false,
        title: String = ""
    ) {
        // The closeLeft parameter is not used; only the border flag reaches the app bar.
        // The app bar is drawn in front of the content, with its bottom border only when asked for.
        componentAppbar.appbar.bringToFront()
        componentAppbar.appbarBorder.visible = visibleBorderBottom
        componentAppbar.appbarTitle.text = title
    }
}

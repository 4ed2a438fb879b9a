/*
 * Hides the progress views, shows the menu and reveals the pager. Each binding step is skipped
 * once the binding is null.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View

internal suspend fun MagazineViewerMainFragment.onCompleteAction(){
    _binding?.progressPercent?.visibility = View.GONE
    _binding?.progressIndicator?.visibility = View.GONE
    mMenuView?.show(true)
    _binding?.pagerLayout?.visibility = View.VISIBLE
}

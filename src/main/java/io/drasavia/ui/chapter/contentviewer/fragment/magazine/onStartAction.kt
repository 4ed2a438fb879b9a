/*
 * Hides the menu and shows the progress label and indicator, which reverses what onCompleteAction
 * does.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View

internal suspend fun MagazineViewerMainFragment.onStartAction(){
    mMenuView?.hide(true)
    _binding?.progressPercent?.visibility = View.VISIBLE
    _binding?.progressIndicator?.visibility = View.VISIBLE
}

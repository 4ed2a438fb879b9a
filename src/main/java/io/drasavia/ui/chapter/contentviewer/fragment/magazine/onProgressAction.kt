/*
 * Shows percent both in the label and on the indicator; for example, 42 becomes "42%".
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal suspend fun MagazineViewerMainFragment.onProgressAction(percent:Int){
    _binding?.progressPercent?.text = "$percent%"
    _binding?.progressIndicator?.progress = percent
}

/*
 * Shows the last page of the viewer by passing data and isTrial from the base class into the
 * inherited last-page layout once the view exists.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.os.Bundle
import android.view.View
import io.drasavia.ui.chapter.BaseLastPageFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewerTailLayout

class NovelLastPageFragment : BaseLastPageFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception thrown while filling the layout is printed and dropped, so the fragment
        // stays on screen without content instead of crashing.
        try {
            mFragmentMagazineLastLayoutBinding.lastViewLayout.apply {
                setContent(data, isTrial)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance() = NovelLastPageFragment()
    }
}

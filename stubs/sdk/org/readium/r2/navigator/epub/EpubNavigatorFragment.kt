// Stand-in for Readium 2 (r2-navigator, as the app's reader extends it), which the registry does not serve: the EPUB navigator.
package org.readium.r2.navigator.epub

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.drasavia.databinding.ActivityR2ViewpagerBinding
import io.drasavia.databinding.ViewpagerFragmentEpubBinding
import io.drasavia.model.DetailModel
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.novelviewer.novel.ClickMenu
import org.readium.r2.navigator.pager.R2ViewPager
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * Shows a publication's reading order in a pager (activity_r2_viewpager), one web view per
 * resource loaded from the publication's base URL, opens at the locator it is given (else at the
 * start), and publishes the position shown as [currentLocator].
 */
class EpubNavigatorFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(arguments: Bundle): EpubNavigatorFragment = EpubNavigatorFragment().apply { setArguments(arguments) }
    }

    var publication: Publication? = null
        private set
    var baseUrl: String = ""
        private set
    var contentId = 0
        private set
    var chapterId = 0
        private set
    var detail: DetailModel? = null
        private set
    var salesType: String = "product"
        private set
    private var initialLocator: Locator? = null
    private var clickMenu: ClickMenu? = null
    private var binding: ActivityR2ViewpagerBinding? = null

    /** The position shown. */
    val currentLocator = MutableLiveData<Locator>()

    val resourcePager: R2ViewPager? get() = binding?.resourcePager

    fun setNovelData(
        contentId: Int,
        chapterId: Int,
        detail: DetailModel,
        publication: Publication,
        baseUrl: String,
        locator: Locator?,
        activity: Activity,
        clickMenu: ClickMenu,
        salesType: String
    ) {
        this.contentId = contentId
        this.chapterId = chapterId
        this.detail = detail
        this.publication = publication
        this.baseUrl = baseUrl
        this.initialLocator = locator
        this.clickMenu = clickMenu
        this.salesType = salesType
        if (binding != null) show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityR2ViewpagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (publication != null) show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun show() {
        val links = publication?.readingOrder ?: return
        val pager = binding?.resourcePager ?: return
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = links.size

            override fun isViewFromObject(view: View, page: Any): Boolean = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = ViewpagerFragmentEpubBinding.inflate(layoutInflater, container, false)
                page.webView.loadUrl(baseUrl.trimEnd('/') + links[position].href)
                container.addView(page.root)
                return page.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = locate(position, 0.0)
        })
        val start = initialLocator
        val index = start?.let { l -> links.indexOfFirst { it.href == l.href } }?.takeIf { it >= 0 } ?: 0
        pager.setCurrentItem(index, false)
        locate(index, if (index > 0 || start?.href == links.firstOrNull()?.href) start?.locations?.progression ?: 0.0 else 0.0)
    }

    private fun locate(index: Int, progression: Double) {
        val links = publication?.readingOrder ?: return
        val link = links.getOrNull(index) ?: return
        // Position here is the resource's number from 1, and progression is 0 after a page change.
        // Readium counts positions in fixed-size chunks of each resource and follows scrolling
        // within it.
        currentLocator.value = Locator(
            href = link.href,
            type = link.type ?: "",
            locations = Locator.Locations(
                progression = progression,
                position = index + 1,
                totalProgression = (index + progression) / links.size
            )
        )
    }
}

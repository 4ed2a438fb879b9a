/*
 * Shows comic rankings as tabs over a view pager and, when started with a title extra, opens the
 * tab whose menu name matches it. onCreate gets the view model, binds the layout, links the tabs
 * to the pager, installs a MenuAdpater and sets up the toolbar with an up arrow. Only after that
 * does processFirstPage register a load listener on that adapter. The listener selects the
 * matching page once a non-empty menu list loads, then removes itself.
 */
package jp.drasavia.ui.ranking

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import jp.drasavia.R
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.databinding.ActRankingComicBinding
import jp.drasavia.ui.adaptor.MenuAdpater
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.obtainViewModel

class ComicRankingActivity : BaseActivity() {

    companion object {
        const val PARAM_KEY_TITLE = "param_key_title"
    }

    private lateinit var viewDataBinding: ActRankingComicBinding
    private lateinit var viewModel: ComicRankingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel(ComicRankingViewModel::class.java)
        viewDataBinding = DataBindingUtil.setContentView<ActRankingComicBinding>(this, R.layout.act_ranking_comic).apply {
            viewmodel = viewModel
            actRankingComicTab.setupWithViewPager(actRankingComicViewpager)
            actRankingComicViewpager.adapter = MenuAdpater(supportFragmentManager)

            // Lets the binding observe the view model's LiveData with this activity's lifecycle.
            this.lifecycleOwner = this@ComicRankingActivity
            actRankingComicToolbar.setTitle(R.string.ranking_manga_title)
            actRankingComicToolbar.setTitleTextColor(getResColor(R.color.g_15))
            setSupportActionBar(actRankingComicToolbar)
            supportActionBar?.let { actionBar ->
                actionBar.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setTitle(R.string.ranking_manga_title)
                    setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
                }
            }
        }
        processFirstPage()
    }

    private fun processFirstPage() {
        val title = intent.getStringExtra(PARAM_KEY_TITLE)
        // Without a title no listener is registered and the pager stays on the page it already
        // shows.
        title ?: return
        val checkTitle: (List<MenuVo>?, ViewPager, MenuAdpater) -> Unit =
                fun(items, viewPager, adpater) {
                    items?.let {
                        if (items.isNotEmpty()) {
                            // The loop does not stop at a match, so if several names equal the
                            // title the last matching index is selected.
                            items.forEachIndexed { index, menuVo ->
                                if (menuVo.dispName == title) {
                                    viewPager.currentItem = index
                                }
                            }
                            // Clearing the listener after the first non-empty list stops later
                            // loads from moving the pager; a null or empty list keeps the listener
                            // for the next load.
                            adpater.setLoadListener(null)
                        }
                    }
                }

        // The cast holds because onCreate set a MenuAdpater on this pager before calling this
        // method.
        viewDataBinding.actRankingComicViewpager.apply {
            (adapter as MenuAdpater).let { adpater ->
                adpater.setLoadListener(object : MenuAdpater.LoadListener {
                    override fun onLoad(list: List<MenuVo>?) {
                        checkTitle(list, this@apply, adpater)
                    }
                })
            }
        }
    }
}

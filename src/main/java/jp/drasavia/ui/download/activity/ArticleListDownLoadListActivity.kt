/*
 * Shows the download list screen: a toolbar with an up arrow, a ViewPager of
 * DownloadHistoryFragment pages from an inner FragmentPagerAdapter, and a TabLayout bound to that
 * pager but hidden. The adapter records the current primary page in setPrimaryItem. onKeyDown
 * reads that record so that Back first leaves the page's edit mode and only then falls through to
 * normal handling. onResume reports the screen through NClickUtil.lcs each time it comes to the
 * foreground.
 */
package jp.drasavia.ui.download.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import jp.drasavia.R
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.NClickUtil
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

class ArticleListDownLoadListActivity : BaseActivity() {

	/**
	 * Each getter calls findViewById on every access, so these are only usable after
	 * setContentView in onCreate.
	 */
	private val act_download_hist_toolbar: Toolbar get() = findViewById(R.id.act_download_hist_toolbar)
	private val act_download_hist_viewpager: ViewPager get() = findViewById(R.id.act_download_hist_viewpager)
	private val act_download_hist_tabs: TabLayout get() = findViewById(R.id.act_download_hist_tabs)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.setContentView(R.layout.article_download_list_activity)

		act_download_hist_toolbar.setTitle(R.string.download_list)
		act_download_hist_toolbar.setTitleTextColor(getResColor(R.color.g_15))
		act_download_hist_toolbar.setBackgroundColor(getResColor(R.color.white))
		setSupportActionBar(act_download_hist_toolbar)

		supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(true)

		act_download_hist_viewpager.setOffscreenPageLimit(2)
		act_download_hist_viewpager.setAdapter(DownloadListPagerAdapter(this, supportFragmentManager))
		act_download_hist_tabs.setBackgroundColor(getResColor(R.color.white))
		act_download_hist_tabs.setupWithViewPager(act_download_hist_viewpager)
		act_download_hist_tabs.setTabMode(TabLayout.MODE_FIXED)
		act_download_hist_tabs.setTabGravity(TabLayout.GRAVITY_FILL)
		// Tabs are bound to the pager but hidden; with PAGE_CNT at 1 there is only one page to
		// switch to anyway.
		act_download_hist_tabs.setVisibility(View.GONE)
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, including when returning from another screen, not only on first
		// open.
		NClickUtil.lcs(applicationContext, NClickArea.LcsParamerter.DownloadList)

	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Back leaves edit mode first instead of closing the screen
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The cast relies on the adapter set in onCreate. The recorded fragment stays null
			// until setPrimaryItem has run, and then Back goes straight to super.
			val adapter: DownloadListPagerAdapter = act_download_hist_viewpager.getAdapter() as DownloadListPagerAdapter
			val currentFragmnet = adapter.getCurrentFragmnet()
			currentFragmnet?.let {
				if (it.mIsEditMode) {
					it.changeView(false)
					return true
				}
			}
		}
		return super.onKeyDown(keyCode, event)
	}

	inner class DownloadListPagerAdapter(context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
		val HIST_TYPE_COMIC: Int = 0
		val HIST_TYPE_STORE: Int = 1

		/**
		 * With PAGE_CNT at 1, getItem and getPageTitle only see position 0, so only the
		 * HIST_TYPE_COMIC page with the globalmenu_official title is reached; raising it to 2
		 * brings in the store branch.
		 */
		var PAGE_CNT = 1
		var mContext: Context

		init {
			mContext = context
		}

		override fun getCount(): Int {
			return PAGE_CNT
		}

		var fragment: DownloadHistoryFragment? = null
		override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
			super.setPrimaryItem(container, position, `object`)
			// `as?` stores null rather than throwing if the primary object is not a
			// DownloadHistoryFragment.
			fragment = `object` as? DownloadHistoryFragment
		}
		override fun getItem(position: Int): DownloadHistoryFragment {
			return if (position == HIST_TYPE_COMIC) {
				DownloadHistoryFragment.newInstance(HIST_TYPE_COMIC)
			} else {
				DownloadHistoryFragment.newInstance(HIST_TYPE_STORE)
			}
		}

		override fun getPageTitle(position: Int): CharSequence? {
			return if (position == HIST_TYPE_STORE) {
				mContext.getResources().getString(R.string.menu_store)
			} else {
				mContext.getResources().getString(R.string.globalmenu_official)
			}
		}

		fun getCurrentFragmnet(): DownloadHistoryFragment? {
			return fragment
		}

		override fun getItemPosition(`object`: Any): Int {
			// On notifyDataSetChanged, POSITION_NONE tells ViewPager that no page keeps its
			// position, so every page is removed and instantiated again.
			return POSITION_NONE
		}
	}
}

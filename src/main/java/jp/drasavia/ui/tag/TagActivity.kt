/*
 * Shows a tag's titles in tabbed pages. The activity reads the tag, starting tab, comic flag and
 * page index from its launching intent, titles the toolbar with the tag, and fills a ViewPager
 * with TagFragment pages that are linked to a TabLayout. Comic mode adds a third store page and
 * uses the primary colour; otherwise only two pages exist and the novel colour is used. The nested
 * TagTitleListVO turns a JSON response into separate official and best-challenge title lists. The
 * page-change listener keeps mCurrentPage and mPos on the selected page.
 */
package jp.drasavia.ui.tag

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.drasavia.R
import jp.drasavia.data.TitleVO
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.NClickUtil
import org.json.JSONException
import org.json.JSONObject

class TagActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    var isComic = false
    private var mTag: String? = null
    private var mTab: String? = null
    var mViewPager: ViewPager? = null
    var mTabLayout: TabLayout? = null
    private lateinit var mTagPagerAdapter: TagPagerAdapter
    private var mPos = 0
    private var mCurrentPage = 0
    private var officialFragment: TagFragment? = null
    private var challengeFragment: TagFragment? = null
    private var storeFragment: TagFragment? = null

    /**
     * Parses only when "result" is 200; otherwise both lists stay empty. The "official" and "bc"
     * sections under data.drasavia are each optional. Each section's "td" string goes into every
     * TitleVO built from that section's "its" array. A JSONException stops parsing and is printed,
     * so items added before the error are kept.
     */
    class TagTitleListVO(json: String) {
        var drasaviaOfficialList = ArrayList<TitleVO>()
        var drasaviaBestChallengeList = ArrayList<TitleVO>()

        /**
         * run lets return@run leave the init block early on a non-200 result without throwing.
         */
        init { run {
            try {
                val jsonRoot = JSONObject(json)
                if (jsonRoot.getInt("result") != 200) return@run
                val data = jsonRoot.getJSONObject("data")
                if (!data.isNull("drasavia")) {
                    if (!data.getJSONObject("drasavia").isNull("official")) {
                        val official = data.getJSONObject("drasavia").getJSONObject("official")
                        val _td = official.getString("td")
                        val its = official.getJSONArray("its")
                        var i = 0
                        val _size = its.length()
                        while (i < _size) {
                            drasaviaOfficialList.add(TitleVO(its.getJSONObject(i), _td))
                            i++
                        }
                    }
                    if (!data.getJSONObject("drasavia").isNull("bc")) {
                        val bc = data.getJSONObject("drasavia").getJSONObject("bc")
                        val _td = bc.getString("td")
                        val its = bc.getJSONArray("its")
                        var i = 0
                        val _size = its.length()
                        while (i < _size) {
                            drasaviaBestChallengeList.add(TitleVO(its.getJSONObject(i), _td))
                            i++
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        NClickUtil.lcs(applicationContext, if (isComic) NClickArea.LcsParamerter.TagManga else NClickArea.LcsParamerter.TagNovel)
    }

    private fun initView() {
        setContentView(R.layout.tag_main_layout)
        mTag = intent.getStringExtra(PARAM_KEY_TAG)
        mTab = intent.getStringExtra(PARAM_KEY_TAB)
        // A launch without this extra defaults to true and is treated as comic.
        isComic = intent.getBooleanExtra(PARAM_KEY_ISCOMIC, true)
        mCurrentPage = intent.getIntExtra(PARAM_CURRENT_PAGE, 0)
        try {
            // A known tab name overrides the page-index extra. For example, "UCC" gives 1 and
            // "STORE" gives 2. A null or unknown tab falls to else and keeps the extra's value.
            when (mTab) {
                TAB_NAME_CHALLENGE -> mCurrentPage = 1
                TAB_NAME_OFFICIAL -> mCurrentPage = 0
                TAB_NAME_STORE -> mCurrentPage = 2
                else -> {
                }
            }
        } catch (e: Exception) {
        }

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.title = "#$mTag"
        toolbar.setTitleTextColor(resources.getColor(R.color.g_15))
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
        actionBar.setDisplayHomeAsUpEnabled(true)

        mViewPager = findViewById(R.id.viewpager) as ViewPager?
        mViewPager!!.addOnPageChangeListener(this)
        // With a limit of 3 and at most three pages, every page stays in memory once the adapter
        // is set.
        mViewPager!!.offscreenPageLimit = 3

        mTabLayout = findViewById(R.id.tabs) as TabLayout?
        mTabLayout!!.tabMode = TabLayout.MODE_FIXED
        mTabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
        if (isComic) {
            mTabLayout!!.setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.primary))
            mTabLayout!!.setSelectedTabIndicatorColor(getResColor(R.color.primary))
        } else {
            mTabLayout!!.setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.novel_common))
            mTabLayout!!.setSelectedTabIndicatorColor(getResColor(R.color.novel_common))
        }
        // initFragment applies the same index again after the adapter is attached.
        if (mCurrentPage != 0) {
            mViewPager!!.currentItem = mCurrentPage
        }
        initFragment()
    }

    /**
     * Pages are added in the order official, challenge, store, so their indexes match the
     * TAB_POSITION constants and the indexes chosen in initView.
     */
    private fun initFragment() {
        try {
            if (isFinishing) return
            mTagPagerAdapter = TagPagerAdapter(this, supportFragmentManager)
            // If the tag extra is missing, mTag!! throws here; the catch below prints the error
            // and no adapter is attached.
            officialFragment = TagFragment.newInstance(mTag!!, !isComic, false, false)
            mTagPagerAdapter.addFragment(officialFragment, getString(R.string.tag_group_official, 0))
            challengeFragment = TagFragment.newInstance(mTag!!, !isComic, true, false)
            mTagPagerAdapter.addFragment(challengeFragment, getString(R.string.tag_group_bc, 0))
            if (isComic) {
                // Differs from the other pages only in its flags, and it is built only in comic
                // mode, so a novel pager has two pages and index 2 has no page.
                storeFragment = TagFragment.newInstance(mTag!!, false, false, true)
                mTagPagerAdapter.addFragment(storeFragment, getString(R.string.tag_tab_store, 0))
            }
            if (mViewPager != null) {
                mViewPager!!.adapter = mTagPagerAdapter
            }
            if (mTabLayout != null) {
                // Called after the adapter is set, so the tabs take their titles from the
                // adapter's pages.
                mTabLayout!!.setupWithViewPager(mViewPager)
            }
            // Index 0 is already the ViewPager's default, so only other pages need to be selected.
            if (mCurrentPage != 0) {
                mViewPager!!.currentItem = mCurrentPage
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home (up) button finishes the activity, and the item is still passed to super for
        // its return value.
        if (id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    /**
     * Both fields track the page the user last selected.
     */
    override fun onPageSelected(i: Int) {
        mCurrentPage = i
        mPos = i
    }

    override fun onPageScrollStateChanged(i: Int) {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Swallow the hardware menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        /**
         * Compared against the PARAM_KEY_TAB extra in initView to choose the starting page.
         */
        const val TAB_NAME_OFFICIAL = "OFFICIAL"
        const val TAB_NAME_CHALLENGE = "UCC"
        const val TAB_NAME_STORE = "STORE"
        const val TAB_POSITION_OFFICIAL = 0
        const val TAB_POSITION_CHALLENGE = 1
        const val TAB_POSITION_STORE = 2

        /**
         * Intent extra keys read in initView. They are var, so they can be reassigned at runtime.
         */
        var PARAM_KEY_TAG = "param_key_tag"
        var PARAM_KEY_TAB = "param_key_tab"
        var PARAM_KEY_ISCOMIC = "param_key_iscomic"
        var PARAM_CURRENT_PAGE = "param_currentpage"
    }

}

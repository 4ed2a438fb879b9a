/*
 * Shows a list of apps and launches the one the user taps. onCreate builds the toolbar and list,
 * then requests the app list. The API listener turns a successful response into an AppItemListVO,
 * and onComplete stores it in mVO and attaches a new adapter. A tap opens the app through a view
 * intent when something can receive it, otherwise it opens the app's link in a browser.
 */
package jp.drasavia.ui.applist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import jp.drasavia.R
import jp.drasavia.data.AppItemListVO
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil

class AppListActivity : BaseActivity(), AdapterView.OnItemClickListener {
    private var mToolbar: Toolbar? = null
    private var mListView: ListView? = null
    private var mAdapter: AppListAdapter? = null
    private var mVO: AppItemListVO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, so each return to the screen counts again.
        NClickUtil.lcs(applicationContext, NClickArea.LcsParamerter.AppList)
    }

    private fun initView() {
        // The layout must be set before the toolbar and list view are looked up below.
        setContentView(R.layout.common_drawer_list_layout)
        mToolbar = findViewById(R.id.common_drawer_list_layout_toolbar) as Toolbar
        mToolbar?.setTitle(getString(R.string.pages_applist))
        mToolbar?.setTitleTextColor(getResColor(R.color.g_15))
        mToolbar?.setBackgroundResource(R.color.white)
        setSupportActionBar(mToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mListView = findViewById(R.id.common_content_list) as ListView
        mListView!!.setOnItemClickListener(this)
    }

    private fun initData() {
        ApiUtil.getAppItemList(applicationContext, object : ApiListener(){

            override fun onComplete(response: ApiResponse) {
                // Only a taskedObj of type AppItemListVO, which is what onTask returns on success,
                // fills the list; any other response leaves the screen empty.
                if (response.taskedObj != null && response.taskedObj is AppItemListVO) {
                    mVO = response.taskedObj as AppItemListVO
                    mAdapter = AppListAdapter(applicationContext, mVO!!)
                    mListView?.setAdapter(mAdapter)
                    mAdapter?.notifyDataSetChanged()
                }
            }

            override fun onTask(response: ApiResponse): Any? {
                if (response.isSuccess) {
                    return AppItemListVO(response.ret)
                }
                return null
            }

            override fun onError(response: ApiResponse) {
                ToastUtil.showJsonMessage(response.errorMessage)
            }
        })
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Returns early when the fast-click check fails, so the tap is neither logged nor acted
        // on.
        if (!DrasaviaUtil.enableClickFastCheck()) {
            return
        }
        // The position is appended to the click code, so the third row logs
        // "drasaviaCommonApp.Apps.slcApps2".
        NClickUtil.nclick("drasaviaCommonApp.Apps.slcApps" + position, "", "", "")
        // mVO is set before the adapter is attached, so any row that can be tapped has data behind
        // it.
        val vo = mVO!!.getItem(position)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(vo.memo3 + "execute"))
        if (ActivityUtil.isIntentRecieve(intent)) {
            // The new-task flag is required because the activity is started from the application
            // context, not from this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        } else {
            ActivityUtil.startActivityBrowser(applicationContext, vo.bannerLink1)
        }
    }

    override fun finish() {
        super.finish()
        mAdapter = null
        mListView = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Every item is reported as handled, but only the home button closes the screen, with
        // RESULT_OK.
        return true
    }

}

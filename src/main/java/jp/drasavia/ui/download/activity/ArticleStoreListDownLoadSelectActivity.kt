/*
 * Shows a title's store articles as a checkable list and starts downloading the chosen ones.
 * onCreate reads the title number and sort flag, attaches the adapter and calls initData. initData
 * fetches the article list, getArticlePermissionList then fetches permissions, optionally sorts
 * the articles and fills the adapter. Each row's check state lives on its DownloadListItem, and
 * getGetCheckCount keeps the all-check box in step with it. The download button checks storage,
 * network and Wi-Fi, then startDownload sends the checked article numbers to
 * ArticleStoreListDowndingActivity; an OK result from that screen closes this one.
 */
package jp.drasavia.ui.download.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

import jp.drasavia.R
import jp.drasavia.data.ArticleListVO
import jp.drasavia.data.ArticlePermissionListVO
import jp.drasavia.data.ArticleVO
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.NetworkState
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.orm.dao.NewItemDAO
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.ui.common.list.DrasaviaListView
import jp.drasavia.ui.download.wrapper.AtricleListDownLoadItemWrapper
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.EffectUtil
import jp.drasavia.utils.FileUtil
import jp.drasavia.utils.ToastUtil

class ArticleStoreListDownLoadSelectActivity : BaseActivity(), View.OnClickListener {

    private var mAdapter: ArticleListDownLoadAdapter? = null
    /**
     * Read from the "titleNo" extra, defaulting to -1. It is used for both API requests, passed on
     * to the downloading screen, and used as the prefix of the read-item key in getView.
     */
    private var mTitleNo = 0
    private var mViewType = 0

    /**
     * Passed to FileUtil.checkLocalFreeSize; if that check fails, onClick shows the no-storage
     * popup and does not download.
     */
    private val enableDownloadFreeLocalSize = 150

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(R.string.download_page)
        setContentView(R.layout.article_store_download_select_activity)
        mTitleNo = intent.getIntExtra("titleNo", -1)
        mViewType = intent.getIntExtra("viewtype", 0)
        val isDesc = intent.getBooleanExtra("isDesc", false)

        mAdapter = ArticleListDownLoadAdapter(this)
        // PauseOnScrollListener(loader, false, true) keeps images loading during a normal scroll
        // and pauses loading only while the list is flung.
        findViewById<DrasaviaListView>(R.id.article_download_select_list_view).setCacheColorHint(0)
        findViewById<DrasaviaListView>(R.id.article_download_select_list_view).setSelector(R.color.transparent)
        findViewById<DrasaviaListView>(R.id.article_download_select_list_view).setAdapter(mAdapter)
        findViewById<DrasaviaListView>(R.id.article_download_select_list_view).setOnScrollListener(PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true))

        EffectUtil.addButtonClickEffect(this, findViewById<CheckBox>(R.id.all_check_box), findViewById<TextView>(R.id.download_start_text))

        // Must come after mAdapter is created, because the API callbacks fill mAdapter.
        initData(isDesc)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request that returns RESULT_OK closes this screen. The downloading screen is started
        // with request code 0, so finishing it with OK also leaves this selection screen.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * The download checks run in a fixed order: storage, then any connection, then Wi-Fi. Only the
     * no-Wi-Fi popup's button continues to startDownload. The other popups just close.
     */
    override fun onClick(v: View) {
        if (v === findViewById<CheckBox>(R.id.all_check_box)) {
            mAdapter?.setAllChecked((findViewById<CheckBox>(R.id.all_check_box)).isChecked)
        } else if (v === findViewById<TextView>(R.id.download_start_text)) {
            var tip: String
            var btnName: String
            if (!FileUtil.checkLocalFreeSize(enableDownloadFreeLocalSize)) {
                tip = resources.getString(R.string.download_list_popup_no_storage_text)
                btnName = resources.getString(R.string.download_list_popup_confirm_text)
            } else if (!NetworkState.getIns().isNetworkConnected) {
                tip = resources.getString(R.string.download_list_popup_no_connect_text)
                btnName = resources.getString(R.string.download_list_popup_confirm_text)
            } else if (!NetworkState.getIns().isWifiConnected) {
                tip = resources.getString(R.string.download_list_popup_no_wifi_text)
                btnName = resources.getString(R.string.download_list_popup_confirm_text)
                PopupDialog.create(this).setButton(btnName, View.OnClickListener { startDownload() }).setContent(tip).show()
                return
            } else {
                startDownload()
                return
            }

            // Shared popup for the no-storage and no-connection cases, whose button only closes
            // the dialog.
            PopupDialog.create(this).setButton(btnName, View.OnClickListener { PopupDialog.close() }).setContent(tip).setEnableCancel(true, true, false).show()
        }
    }

    private fun initData(isDesc: Boolean) {
        ApiUtil.getStoreArticleList(applicationContext, mTitleNo, object : ApiListener {

            override fun onError(response: ApiResponse) {
                ToastUtil.show(response.errorMessage)
            }

            override fun onComplete(response: ApiResponse) {
                if (response.getTaskedObj() != null) {
                    val obj = response.getTaskedObj()
                    if (obj != null && obj is ArticleListVO) {
                        getArticlePermissionList(obj, isDesc)
                    }
                }
            }

            // Converts the raw response into an ArticleListVO. It returns null when the request
            // failed, or when DrasaviaUtil.getMessage finds a message, which is then toasted.
            // onComplete acts only on a non-null ArticleListVO.
            override fun onTask(response: ApiResponse): Any? {
                if (response.isSuccess) {
                    val message = DrasaviaUtil.getMessage(response.ret)
                    if (message == null) {
                        return ArticleListVO(response.ret)
                    } else {
                        ToastUtil.show(message)
                    }
                }
                return null
            }

        })
    }

    /**
     * Does nothing if the adapter is null. With no rows selected it shows a popup. Otherwise it
     * starts the downloading screen for a result, so onActivityResult can close this screen.
     */
    fun startDownload() {
        if (mAdapter != null) {
            val list = mAdapter!!.getGetCheckList()
            if (list != null) {
                if (list.size == 0) {
                    // 未選択でダウンロード実行時はポップアップを表示
                    PopupDialog.create(this).setButton(this.resources.getString(R.string.download_list_popup_confirm_text), View.OnClickListener { PopupDialog.close() }).setContent(this.resources.getString(R.string.download_no_select)).setEnableCancel(true, true, false).show()
                } else {
                    // ダウンロード画面へ
                    val dowdingIntent = Intent(applicationContext, ArticleStoreListDowndingActivity::class.java)
                    dowdingIntent.putExtra("titleNo", mTitleNo)
                    dowdingIntent.putExtra("articleNoArray", list)
                    startActivityForResult(dowdingIntent, 0)
                }
            }
        }
    }

    /**
     * Nothing is loaded when the article list reports a server error. Any exception thrown while
     * parsing permissions, sorting or filling the adapter is caught and printed.
     */
    fun getArticlePermissionList(contentvo: ArticleListVO, isDesc: Boolean) {
        if (!contentvo.isServerError) {
            ApiUtil.getStorePriorAuth(applicationContext, mTitleNo, object : ApiListener {
                override fun onComplete(response: ApiResponse) {
                    try {
                        val permissionListVO = ArticlePermissionListVO(response.ret)
                        if (isDesc) {
                            // 降順: orderno の大きい順
                            Collections.sort(contentvo.listArticle, Comparator<ArticleVO> { vo1, vo2 -> vo2.orderno - vo1.orderno })
                            contentvo.isDesc = isDesc
                        }
                        mAdapter?.setContentList(contentvo, permissionListVO)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    inner class ArticleListDownLoadAdapter(context: Context) : DrasaviaListView.DrasaviaListAdapter(context) {

        /**
         * Holds every row wrapper inflated in getView, so setAllChecked can update the visible
         * checkboxes directly.
         */
        private val listWrapper = ArrayList<AtricleListDownLoadItemWrapper>()

        /**
         * Filled by NewItemDAO in init. Keys have the form "titleNo-articleNo", and a non-null
         * value marks the article as read.
         */
        private var mReadItemList: HashMap<String, Long?>? = HashMap()

        /**
         * Sets isCheck on every item, including rows that cannot be downloaded, and then on each
         * inflated checkbox. Rows with a listener fire it, which calls getGetCheckCount. Returns
         * the count of checked rows that can be downloaded.
         */
        fun setAllChecked(isChecked: Boolean): Int {
            val count = count
            for (i in 0 until count) {
                val list1 = this.getItem(i) as AtricleListDownLoadItemWrapper.DownloadListItem
                list1.isCheck = isChecked
            }
            for (i in listWrapper.indices) {
                val v = listWrapper[i]
                v.mLeftCheckBox.isChecked = isChecked
            }
            return getGetCheckCount()
        }

        /**
         * Counts rows that are checked, downloadable and not yet downloaded, and as a side effect
         * sets the all-check box. An unchecked row that is downloadable, or not complete, clears
         * the all-check. For example, rows A (checked, enabled, incomplete) and B (unchecked,
         * enabled) give a count of 1 and an unchecked box.
         */
        fun getGetCheckCount(): Int {
            val count = count
            var checkCount = 0
            var allCheck = true
            for (i in 0 until count) {
                val list1 = getItem(i) as AtricleListDownLoadItemWrapper.DownloadListItem
                if (list1 != null) {
                    if (list1.isCheck == true && list1.enableDownload == true && list1.isDownloadComplete == false) {
                        ++checkCount
                    } else if (list1.isCheck == false && list1.enableDownload == true || list1.isCheck == false && list1.isDownloadComplete == false) {
                        allCheck = false
                    }
                }
            }
            (this@ArticleStoreListDownLoadSelectActivity.findViewById<CheckBox>(R.id.all_check_box)).isChecked = allCheck
            return checkCount
        }

        /**
         * Uses the same filter as getGetCheckCount and returns the article numbers, in list order,
         * for the downloading screen.
         */
        fun getGetCheckList(): IntArray {
            val list = ArrayList<Int>()
            val count = count
            for (i in 0 until count) {
                val list1 = getItem(i) as AtricleListDownLoadItemWrapper.DownloadListItem
                if (list1 != null) {
                    if (list1.isCheck == true && list1.enableDownload == true && list1.isDownloadComplete == false) {
                        list.add(list1.vo!!.no)
                    }
                }
            }
            return list.toIntArray()
        }

        /**
         * Rebuilds the list from scratch, and every item starts out not downloadable. The data set
         * is notified only after all items are added.
         */
        fun setContentList(contentvo: ArticleListVO?, articlePermissionListVO: ArticlePermissionListVO?) {
            this.clear()
            val title = contentvo?.titleVO?.title
            contentvo?.let {
                // A null article list gives an empty range, so no rows are added.
                for (articleNO in it.listArticle?.indices ?: IntRange.EMPTY) {
                    val vo = it.getArticleVO(articleNO)
                    val item = AtricleListDownLoadItemWrapper.DownloadListItem(TYPE_ITEM, title, vo)
                        .apply {
                            this.sectionPosition = 0
                            this.listPosition = articleNO
                            enableDownload = false
                        }

                    // Yields null, which leaves the item disabled, when there is no permission
                    // list or the article itself is not downloadable.
                    run {
                        var aplv = articlePermissionListVO ?: return@run null
                        if (vo.enableDownload) {
                            aplv
                        } else null
                    }?.let {
                        val productVO = it.productMap[vo!!.no]
                        val permissionVO = it.permissionMap[vo.no]
                        // A held permission enables the download. Otherwise the product's freeFlag
                        // must equal "Y". For example, no permission and freeFlag "N" leave the
                        // row disabled.
                        val enableDL = if (permissionVO?.isHavePermission == true) {
                            true
                        } else {
                            TextUtils.equals(productVO!!.freeFlag, "Y")
                        }
                        item.enableDownload = enableDL
                    }

                    this.add(item)
                }
            }
            this.notifyDataSetChanged()
        }

        /**
         * Reuses convertView and its tagged wrapper, and registers each newly inflated wrapper in
         * listWrapper.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val vo = getItem(position) as AtricleListDownLoadItemWrapper.DownloadListItem
            var view = convertView
            if (view == null) {
                view = View.inflate(context, R.layout.article_store_download_select_list_cell_layout, null)
                val wrapper = AtricleListDownLoadItemWrapper(view)
                view!!.tag = wrapper
                listWrapper.add(wrapper)
            }
            val wrapper = view.tag as AtricleListDownLoadItemWrapper
            // Listeners are cleared before the check state is restored. Otherwise setChecked on a
            // recycled view would fire the previous row's listener and change that row's isCheck.
            wrapper.mLeftCheckBox.setOnCheckedChangeListener(null)
            wrapper.mItemLayout.setOnClickListener(null)

            if (vo.type == TYPE_ITEM) {
                val itemVO = vo.vo as ArticleVO

                if (vo.enableDownload == false) {
                    // Disabled rows get no listeners, so they cannot be toggled from the row
                    // itself; only setAllChecked changes their isCheck.
                    wrapper.setViewType(wrapper.TYPE_ITEM_CANNOT)
                    wrapper.setDeleteTime("")
                } else {
                    wrapper.setViewType(wrapper.TYPE_ITEM_CHECK)
                    wrapper.setChecked(vo.isCheck)
                    wrapper.setDeleteTime("")

                    wrapper.mLeftCheckBox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                        vo.isCheck = isChecked
                        getGetCheckCount()
                    })
                    // Tapping anywhere on the row toggles the checkbox, which goes through the
                    // listener above.
                    wrapper.mItemLayout.setOnClickListener { wrapper.mLeftCheckBox.isChecked = !wrapper.mLeftCheckBox.isChecked }
                }

                wrapper.setThumbnail(itemVO.vThumbnail)
                wrapper.setTitle(itemVO.title)

                // A row is dimmed when mReadItemList holds a non-null value for the key
                // "titleNo-articleNo".
                val isRead = mReadItemList?.get("${mTitleNo}-${itemVO!!.no}") != null
                wrapper.setDim(isRead)
            } else {
                // Rows whose type is not TYPE_ITEM are drawn as section headers.
                wrapper.setViewType(wrapper.TYPE_SECTION)
                wrapper.setSection(vo.section)
            }

            return view
        }

        init {
            // Runs after the property initializers, so mReadItemList is already an empty HashMap
            // when NewItemDAO fills it.
            NewItemDAO.getIns(context).getItemList(mReadItemList)
        }
    }
}

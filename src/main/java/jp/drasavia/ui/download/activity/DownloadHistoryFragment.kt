/*
 * Shows downloaded articles as a list grouped into one section per title, and lets the user check
 * rows and delete them in an edit mode. onCreateView reads the history type, and onViewCreated
 * sets up the list view and adapter before calling initData. initData loads rows from DownloadDAO
 * into mDownloadArticleListAll, the inner adapter rebuilds its items from that shared list, and
 * changeView then resets the edit mode. The delete button turns the checked rows into a
 * DeleteListObject and runs CacheDeleteAsync off the main thread, which reloads the list when it
 * finishes. The adapter is an inner class and reads the fragment's mIsEditMode and
 * mDownloadArticleListAll directly, so both must be set before the adapter binds or counts rows.
 */
package jp.drasavia.ui.download.activity

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener

import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.orm.dao.DownloadDAO
import jp.drasavia.orm.dao.NewItemDAO
import jp.drasavia.orm.tables.DownloadArticle
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.ui.common.list.DrasaviaListView
import jp.drasavia.ui.download.wrapper.AtricleListDownLoadItemWrapper
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.EffectUtil
import jp.drasavia.utils.ToastUtil

class DownloadHistoryFragment : BaseFragment(), View.OnClickListener {

    /**
     * True only when the histType argument is 0; for any other type initData leaves the adapter
     * empty and shows the empty-list image.
     */
    private var isComicType = true
    /**
     * Title rows (articleName null) and article rows in one list; the adapter, changeView and
     * changeCheckCount all dereference it with !!, so initData must run before any of them.
     */
    private var mDownloadArticleListAll: List<DownloadArticle>? = null
    /**
     * Read by the adapter's getView and row click handlers and by onPrepareOptionsMenu; only
     * changeView writes it.
     */
    var mIsEditMode = false
    var mListAdapter: ArticleListDownLoadListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no arguments the safe call yields null, and null == 0 is false, so a fragment built
        // without newInstance behaves as the non-comic type.
        isComicType = arguments?.getInt("histType") == 0

        return inflater.inflate(R.layout.article_download_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        view.isFocusableInTouchMode = true
        // Null when no context is attached, yet initData dereferences it with !! for the comic
        // type, so this line must run first.
        mListAdapter = context?.let { ArticleListDownLoadListAdapter(it) }
        requireView().findViewById<DrasaviaListView>(R.id.download_list_list_view)
            ?.setCacheColorHint(0)
        requireView().findViewById<DrasaviaListView>(R.id.download_list_list_view)
            ?.setSelector(R.color.transparent)
        requireView().findViewById<DrasaviaListView>(R.id.download_list_list_view)
            ?.setAdapter(mListAdapter)
        // Universal Image Loader's listener with pauseOnScroll false and pauseOnFling true:
        // thumbnail loading pauses only while the list is flung.
        requireView().findViewById<DrasaviaListView>(R.id.download_list_list_view)
            ?.setOnScrollListener(PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true))

        // onClick tells these same three views apart by reference, comparing against fresh
        // findViewById lookups.
        EffectUtil.addButtonClickEffect(
            this,
            requireView().findViewById(R.id.download_list_footer_cancle_button),
            requireView().findViewById(R.id.download_list_footer_delete_button),
            requireView().findViewById(R.id.download_list_btn_all_checkbox)
        )
        // Runs after the adapter exists, because the comic branch of initData calls
        // mListAdapter!!.setContentList().
        initData()
    }

    /**
     * Performs the deletion in the background and returns no result; the id arrays come from
     * getCheckArticleList at the moment the confirm button is pressed.
     */
    inner class CacheDeleteAsync(val deleteList: DeleteListObject) : AsyncTask<Int, Int?, Int?>() {
        override fun doInBackground(vararg params: Int?): Int? {
            // The two arrays are parallel: entry i of checkedId is the title number and entry i of
            // checkedArticle is the article number of the same row.
            ContentDownLoadManager.instance.deleteDownLoadArticle(deleteList?.checkedId, deleteList?.checkedArticle)
            return null
        }

        override fun onPostExecute(result: Int?) {
            // The fragment may be detached or its view destroyed while the delete ran; initData
            // calls requireView and would throw in that state.
            if (!isAdded || this@DownloadHistoryFragment.view == null) {
                super.onPostExecute(result)
                return
            }
            ToastUtil.show(
                resources.getString(R.string.download_list_popup_result_text)
            )
            initData()

            super.onPostExecute(result)
        }
    }

    fun initData() {
        // This result is kept only for the non-comic type; the comic branch replaces it with
        // selectTitleNoList.
        mDownloadArticleListAll = DownloadDAO.getInstance().deleteLimitedAllArticle()

        if (isComicType) {
            val mDownloadTitleList = DownloadDAO.getInstance().selectTitleNoList()
            mDownloadArticleListAll = mDownloadTitleList
            val allTotal = mDownloadTitleList.size
            // Rows minus title rows gives the article count, e.g. 3 titles holding 7 articles give
            // 10 rows and show 7.
            val historyTotal = allTotal - DownloadDAO.getInstance().getDownloadTitleCount()

            requireView().findViewById<TextView>(R.id.download_list_capacity_text)?.text =
                resources.getString(R.string.download_now_count_text, historyTotal)

            // The empty image depends only on the title count, so it shows exactly when no titles
            // are downloaded.
            if (DownloadDAO.getInstance().getDownloadTitleCount() == 0) {
                requireView().findViewById<ImageView>(R.id.article_no_download_list_layout)
                    ?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.article_no_download_list_layout)
                    ?.visibility = View.GONE
            }

            // setContentList reads mDownloadArticleListAll, which was replaced just above.
            mListAdapter!!.setContentList()
        } else {
            requireView().findViewById<ImageView>(R.id.article_no_download_list_layout)?.visibility = View.VISIBLE
        }

        // Every reload, including the one after a deletion, leaves edit mode and clears all
        // checks.
        changeView(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.bookshelf_edit_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.go_edit)

        // The edit item is hidden when nothing is downloaded or editing is already on; changeView
        // invalidates the menu so this is re-evaluated.
        item.isVisible = DownloadDAO.getInstance().getDownloadTitleCount() > 0 && !mIsEditMode
        val span = SpannableString(item.title)
        // Recolors the whole title, from index 0 to its length, with the primary color.
        span.setSpan(ForegroundColorSpan(getResColor(R.color.primary)), 0, span.length, 0)
        item.title = span

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.go_edit) {
            // The request can be refused inside changeView when there are no article rows, in
            // which case the UI stays in normal mode.
            changeView(true)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it) {
                requireView().findViewById<TextView>(R.id.download_list_footer_cancle_button) -> {
                    changeView(false)
                }
                requireView().findViewById<TextView>(R.id.download_list_footer_delete_button) -> {
                    mListAdapter!!.let { adapter ->
                        if (adapter.getCheckCount() == 0) {
                            PopupDialog.create(lifecycleActivity)
                                .setButton(resources.getString(R.string.download_list_popup_confirm_text)) {
                                    PopupDialog.close()
                                }
                                .setContent(resources.getString(R.string.download_list_popup_no_delete_seleted_text))
                                .setEnableCancel(true, true, false)
                                .show()
                        } else {
                            PopupDialog.create(lifecycleActivity)
                                .setButton(resources.getString(R.string.download_list_popup_confirm_text)) {
                                    // The checked rows are gathered when the button is pressed,
                                    // not when the popup is built.
                                    CacheDeleteAsync(mListAdapter!!.getCheckArticleList()).execute()
                                }
                                .setContent(resources.getString(R.string.download_list_popup_delete_content_text))
                                .show()
                        }
                    }
                }
                requireView().findViewById<CheckBox>(R.id.download_list_btn_all_checkbox) -> {
                    // The checkbox has already toggled on click, so its new state is applied to
                    // every row.
                    mListAdapter!!.setAllChecked(requireView().findViewById<CheckBox>(R.id.download_list_btn_all_checkbox).isChecked)
                }
            }
        }
    }

    fun changeView(isEditMode: Boolean) {
        if (isEditMode) {
            // Edit mode is only entered when there are downloaded articles besides the title rows
            if (mDownloadArticleListAll!!.size - DownloadDAO.getInstance().getDownloadTitleCount() != 0) {
                // When the request is refused, mIsEditMode keeps its previous value and the views
                // below follow that value.
                mIsEditMode = isEditMode
            }
        } else {
            // Leaving edit mode always clears every check, so checks never survive into the next
            // edit session.
            mIsEditMode = isEditMode
            mListAdapter?.setAllChecked(false)
        }

        // Visibility follows mIsEditMode rather than the argument, so a refused request leaves the
        // footer and select-all controls hidden.
        requireView().findViewById<CheckBox>(R.id.download_list_btn_all_checkbox)?.visibility =
            if (mIsEditMode) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.download_list_btn_all_text)?.visibility =
            if (mIsEditMode) View.VISIBLE else View.GONE
        requireView().findViewById<RelativeLayout>(R.id.download_list_footer_layout)?.visibility =
            if (mIsEditMode) View.VISIBLE else View.GONE
        mListAdapter?.changeView(mIsEditMode)

        // Re-runs onPrepareOptionsMenu so the edit item's visibility matches the new mode.
        lifecycleActivity?.invalidateOptionsMenu()
    }

    /**
     * Adapter holding section and article items; it keeps every row wrapper it inflates so mode
     * and check changes can reach visible rows without rebinding.
     */
    inner class ArticleListDownLoadListAdapter(
        context: Context
    ) : DrasaviaListView.DrasaviaListAdapter(
        context
    ) {
        /**
         * Keys are "titleNo-articleNo", and any entry marks that article as read; only
         * refreshReadData fills it.
         */
        private var mReadItemList: HashMap<String, Long> = HashMap()

        /**
         * Grows by one per newly inflated row view; recycled views keep their wrapper through the
         * view tag.
         */
        private val listWrapper: ArrayList<AtricleListDownLoadItemWrapper> = ArrayList()

        fun getCheckCount() = changeCheckCount()

        /**
         * The arrays are sized by the check count and filled in list order; e.g. checked articles
         * at positions 2 and 5 land in slots 0 and 1. getCheckCount also updates the select-all
         * box.
         */
        fun getCheckArticleList(): DeleteListObject {
            val obj = DeleteListObject(count = getCheckCount())
            var index = 0
            for (i in 0 until count) {
                val item = getItem(i) as AtricleListDownLoadItemWrapper.DownloadListItem
                if (item.isCheck && item.type == TYPE_ITEM) {
                    obj.checkedArticle[index] = item.da!!.articleNo
                    obj.checkedId[index] = item.da!!.titleNo
                    index++
                }
            }

            return obj
        }

        fun refreshReadData() {
            mReadItemList.clear()
            NewItemDAO.getIns(BaseDrasaviaApplication.getIns()).getItemList(mReadItemList)
            notifyDataSetChanged()
        }

        /**
         * Reuses convertView and its wrapper when given one and inflates a new cell otherwise,
         * then binds the item at position into it.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val item = getItem(position) as AtricleListDownLoadItemWrapper.DownloadListItem

            if (view == null) {
                view = View.inflate(context, R.layout.article_download_select_list_cell_layout, null)!!
                val wrapper = AtricleListDownLoadItemWrapper(view)
                view.tag = wrapper
                listWrapper.add(wrapper)
            }

            try {
                val wrapper = view.tag as AtricleListDownLoadItemWrapper
                wrapper.index = position
                // Cleared first so that setChecked on a recycled row does not fire the previous
                // row's listener and overwrite that item's check.
                wrapper.mLeftCheckBox.setOnCheckedChangeListener(null)

                if (item.type == TYPE_ITEM) {
                    val da = item.da!!
                    if (mIsEditMode) {
                        wrapper.setViewType(wrapper.TYPE_ITEM_CHECK)
                        wrapper.setChecked(item.isCheck)
                    } else {
                        wrapper.setViewType(wrapper.TYPE_ITEM)
                    }

                    wrapper.mLeftCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                            // The listener captures this position's item, so the check state lives
                            // on the item, not on the recycled view.
                            item.isCheck = isChecked

                            if (wrapper.type == wrapper.TYPE_ITEM_CHECK) {
                                // Only check-mode rows recount, which also keeps the select-all
                                // box in sync.
                                changeCheckCount()
                            }
                        }
                    })

                    wrapper.mItemLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Returns early whenever enableClickFastCheck reports false.
                            if (!DrasaviaUtil.enableClickFastCheck()) return

                            if (wrapper.type == wrapper.TYPE_ITEM_CHECK) {
                                // In check mode a row tap toggles its checkbox, which fires the
                                // listener above and updates the item.
                                wrapper.mLeftCheckBox.isChecked = !wrapper.mLeftCheckBox.isChecked
                            } else if (wrapper.type == wrapper.TYPE_ITEM) {
                                val item = mListAdapter?.getItem(position) as AtricleListDownLoadItemWrapper.DownloadListItem
                                val adapter = mListAdapter
                                if (adapter != null) {
                                    if (adapter.count > 0) {
                                        if (mIsEditMode) return

                                        val type = item.type
                                        if (mListAdapter != null && type == mListAdapter?.TYPE_ITEM) {
                                            val title_no = item.da!!.titleNo
                                            val article_no = item.da!!.articleNo

                                            // Opens the article when it still exists; otherwise a
                                            // popup built on the application context is shown, and
                                            // its button reloads the list.
                                            if (DownloadDAO.getInstance().isArticleExists(
                                                    BaseDrasaviaApplication.getIns(),
                                                    title_no,
                                                    article_no)) {
                                                ActivityUtil.startActivityDetailMain(BaseDrasaviaApplication.getIns(), title_no, article_no)
                                            } else {
                                                PopupDialog.create(BaseDrasaviaApplication.getIns())
                                                    .setButton(resources.getString(R.string.download_list_popup_confirm_text)) {
                                                        initData()
                                                    }
                                                    .setContent(resources.getString(R.string.download_time_limit))
                                                    .setEnableCancel(false, false, false)
                                                    .show()
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    })

                    wrapper.setDeleteTime(
                        Utils.toDiffTime(BaseDrasaviaApplication.getIns(), da.downloadDt)
                    )
                    wrapper.setTitle(da.articleName)
                    wrapper.setThumbnail(da.articleThm)

                    // A row is dimmed when its title and article pair appears in the read map.
                    val isRead = if (mReadItemList != null) {
                        mReadItemList?.get("${da.titleNo}-${da.articleNo}") != null
                    } else {
                        false
                    }

                    wrapper.setDim(isRead)
                } else {
                    wrapper.setViewType(wrapper.TYPE_SECTION)
                    wrapper.setSection(item.section)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view!!
        }

        /**
         * Switches every created wrapper between plain and check rows in place; section rows keep
         * their type.
         */
        fun changeView(isEditMode: Boolean) {
            for (i in 0 until listWrapper.size) {
                val wrapper = listWrapper[i]

                if (wrapper.type != wrapper.TYPE_SECTION) {
                    if (isEditMode) {
                        wrapper.setViewType(wrapper.TYPE_ITEM_CHECK)
                    } else {
                        wrapper.setViewType(wrapper.TYPE_ITEM)
                    }
                }
            }
        }

        /**
         * Rebuilds all items from mDownloadArticleListAll, adding one section per title row.
         */
        fun setContentList() {
            clear()
            prepareSections(DownloadDAO.getInstance().getDownloadTitleCount())

            // The title count is added and then subtracted, so this equals the list size, e.g. 3 +
            // 10 - 3 = 10 rows.
            val allContentSize = DownloadDAO.getInstance().getDownloadTitleCount() + mDownloadArticleListAll!!.size - DownloadDAO.getInstance().getDownloadTitleCount()

            var sectionTotal = 0
            var listIndex = 0
            for (i in 0 until allContentSize) {
                val da = mDownloadArticleListAll!![i]

                // Entries without an article name are title rows and start a new section
                if (da.articleName == null) {
                    // The first title row stays in section 0 and each later one starts the next;
                    // rows T,a,a,T,a get sections 0,0,0,1,1 and list positions 0 to 4.
                    if (i != 0) {
                        sectionTotal++
                    }

                    val mDownloadListItem =
                        AtricleListDownLoadItemWrapper.DownloadListItem(TYPE_SECTION, da.titleName, da)
                    mDownloadListItem.sectionPosition = sectionTotal
                    mDownloadListItem.listPosition = listIndex++

                    onSectionAdded(mDownloadListItem, sectionTotal)
                    add(mDownloadListItem)
                } else {
                    val mDownloadListItem = AtricleListDownLoadItemWrapper.DownloadListItem(TYPE_ITEM, da.titleName, da)
                    mDownloadListItem.sectionPosition = sectionTotal
                    mDownloadListItem.listPosition = listIndex++

                    mDownloadListItem.isDownloadComplete = true

                    add(mDownloadListItem)
                }
            }

            notifyDataSetChanged()
        }

        /**
         * Counts checked article rows and ticks select-all only when every article row is checked;
         * e.g. 10 rows with 3 titles give max 7, so the box is ticked at 7 checks.
         */
        fun changeCheckCount(): Int {
            var total = 0

            for (i in 0 until count) {
                val item = getItem(i) as AtricleListDownLoadItemWrapper.DownloadListItem
                if (item.isCheck && item.type == TYPE_ITEM) {
                    total++
                }
            }

            // Counting also needs the fragment's view, so calling this while the view is gone
            // throws from requireView.
            val view = requireView().findViewById<CheckBox>(R.id.download_list_btn_all_checkbox)
            if (view != null) {
                val max = mDownloadArticleListAll!!.size - DownloadDAO.getInstance().getDownloadTitleCount()
                view.isChecked = total == max
            }

            return total
        }

        /**
         * Sets every item, section rows included, then every wrapper checkbox; those checkbox
         * changes fire the row listeners, which recount only for check-mode rows.
         */
        fun setAllChecked(isChecked: Boolean): Int {
            for (i in 0 until count) {
                val item = getItem(i) as AtricleListDownLoadItemWrapper.DownloadListItem
                item.isCheck = isChecked
            }

            for (i in 0 until listWrapper.size) {
                val wrapper = listWrapper[i]
                wrapper.mLeftCheckBox.isChecked = isChecked
            }

            return changeCheckCount()
        }
    }

    /**
     * Holds two equally sized parallel arrays that getCheckArticleList fills, one title number and
     * one article number per checked row.
     */
    inner class DeleteListObject(count: Int) {
        var checkedArticle = IntArray(count)
        var checkedId = IntArray(count)
    }

    companion object {
        /**
         * Stores histType under the key onCreateView reads; 0 selects the comic list.
         */
        fun newInstance(histType: Int): DownloadHistoryFragment {
            val fragment = DownloadHistoryFragment()
            val args = Bundle()
            args.putInt("histType", histType)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a scrollable list of titles for one list id, loading it page by page through a view model.
 * The activity reads a list id, a type name and an optional keyword from the intent, sets up the
 * toolbar and a RecyclerView, then requests page 0. It observes the view model's title list and
 * passes each non-null value to the adapter, hiding the progress indicator. The nested scroll
 * listener notices when the user nears the end of the list and asks, through its callback, for the
 * next page number, which the activity forwards to the view model.
 */
package jp.drasavia.ui.title

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.manager.ProgressManager
import jp.drasavia.ui.common.base.BaseActivity

/**
 * 作品一覧【全部見る】
 */
class GeneralTitleListActivity : BaseActivity(), LifecycleOwner {
    lateinit var listId: String
    lateinit var mViewModel: GeneralTitleListViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.titlelist_layout)
        // The list id and type extras are required here, because a missing one makes the cast
        // throw.
        listId = intent.getStringExtra(PARAM_LIST_ID) as String
        val type = intent.getStringExtra(PARAM_TYPE) as String
        // The type string must exactly match the name of a KWTypes constant, or valueOf throws.
        val types = KWTypes.valueOf(type)
        // The keyword may be null and is passed on unchanged to every page request.
        val kw = intent.getStringExtra(PARAM_KW)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.title = getString(R.string.titlelist_title)
            toolbar.setTitleTextColor(ContextCompat.getColor(applicationContext, R.color.g_15))
            setSupportActionBar(findViewById(R.id.toolbar))
        }
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.elevation = 0f
        }
        val adapter = GeneralTitleListAdapter(types)
        val recycleView = findViewById<RecyclerView>(R.id.recycleview)
        recycleView.layoutManager = LinearLayoutManager(applicationContext)
        recycleView.adapter = adapter
        // The listener starts at page 0, which is loaded below, so its first load-more request
        // asks for page 1.
        recycleView.addOnScrollListener(
            GeneralTitleListScrollListener(
                0,
                listId,
                object : GeneralTitleListScrollListener.GeneralTitleListScrollCallBackListener {
                    override fun onLoadMore(page: Int) {
                        // This indicator is hidden by the observer when the next non-null list
                        // arrives.
                        ProgressManager.getIns().showProgress(this@GeneralTitleListActivity)
                        // mViewModel is assigned later in onCreate than this listener is
                        // registered, but it is read only when a scroll event fires.
                        mViewModel.getGeneralTitleList(
                            listId,
                            type, kw, page)
                    }
                })
        )
        val vm = obtainViewModel()
        vm.titleListData.observe(this, Observer {
            if (it != null) {
                ProgressManager.getIns().hideProgress()
                adapter.setContent(it)
            }
        })
        this.mViewModel = vm
        vm.getGeneralTitleList(listId, type, kw, 0)
    }

    /**
     * get view model
     */
    private fun obtainViewModel(): GeneralTitleListViewModel {
        return ViewModelProviders.of(
            this as FragmentActivity, GeneralTitleListViewModelFactory.getInstance(application)
        ).get(GeneralTitleListViewModel::class.java)
    }

    /**
     * Loading more recycle
     */
    class GeneralTitleListScrollListener(
        var page: Int,
        var listId: String,
        val callback: GeneralTitleListScrollCallBackListener
    ) : RecyclerView.OnScrollListener() {
        /**
         * Together with loading, this stops a second request from going out until the item count
         * has grown past its value at the last load.
         */
        var previousTotal = 0 // The total number of items in the dataset after the last load
        var loading = true // True if we are still waiting for the last set of data to load.
        var firstVisibleItem = 0
        var visibleItemCount = 0
        var totalItemCount = 0
        private val visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            super.onScrolled(recyclerView, dx, dy)
            // These list ids never page, so the method returns before any counters change.
            if (TextUtils.equals("recoverytitle", listId)
                || TextUtils.equals("freearticle", listId)
                || TextUtils.equals("officialcomicrecommend", listId)
                || TextUtils.equals(
                    "officialcomicstorerecommend",
                    listId
                )
            ) {
                return
            }
            visibleItemCount = recyclerView.childCount
            totalItemCount = recyclerView.layoutManager!!.itemCount
            firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)!!
                .findFirstVisibleItemPosition()
            // For example, after page 1 is requested with 20 items shown, loading stays true until
            // the count rises above 20.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false
                    previousTotal = totalItemCount
                }
            }
            // For example, with 20 items, 8 children and the first visible item at 7, 20 - 8 = 12
            // <= 7 + 5, so the next page is requested.
            if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                // The page is incremented before the call, so the callback receives the new page
                // number.
                callback.onLoadMore(++page)
                loading = true
            }
        }

        interface GeneralTitleListScrollCallBackListener {
            /**
             * on loading more item
             */
            fun onLoadMore(page: Int)
        }
    }

    companion object {
        const val PARAM_TYPE = "param_type_id"
        const val PARAM_LIST_ID = "param_list_id"
        const val PARAM_KW = "param_kw"
    }
}

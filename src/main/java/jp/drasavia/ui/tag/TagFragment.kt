/*
 * Shows the titles linked to one tag in a scrolling list, in one of three modes set by the
 * arguments: store, best challenge or official. newInstance packs the tag and three flags into the
 * arguments. onCreateView reads them back, builds the list with a ResultAdapter set up by the same
 * flags, and calls initData. initData fetches the list, hands it to the adapter and writes its
 * size into the host TagActivity's tab for that mode. A progress indicator is shown before each
 * request and hidden by both the success and error callbacks.
 */
package jp.drasavia.ui.tag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.data.TitleVO
import jp.drasavia.manager.ProgressManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.search.ResultAdapter
import jp.drasavia.utils.ToastUtil

open class TagFragment : BaseFragment() {

    protected lateinit var mRecycleAdapter: ResultAdapter

    protected lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    protected lateinit var mRecyclerView: RecyclerView

    /**
     * Starts empty and is replaced, not appended to, by each successful response.
     */
    var mList: ArrayList<TitleVO> = arrayListOf()

    var isNovel = false
    var isBestChallenge = false
    var isStore = false
    /**
     * Set from the arguments in onCreateView before initData runs, since initData dereferences it
     * with !!.
     */
    private var mTag: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun initData() {

        ProgressManager.getIns().showProgress(activity as TagActivity)

        // isStore wins over the other flags. isNovel only reaches getTagList, and isBestChallenge
        // is only checked in the non-store branch.
        if (isStore) {
            ApiUtil.getStoreTagList(context!!, mTag!!, object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    mList = TagTitleStoreListVO(response.ret).tagList
                    // Tab positions: 0 official, 1 best challenge, 2 store
                    try {
                        (activity as TagActivity).mTabLayout?.getTabAt(2)!!.text = getString(R.string.tag_tab_store, mList.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The try around the tab label catches a missing tab or TabLayout, so the
                    // adapter still gets the list.
                    mRecycleAdapter.setContesntList(mList)
                    ProgressManager.getIns().hideProgress()
                }

                override fun onError(response: ApiResponse) {
                    ProgressManager.getIns().hideProgress()
                    ToastUtil.showShort(response.errorMessage)
                }
            })

        } else {
            ApiUtil.getTagList(context!!, mTag!!, isNovel, object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    // Picks the list and the tab from the same flag. With isBestChallenge true,
                    // the best challenge list fills tab 1. With it false, the official list fills
                    // tab 0.
                    if (isBestChallenge) {
                        mList = TagActivity.TagTitleListVO(response.ret!!).drasaviaBestChallengeList
                        try {
                            (activity as TagActivity).mTabLayout?.getTabAt(1)!!.text = getString(R.string.tag_group_bc, mList.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mRecycleAdapter.setContesntList(mList)
                    } else {
                        mList = TagActivity.TagTitleListVO(response.ret!!).drasaviaOfficialList
                        try {
                            (activity as TagActivity).mTabLayout?.getTabAt(0)!!.text = getString(R.string.tag_group_official, mList.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mRecycleAdapter.setContesntList(mList)
                    }
                    ProgressManager.getIns().hideProgress()
                }

                override fun onError(response: ApiResponse) {
                    ProgressManager.getIns().hideProgress()
                    ToastUtil.showShort(response.errorMessage)
                }
            })
        }

    }

    /**
     * Uses the same keys as the arguments bundle that newInstance builds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_TAG, mTag)
        outState.putBoolean(KEY_ISNOVEL, isNovel)
        outState.putBoolean(KEY_ISBESTCHALLENGE, isBestChallenge)
        outState.putBoolean(KEY_ISSTORE, isStore)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.main_page_recycle_fragment, container, false)

        // The arguments must be present. newInstance always sets them, so a fragment built without
        // it fails here.
        mTag = arguments!!.getString(KEY_TAG)
        isNovel = arguments!!.getBoolean(KEY_ISNOVEL)
        isBestChallenge = arguments!!.getBoolean(KEY_ISBESTCHALLENGE)
        isStore = arguments!!.getBoolean(KEY_ISSTORE)

        mRecyclerView = root.findViewById<RecyclerView>(R.id.main_page_list_fragment_recycleview)
        mSwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.main_date_swipelayout)
        // Pull-to-refresh is turned off, so the list is loaded only when the view is created.
        mSwipeRefreshLayout.setEnabled(false)

        mRecycleAdapter = ResultAdapter(activity, isNovel, isBestChallenge, isStore, "drasaviaApp.tag.slcTitle")
        mRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        mRecyclerView.setAdapter(mRecycleAdapter)

        // Runs each time the view is created. A recreated view therefore requests the list again
        // and shows the progress indicator again.
        initData()
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields across configuration changes. onCreateView still
        // re-reads the arguments and refetches.
        retainInstance = true
    }

    companion object {
        private val KEY_TAG = "KEY_TAG"
        private val KEY_ISNOVEL = "KEY_ISNOVEL"
        private val KEY_ISBESTCHALLENGE = "KEY_ISBESTCHALLENGE"
        private val KEY_ISSTORE = "KEY_ISSTORE"

        /**
         * Builds the fragment and stores the tag and flags in its arguments, which onCreateView
         * reads back when the view is created.
         */
        fun newInstance(tag: String, isNovel: Boolean, isBestChallenge: Boolean, isStore: Boolean): TagFragment {
            val fragment = TagFragment()
            val anim = Bundle()
            anim.putString(KEY_TAG, tag)
            anim.putBoolean(KEY_ISNOVEL, isNovel)
            anim.putBoolean(KEY_ISBESTCHALLENGE, isBestChallenge)
            anim.putBoolean(KEY_ISSTORE, isStore)
            fragment.arguments = anim
            return fragment
        }
    }


}

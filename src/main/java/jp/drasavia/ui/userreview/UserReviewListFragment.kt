/*
 * Shows a paged list of user reviews with pull-to-refresh. onViewCreated builds the view model and
 * adapter, then starts observing the review list; each emitted list switches between the list and
 * the empty text and is handed to the adapter. A scroll listener asks the view model for the next
 * page when the last item comes into view, and swipe-refresh asks it to reload. The
 * isLoadingNextPage flag links these paths: the scroll listener sets it, while the observer and
 * the refresh handler clear it.
 */
package jp.drasavia.ui.userreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.databinding.FragmentUserReviewListBinding
import jp.drasavia.manager.EventManager

/**
 * ユーザーレビュー一覧画面
 */



class UserReviewListFragment : BaseFragment() {
    companion object {

        /**
         * Builds the fragment with no arguments; the view model factory always gets 0 as its
         * parameter.
         */
        fun newInstance(): UserReviewListFragment {
            val fragment = UserReviewListFragment()
            return fragment
        }
    }

    lateinit var binding: FragmentUserReviewListBinding

    /**
     * Stays null until onViewCreated; the observer reaches it through ?.run, so nothing is
     * submitted while it is null.
     */
    private var userListAdapter: MyAdapter? = null

    /**
     * The scroll listener writes these three fields on each downward scroll; no shown code reads
     * them back.
     */
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    var pastVisiblesItems: Int = 0

    // 次ページ読み込み中フラグ
    private var isLoadingNextPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // DataBindingインスタンスの設定
        binding = FragmentUserReviewListBinding.inflate(inflater, container, false)

        // レイアウトファイルを取り込む
        return binding.root
    }

    /**
     * Removing earlier observers on viewLifecycleOwner first means repeated calls leave only one
     * observer. Each emission clears the loading flag and stops the refresh spinner, including an
     * empty result.
     */
    private fun observeViewModel(itemViewModel: UserReviewViewModel) {
        itemViewModel.reviewList?.let { list ->
            list.removeObservers(viewLifecycleOwner)
            list.observe(viewLifecycleOwner, Observer<ArrayList<ReviewData>> { items ->
                isLoadingNextPage = false

                // An empty list hides the RecyclerView and shows emptyText, so the adapter keeps
                // its old items.
                if (items.size == 0) {
                    binding.userReviewListRefresh.isRefreshing = false
                    binding.userReviewListRecyclerview.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                } else {
                    binding.userReviewListRefresh.isRefreshing = false
                    binding.userReviewListRecyclerview.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.GONE
                        userListAdapter?.run {
                                    // Scrolls back to the top when items are inserted or a change
                                    // arrives without a payload.
                                    this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                                            val recyclerView = view!!.findViewById<RecyclerView>(R.id.user_review_list_recyclerview)
                                            recyclerView.scrollToPosition(0)
                                        }

                                        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {

                                            // A null payload means a full rebind rather than a
                                            // partial update, so only that case scrolls to the
                                            // top.
                                            if (payload == null) {
                                                val recyclerView = view!!.findViewById<RecyclerView>(R.id.user_review_list_recyclerview)
                                                recyclerView.scrollToPosition(0)
                                            }
                                        }
                                    })
                            this.submitList(items)
                            this.notifyDataSetChanged()
                        }
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy factory needs the fragment attached to an activity, because it unwraps the
        // application with !!.
        val viewModel by viewModels<UserReviewViewModel> {
            val param = 0 //引数
            Factory( this@UserReviewListFragment.activity?.application!!, param)
        }

        // Must be created before observeViewModel, or the first list would be dropped by the
        // null-safe call in the observer.
        userListAdapter = MyAdapter(requireContext(), viewModel)

        this.observeViewModel(viewModel)

        val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.user_review_list_recyclerview)
        // レイアウトマネージャーを設定（リスト表示）
        val layoutManager = LinearLayoutManager(this.activity as Context)

        recyclerView.addItemDecoration(SpacesItemDecoration(40))

        // Turns off item animations, so items change in place without animating.
        recyclerView.itemAnimator = null


        recyclerView.adapter = userListAdapter

        recyclerView.layoutManager = layoutManager

        // 最後までスクロール確認
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // 下にスクロール
                if (dy > 0) {

                    visibleItemCount = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()

                    // Example: 5 children with the first visible at position 15 gives 20, which is
                    // at least an itemCount of 20, so the bottom has been reached.
                    if (layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {

                        // Asks only when more pages remain and no page request is pending;
                        // otherwise repeated scroll events would send duplicate requests.
                        if (viewModel.currentPageNo < viewModel.totalPageCnt && !isLoadingNextPage) {

                            isLoadingNextPage = true
                            // Keeps the current sort order and asks for the page after
                            // currentPageNo.
                            viewModel.getReviewListData(viewModel.reviewListOrder,viewModel.currentPageNo+1)

                        }
                    }
                }
            }
        })

        //リフレッシュ
        binding.userReviewListRefresh.setColorSchemeResources(R.color.primary)
        binding.userReviewListRefresh.setOnRefreshListener {
            // Clears the flag so a page load that never finished does not block paging after the
            // refresh.
            isLoadingNextPage = false
            viewModel.onRefresh()
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()

        // Sends the "mainhomedestroy" event through EventManager each time this fragment's view is
        // destroyed.
        EventManager.instance.dispatcher("mainhomedestroy")
    }

}

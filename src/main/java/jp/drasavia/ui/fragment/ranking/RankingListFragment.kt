/*
 * Shows a ranking of titles for one menu entry, as a phone list or a two-column tablet grid, with
 * an optional description row at the top. onCreateView reads the MenuVo argument, builds the
 * adapter and binding, and onActivityCreated then passes that MenuVo to RankingListViewModel,
 * which the binding uses as its viewmodel. Tapping a title opens the store or comic article list
 * according to the menu type and logs two click events. The adapter reserves one header slot on
 * phone and two on tablet, and shifts positions so ranked items start below them.
 */
package jp.drasavia.ui.fragment.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.data.OfficialRankingListVO.RankingTitleVO
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.databinding.FragmentMainHomeRankingBinding
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.ui.adaptor.HeaderInfo
import jp.drasavia.ui.adaptor.MyPagedListAdapter
import jp.drasavia.ui.common.viewholder.ComicRankDescriptionViewHolder
import jp.drasavia.ui.common.viewholder.ComicRankViewHolder
import jp.drasavia.ui.common.viewholder.ComicStoreRankViewHolder
import jp.drasavia.ui.main.GetScrollInfo
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.obtainViewModel

/**
 * Ranking List
 */
class RankingListFragment : BaseFragment() {
    private lateinit var viewModel: RankingListViewModel
    /**
     * Null means the device type has not been read yet; it is filled once in onCreateView, before
     * the adapter that force-unwraps it is built.
     */
    private var isTablet: Boolean? = null
    private var adpater: RecyclerViewListAdapter? = null
    private var menuVo: MenuVo? = null
    private lateinit var viewDataBinding: FragmentMainHomeRankingBinding

    interface ClickListener {
        fun onClick(vo: RankingTitleVO)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_icon_menu) {
            ActivityUtil.startActivitySearch(activity)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_main_home_ranking, container, false)
        viewModel = obtainViewModel(RankingListViewModel::class.java)
        menuVo = arguments?.getParcelable(MENU_VO)

        if (null == isTablet) {
            // Every stored value other than the string "phone" counts as tablet.
            isTablet = "phone" != PreferenceManager.instance.pref(context?.applicationContext, "device.dat").getString("tablet")
        }
        adpater = RecyclerViewListAdapter(menuVo, isTablet, object : ClickListener{
            override fun onClick(vo: RankingTitleVO) {
                // Only the "store" and "comic" menu types react to a tap; any other type does
                // nothing.
                when (menuVo?.type) {
                    "store" -> {
                        ActivityUtil.startActivityStoreArticleList(activity, vo.titleID)
                        NClickUtil.nclick("drasaviaStoreApp.StoreTop.Ranking.slcTitle", "", "${vo.titleID}", "")
                        // The second event name carries the menu's orderNo, so orderNo 3 logs
                        // "drasaviaStoreApp.StoreTop.page3.slcTitle".
                        NClickUtil.nclick("drasaviaStoreApp.StoreTop.page${menuVo?.orderNo}.slcTitle", "", "${vo.titleID}", "")
                    }
                    "comic" -> {
                        ActivityUtil.startActivityArticleList(activity, vo.titleID)
                        NClickUtil.nclick("drasaviaApp.ranking.slcTitle", "", "${vo.titleID}", "")
                        NClickUtil.nclick("drasaviaCommonApp.Home.page${menuVo?.orderNo}.slcTitle", "", "${vo.titleID}", "")
                    }
                }
            }
        })
        // view!! throws if inflation returned null, so the rest of the method can assume a view
        // exists.
        viewDataBinding = FragmentMainHomeRankingBinding.bind(view!!).apply {
            val activity = this@RankingListFragment.activity
            viewmodel = viewModel
            fragMainHomeListRecyclerview.apply {
                setHasFixedSize(true) // 位置があらかじめ定義されているため、パフォーマンスが向上する。

                // The host's scroll listener is attached only when the activity implements
                // GetScrollInfo.
                if (activity is GetScrollInfo) {
                    val scrollCatch = activity as GetScrollInfo
                    addOnScrollListener(scrollCatch.listener)
                }
                adapter = adpater
                // The two-column grid on tablet is why the adapter reserves two header slots
                // there, so the description fills a whole row.
                layoutManager = if (isTablet == true) GridLayoutManager(context, 2) else LinearLayoutManager(context)
            }
            fragMainHomeListRefresh.apply {
                // Pull-to-refresh is switched off here and only its colour is set.
                isEnabled = false
                setColorSchemeResources(R.color.primary)
            }
            // Without a lifecycle owner, LiveData-backed expressions in the layout would not
            // update.
            setLifecycleOwner(this@RankingListFragment)
        }

        setHasOptionsMenu(true)
        return view!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has assigned viewModel and menuVo; posting the menu is what
        // gives the view model's repoResult a value.
        viewModel.setName(menuVo)
    }

    /**
     * 画面破棄イベントを通知する
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDataBinding.unbind()
        // Other components listening for "mainhomedestroy" learn the view is gone.
        EventManager.instance.dispatcher("mainhomedestroy")
    }

    override fun onDestroy() {
        // Relies on viewDataBinding having been assigned in onCreateView, since the property is
        // lateinit.
        viewDataBinding.fragMainHomeListRecyclerview.apply {
            clearOnScrollListeners()
            clearOnChildAttachStateChangeListeners()
        }
        viewDataBinding.fragMainHomeListRefresh.apply {
            setOnRefreshListener(null)
            clearDisappearingChildren()
        }


        setMenuVisibility(false)

        super.onDestroy()
    }


    companion object {
        /**
         * 定数値
         */
        const val MENU_VO = "menu_vo"

        /**
         * @name newInstance
         * @param data メニュー情報
         * @return RankingListFragment インスタンス
         */
        fun newInstance(data: MenuVo): RankingListFragment {
            // The MenuVo is stored under MENU_VO, the key onCreateView reads back.
            return RankingListFragment().apply {
                val args = Bundle()
                args.putParcelable(MENU_VO, data)
                arguments = args
            }
        }
    }


    /**
     * Recycler View Adaptor
     */
    class RecyclerViewListAdapter(var vo: MenuVo?, var isTablet: Boolean?, var listener: ClickListener) : MyPagedListAdapter<RankingTitleVO>(POST_COMPARATOR) {
        companion object {
            /**
             * Items count as the same title by titleID and as unchanged only when the whole object
             * is equal.
             */
            val POST_COMPARATOR = object : DiffUtil.ItemCallback<RankingTitleVO>() {
                override fun areContentsTheSame(oldItem: RankingTitleVO, newItem: RankingTitleVO): Boolean = oldItem == newItem
                override fun areItemsTheSame(oldItem: RankingTitleVO, newItem: RankingTitleVO): Boolean = oldItem.titleID == newItem.titleID
            }

            /**
             * View type returned for header slots; onCreateViewHolder and onBindViewHolder test
             * for this value.
             */
            private const val MENU_TYPE_EMPTY = -1
        }

        /**
         * Adaptor HeaderInfo
         */
        override fun setHeader(headerInfo: HeaderInfo) {
        }

        var isHeader = false
        override fun getItemViewType(position: Int): Int {
            // On tablet the first two positions form the header row, so a two-column grid keeps
            // the description on a row of its own; on phone only position 0 does. isHeader is only
            // set here, during view-type lookup, and onBindViewHolder reads it afterwards.
            return if(isTablet!!) {
                when(position) {
                    0, 1 -> {
                        // Apart from header slots, the view type equals the position. On tablet
                        // with a description, positions 0 and 1 return -1 and position 2 returns
                        // 2; without one, position 0 returns 0.
                        if(vo?.description.isNullOrEmpty()) position else {
                            isHeader = true
                            MENU_TYPE_EMPTY
                        }
                    }
                    else -> position
                }
            }else {
                when(position) {
                    0 -> {
                        if(vo?.description.isNullOrEmpty()) position else {
                            isHeader = true
                            MENU_TYPE_EMPTY
                        }
                    }
                    else -> position
                }
            }
        }

        override fun getItemCount(): Int {
            val hasHeader = !vo?.description.isNullOrEmpty()
            return if(isTablet!!) {
                // The extra two header slots keep list items aligned to the grid columns; the
                // count includes them whenever the menu has a description.
                super.getItemCount() + if(hasHeader) 2 else 0
            }else {
                // For example, 10 loaded items plus a description give 11 rows on phone and 12 on
                // tablet.
                super.getItemCount() + if(hasHeader) 1 else 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // A header slot gets the description holder; every other type is chosen by menu type,
            // with ComicRankViewHolder used when the type is neither "comic" nor "store".
            if (viewType == -1 && !vo?.description.isNullOrEmpty()) {
                return ComicRankDescriptionViewHolder.create(parent)
            }

            return when(vo?.type) {
                "comic" -> ComicRankViewHolder.create(parent)
                "store" -> ComicStoreRankViewHolder.create(parent)
                else -> ComicRankViewHolder.create(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = holder.itemViewType
            // With a header on tablet, position 2 maps to item 0 and position 5 to item 3; on
            // phone, position 1 maps to item 0.
            val adapterPosition = if(isTablet!!){
                (if(isHeader) position - 2 else position)
            } else {
                (if(isHeader) position - 1 else position)
            }
            DebugLog.d("###viewType $viewType $adapterPosition $adapterPosition")

            if (viewType == MENU_TYPE_EMPTY) {
                // On tablet, slot 1 also has type -1, but only position 0 receives the description
                // text, so the second slot is left unbound.
                if(holder is ComicRankDescriptionViewHolder && position == 0) {
                    holder.bind(vo?.description)
                }
            }else {
                // getItem may give null for an entry that is not loaded yet, and then the holder
                // is left unbound.
                when (holder) {
                    is ComicRankViewHolder -> getItem(adapterPosition)?.let { holder.bind(adapterPosition, it, listener) }
                    is ComicStoreRankViewHolder -> getItem(adapterPosition)?.let { holder.bind(adapterPosition, it, listener) }
                }
            }
        }
    }
}

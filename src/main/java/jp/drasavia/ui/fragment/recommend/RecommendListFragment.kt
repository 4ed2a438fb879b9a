/*
 * Shows one menu's recommended titles in a swipe-refresh list. onCreateView reads the MenuVo that
 * newInstance stored under MENU_VO, builds the adapter, picks a layout for tablet or phone and
 * binds the view model to the layout. onActivityCreated then hands the menu to the view model,
 * which leads to loading. Teardown unbinds in onDestroyView and removes listeners in onDestroy.
 */
package jp.drasavia.ui.fragment.recommend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.databinding.FragmentMainHomeRecommendBinding
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.ui.main.GetScrollInfo
import jp.drasavia.ui.title.KWTypes
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.obtainViewModel

class RecommendListFragment : BaseFragment() {
    private var vo: MenuVo? = null
    /**
     * Null until the first onCreateView, then kept, so the preference is read only once even if
     * the view is recreated.
     */
    private var isTablet: Boolean? = null
    private lateinit var adpater: RecommendListAdapter
    private lateinit var viewModel: RecommendListViewModel
    /**
     * Only assigned once onCreateView finishes, so the isInitialized checks in teardown are false
     * if view creation never completed.
     */
    internal lateinit var viewDataBinding: FragmentMainHomeRecommendBinding


    companion object {
        const val MENU_VO = "menu_vo"

        fun newInstance(data: MenuVo): RecommendListFragment {
            val bundle = Bundle()
            bundle.putParcelable(MENU_VO, data)

            val fragment = RecommendListFragment()
            fragment.arguments = bundle

            return fragment
        }
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main_home_recommend, container, false)

        viewModel = obtainViewModel(RecommendListViewModel::class.java)

        vo = arguments?.getParcelable(MENU_VO)

        val type = vo?.type ?: "comic"
        // valueOf throws IllegalArgumentException unless the type exactly matches a KWTypes
        // constant name. A null menu or type falls back to "comic".
        val types = KWTypes.valueOf(type)
        adpater = RecommendListAdapter(types, vo?.orderNo, vo?.listId)
        if(isTablet == null){
            val prefSaveUtil = PreferenceManager.instance.pref(this@RecommendListFragment.context?.applicationContext, "device.dat")
            // Any stored value other than exactly "phone" is treated as a tablet.
            isTablet = prefSaveUtil.getString("tablet") != "phone"
        }

        val viewDataBinding = FragmentMainHomeRecommendBinding.bind(view)
        val activity = this.activity

        viewDataBinding.viewmodel = viewModel
        viewDataBinding.fragMainHomeListRecyclerview.run {
            setHasFixedSize(true)

            // The host's scroll listener is attached only when the activity implements
            // GetScrollInfo.
            if (activity is GetScrollInfo) {
                addOnScrollListener(activity.listener)
            }

            adapter = adpater
            // Tablets get two columns; phones get one.
            layoutManager = if(isTablet == true){
                GridLayoutManager(context, 2)
            }else {
                LinearLayoutManager(context)
            }
        }

        viewDataBinding.fragMainHomeListRefresh.setColorSchemeResources(R.color.primary)
        // Lets LiveData fields of the bound view model update the layout.
        viewDataBinding.setLifecycleOwner(this@RecommendListFragment)
        this@RecommendListFragment.viewDataBinding = viewDataBinding

        // Without this, onOptionsItemSelected is not called for this fragment.
        setHasOptionsMenu(true)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so vo has already been read from arguments.
        viewModel.start(vo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::viewDataBinding.isInitialized) {
            viewDataBinding.unbind()
        }

        // Broadcast every time this view is destroyed.
        val dispatcher = "mainhomedestroy"
        EventManager.instance.dispatcher(dispatcher)
    }

    override fun onDestroy() {
        // Exceptions while clearing listeners are printed and ignored, so super.onDestroy still
        // runs.
        try {
            if (::viewDataBinding.isInitialized) {
                viewDataBinding.fragMainHomeListRecyclerview.run {
                    clearOnScrollListeners()
                    clearOnChildAttachStateChangeListeners()
                }

                viewDataBinding.fragMainHomeListRefresh.run {
                    setOnRefreshListener(null)
                    clearDisappearingChildren()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setMenuVisibility(false)
        super.onDestroy()
    }

    /**
     * Opens search from the search menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_icon_menu) {
            ActivityUtil.startActivitySearch(activity)
        }

        // The superclass result is returned even for the search item.
        return super.onOptionsItemSelected(item)
    }


}

/*
 * Shows the home tab as a scrolling list of cards loaded by a view model, and coordinates that
 * list with a launcher ad placed in a collapsing app bar. onCreateView wires the data binding, the
 * custom layout manager and the adapter, and hands the ad layout and app bar to ADManager. List
 * scrolling starts locked when ADManager reports type 1. Events received between onAttach and
 * onDetach unlock scrolling, re-enable pull-to-refresh or remove a card. The nested adapter keeps
 * each card as a JSONObject and picks the card's holder class from its "cardtype" field.
 */
package jp.drasavia.ui.main.home.card

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import jp.drasavia.R
import jp.drasavia.ad.launcher.ADManager
import jp.drasavia.ad.views.LauncherADFragmentLayout
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.GlobalConfig
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.databinding.MainCardPageViewBinding
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.LoginEventManager
import jp.drasavia.manager.PopupManager
import jp.drasavia.ui.card.BaseCardView
import jp.drasavia.ui.main.GetScrollInfo
import jp.drasavia.ui.main.home.AdAppBarController
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.BaseRecyclerViewAdpater
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.obtainViewModel
import org.json.JSONException
import org.json.JSONObject

class MainHomeCardFragment : BaseFragment(), EventManager.IEventListener {

    /**
     * Assigned in onCreateView and read by checkAD, onEventListener, onDestroyView and onDestroy,
     * so none of those may run before the view is created.
     */
    private lateinit var viewDataBinding:MainCardPageViewBinding
    /**
     * Kept as a field so event handlers can switch isScrollEnabled after the view exists.
     */
    lateinit var recyclerViewLayoutManager: CustomLayoutManager
    lateinit var viewModel: MainHomeCardViewModel
    lateinit var launcherADFragmentLayout: LauncherADFragmentLayout
    /**
     * One adapter per fragment instance, attached to each RecyclerView that onCreateView builds.
     */
    private val adpater = RecyclerViewListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View {
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onCreateView")
        val root = inflater.inflate(R.layout.main_card_page_view, container, false)
        viewModel = (this).obtainViewModel(MainHomeCardViewModel::class.java)
        val binding = MainCardPageViewBinding.bind(root).apply {
            viewmodel = viewModel
            mainCardHomeRecyclerview.apply {
                this.setHasFixedSize(true)
                val list = getActivity()
                // A scroll listener is added only when the host activity implements GetScrollInfo;
                // otherwise the list has none.
                if(list is GetScrollInfo) addOnScrollListener(list.listener)
                recyclerViewLayoutManager = CustomLayoutManager(this.context)
                layoutManager = recyclerViewLayoutManager
                adapter = adpater
            }
            mainDateSwipelayout.setColorSchemeResources(R.color.primary)

            // Setting the lifecycle owner lets LiveData bound in the layout update the views while
            // the fragment is alive.
            lifecycleOwner = this@MainHomeCardFragment
        }
        viewDataBinding = binding

        val appBarController = root.findViewById<AdAppBarController>(R.id.appbar_ad)

        setHasOptionsMenu(true)
        launcherADFragmentLayout = root.findViewById(R.id.main_card_home_view_launcher_ad)
        getActivity()?.let {
            ADManager.getIns().bringInFragmentOfCreate(it as Activity,it as Context,launcherADFragmentLayout,0,false)
            // Type 1 hands the app bar to the motion video controller. Every other type uses the
            // keep video controller and may also let the ad layout scroll away with the app bar.
            if(ADManager.getIns().type == 1) {
                ADManager.getIns().motionVideoAdController.homeAdPlayController(appBarController)
            } else {
                ADManager.getIns().keepVideoAdController.homeAdPlayController(appBarController)
                setADFragmentLayoutScrollEnable()
            }
            appBarController.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // An offset of 0 means the app bar is fully expanded, so the ad plays only
                    // while it is completely visible; any collapse, even by one pixel, pauses it.
                    if(verticalOffset == 0) {
                        appBarController.homeAdResume()
                    } else {
                        appBarController.homeAdPause()
                    }
                }
            })
        }

        // Runs outside the activity block, so the lock applies even when getActivity is null;
        // "launcheradcomplete" or "launchscreendestory" later set it back to true.
        recyclerViewLayoutManager.isScrollEnabled = !ADManager.getIns().isType1()
        return root
    }

    /**
     * If the keep video ad is showing, pull-to-refresh is disabled and home popups are blocked
     * until "customadclose" re-enables refresh; otherwise the fragment announces
     * "homecardfragmentcreated". Exceptions are printed and swallowed, so a failure leaves the
     * refresh layout as it was.
     */
    private fun checkAD() {
        try {
            if(ADManager.getIns().showKeepVideo()) {
                viewDataBinding.mainDateSwipelayout.isEnabled = false
                PopupManager.getInstance().blockPopup(NClickArea.LcsParamerter.Home.baseReferer +NClickArea.LcsParamerter.Home.referer)
            } else {
                EventManager.instance.dispatcher("homecardfragmentcreated")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setADFragmentLayoutScrollEnable() {
        // The layout params must be reassigned for the new scroll flag to take effect; SCROLL lets
        // the ad view scroll out together with the content. The cast requires the ad layout to be
        // a direct child of an AppBarLayout.
        if(GlobalConfig.getIns().isEnableLaunchScrennADScroll(context)) {
            val params = launcherADFragmentLayout.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            launcherADFragmentLayout.layoutParams = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here because onCreateView has already bound viewModel.
        viewModel.startLoading()

        // With no ad type set, no launcher-ad completion event is awaited, so checkAD runs at
        // once; otherwise it runs from "launcheradcomplete".
        if(ADManager.getIns().isTypeNone()) {
            checkAD()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_icon_menu) {
            ActivityUtil.startActivitySearch(getActivity() as Context?)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onAttach")
        // These subscriptions last from attach to detach, which is longer than the view's own
        // lifetime from onCreateView to onDestroyView.
        EventManager.instance.addEventListener("homecardremove", this, true)
        EventManager.instance.addEventListener("launcheradcomplete", this, true)
        EventManager.instance.addEventListener("launchscreendestory", this, true)
        EventManager.instance.addEventListener("customadclose", this, true)
    }

    override fun onDetach() {
        super.onDetach()
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onDetach")
        EventManager.instance.removeEventListener("homecardremove", this)
        EventManager.instance.removeEventListener("launcheradcomplete", this)
        EventManager.instance.removeEventListener("launchscreendestory", this)
        EventManager.instance.removeEventListener("customadclose", this)
    }

    override fun onResume() {
        super.onResume()
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onResume")
        getActivity()?.let {
            // Logs a home view on every resume; onHiddenChanged covers show and hide switches,
            // which do not call onResume.
            NClickUtil.lcs(it, NClickArea.LcsParamerter.Home)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","hidden",hidden)
        if(!hidden) {
            getActivity()?.let {
                NClickUtil.lcs(it, NClickArea.LcsParamerter.Home)
            }
        }
    }

    /**
     * Dispatches on the event name. For "homecardremove" the data is turned into a position
     * through its string form: Int 2 becomes "2" and removes the third card. A non-numeric value
     * makes parseInt throw here, outside the adapter's own try.
     */
    override fun onEventListener(type: String?, data: Any?) {
        when (type) {
            "launcheradcomplete" -> {
                // On the type 1 path scrolling is unlocked, but the login enable and checkAD are
                // skipped.
                recyclerViewLayoutManager.isScrollEnabled = true
                if(!ADManager.getIns().isType1()) {
                    LoginEventManager.getIns().setIsEnable(true)
                    checkAD()
                }
                setADFragmentLayoutScrollEnable()
            }
            "launchscreendestory" -> {
                recyclerViewLayoutManager.isScrollEnabled = true
                setADFragmentLayoutScrollEnable()
            }
            "customadclose" -> {
                // Undoes the refresh lock that checkAD sets while the keep video ad is shown.
                viewDataBinding.mainDateSwipelayout.isEnabled = true
                setADFragmentLayoutScrollEnable()
            }
            "homecardremove" -> adpater.removeListAt(Integer.parseInt("$data"))
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDataBinding.unbind()
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onDestroyView")
        // Tells other listeners that the home view has been torn down.
        EventManager.instance.dispatcher("mainhomedestroy")
    }

    override fun onPause() {
        super.onPause()
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onPause")
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onContextItemSelected")
        return super.onContextItemSelected(item)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onAttachFragment")
        super.onAttachFragment(childFragment)
    }

    override fun onDestroy() {
        DebugLog.v("##LauncherAD##","MainHomeCardFragment","onDestroy")
        // Runs after onDestroyView has unbound the binding, but the binding still holds the views.
        // This clears the activity scroll listener added in onCreateView, along with the refresh
        // callback.
        viewDataBinding.mainCardHomeRecyclerview.apply{
            clearOnScrollListeners()
            clearOnChildAttachStateChangeListeners()
        }
        viewDataBinding.mainDateSwipelayout.apply {
            setOnRefreshListener(null)
            clearDisappearingChildren()
        }
        setMenuVisibility(false)
        super.onDestroy()
    }

    companion object {
        fun newInstance(): MainHomeCardFragment {
            return MainHomeCardFragment()
        }
    }
    /**
     * When isScrollEnabled is false, canScrollVertically returns false, so drags no longer scroll
     * the list.
     */
    class CustomLayoutManager(context: Context) : LinearLayoutManager(context) {

        var isScrollEnabled : Boolean = true

        override fun canScrollVertically(): Boolean {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically()
        }
    }

    class RecyclerViewListAdapter : BaseRecyclerViewAdpater<BaseCardView>() {
        

        /**
         * Replaced as a whole by setListData; changed in place only by removeListAt and clear.
         */
        private var jsonList = ArrayList<JSONObject>()

        override fun <T> setListData(data: List<T>?){
            if (data != null) {
                // Elements that are not JSONObjects are dropped, so positions refer to the
                // filtered list; a null argument keeps the current list and skips the refresh.
                jsonList = ArrayList(data.filterIsInstance<JSONObject>())
                notifyDataSetChanged()
            }
        }

        public fun removeListAt(position: Int){
            try{
                jsonList.removeAt(position)
                notifyItemRemoved(position)
                // Cards that shift up are rebound with their new positions, which lets
                // onBindViewHolder check the last-card margin again. An out-of-range position
                // throws before any notify and is caught, leaving the list unchanged.
                notifyItemRangeChanged(position, jsonList.size)
            }catch(e: Exception){
                e.printStackTrace()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardView {
            val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_base_view, parent, false)
            
            // A viewType below CardInfo.COUNT_TYPE selects a card class by reflection, which needs
            // a (Context, View) constructor. Higher types, or a constructor that throws, fall back
            // to a plain BaseCardView.
            when(CardInfo.COUNT_TYPE > viewType){
                true -> {
                    val vh: BaseCardView ?
                    try {
                        vh = CardInfo.getTypeClass(viewType).getConstructor(Context::class.java, View::class.java).newInstance(v.context, v) as BaseCardView
                        vh.isStoreType = false
                        vh.setOnCardClickListener(object : BaseCardView.OnCardClickListener {
                            override fun onClick(url: String, cardName: String) {
                                if (url.isNotEmpty() && DrasaviaUtil
                                        .enableClickFastCheck()) {
                                    // An http or https URL with a card name opens in the in-app
                                    // web view. Anything else, including a web URL without a card
                                    // name, is logged and launched as a URL scheme.
                                    if (!TextUtils.isEmpty(cardName) && (url.startsWith("http://")
                                                    || url.startsWith("https://"))) {
                                        ActivityUtil.startActivityWebviewNoAuthOutBrowser(v.context,url)
                                    } else {
                                        val schemeUri = Uri.parse(url)
                                        // Stays "na" when the URL has no titleno query parameter;
                                        // otherwise it holds that parameter's value.
                                        var contain = "na"
                                        val queryValues = schemeUri.queryParameterNames.associateBy({it},{schemeUri.getQueryParameter(it)!!})
                                        if(queryValues.containsKey("titleno")) {
                                            contain = queryValues["titleno"]!!
                                        }
                                        NClickUtil.nclick("drasaviaCommonApp.Home.cardContent","",contain,cardName)
                                        ActivityUtil.startUrlScheme(v.context,url)
                                    }
                                }
                            }
                        })
                        return vh
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                false -> {}
            }

            return BaseCardView(v.context, v)
        }

        override fun onViewRecycled(holder: BaseCardView) {
            // Each holder gets onDestroy when it is recycled, before the base class handles it.
            holder.onDestroy()
            super.onViewRecycled(holder)
        }

        override fun onViewAttachedToWindow(holder: BaseCardView) {
            holder.onViewAttachedToWindow()
            super.onViewAttachedToWindow(holder)
        }

        override fun onViewDetachedFromWindow(holder: BaseCardView) {
            holder.onViewDetachedFromWindow()
            super.onViewDetachedFromWindow(holder)
        }

        override fun onBindViewHolder(holder: BaseCardView, position: Int) {
            holder.setData(jsonList[position])

            // setVisibleCardBottomMargin is called only for the last position; e.g. with 5 cards
            // only position 4 hides its margin.
            if(position  == itemCount - 1){
                holder.setVisibleCardBottomMargin(false)
            }
        }

        override fun getItemCount(): Int {
            return jsonList.size
        }

        /**
         * A card's "cardtype" field becomes its view type. A missing field, or a value that getInt
         * cannot read, falls back to the superclass's type.
         */
        override fun getItemViewType(position: Int): Int {
            try {
                val obj = jsonList[position]
                if (obj.has("cardtype")) {
                    return obj.getInt("cardtype")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return super.getItemViewType(position)
        }

        /**
         * Empties the list without notifying the adapter, so the caller must refresh the
         * RecyclerView itself.
         */
        fun clear(){
            jsonList.clear()
        }

    }
}

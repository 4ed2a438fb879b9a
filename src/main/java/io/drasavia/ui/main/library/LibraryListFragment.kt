/*
 * Shows one tab of a library screen as a paged list of content items, with a header that holds a
 * count, a category filter and, for subscribed lists, a sort toggle. onCreate reads the tab code
 * from the arguments and derives libraryEnum and apiPath. onCreateView inflates the layout and the
 * empty state, and onActivityCreated picks a grid or linear layout, builds the header, installs a
 * LibraryAdapter and registers for events from the parent LibraryFragment. onResume then calls
 * getContent, which builds a LibraryViewModel: its paged data goes to the adapter and its count
 * callback, contentItemSize, switches between list and empty state and informs the parent. Filter
 * and sort changes rewrite apiPath or the stored sort, replace the adapter and reload through
 * getContent, while edit, done and delete-all events from the parent are matched against the tab
 * code before they touch this list.
 */
package io.drasavia.ui.main.library

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import io.drasavia.R
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.NClick
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.analysis.nclick
import io.drasavia.core.BaseCategories
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ItemLibraryHeaderBinding
import io.drasavia.databinding.LayoutLibraryBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.trace
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.BottomSheetBuilder
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.library.paging.LibraryAdapter
import io.drasavia.ui.main.library.paging.LibraryViewModel
import io.drasavia.ui.screens.home.compose.HomeContentItem

import util.MathUtil

import java.text.NumberFormat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.abs

class LibraryListFragment : BaseFragment() {

    /**
     * Category code picked in the header filter. While empty, no prefix is added to apiPath; once
     * there are two or more categories, onActivityCreated swaps an empty value for the "all"
     * category code after apiPath is built.
     */
    var filterType: String = ""
    /**
     * Path passed to LibraryViewModel and getLibrary. It starts as code and becomes
     * "filterType/code" when a filter is set, e.g. filterType "a" with code "subscribed" gives
     * "a/subscribed".
     */
    var apiPath: String = ""
    /**
     * Tab key from the arguments. onCreate resolves it with Library.valueOf, it keys
     * mapFilterHistory, and the parent's event targets are matched against it.
     */
    var code: String = ""
    var current: String = ""
    private var headerSortView: View? = null
    internal var bindingHeader: ItemLibraryHeaderBinding? = null
    var adapter: LibraryAdapter<*>? = null
    internal lateinit var binding: LayoutLibraryBinding
    internal var libraryEnum = BaseCategories.Companion.Library.subscribed
    /**
     * Last total reported through contentItemSize; onConfigurationChanged reads it to decide
     * whether the empty-state content section may be shown again.
     */
    private var totalCount = 0
    /**
     * Collector of the current paging flow; getContent cancels it before launching a new one so
     * only one stream feeds the adapter.
     */
    private var contentJob: Job? = null
    var isEditMode = false
    /**
     * Set true only when contentItemSize last reported a positive total, false otherwise.
     */
    var hasListItem = false

    /**
     * Passed, paired with 22, into every LibraryAdapter built here, so adapter rows send delete,
     * click and scroll requests back into this fragment.
     */
    var libraryListener: OnLibraryListener = object : OnLibraryListener {
        // Drops the item from the adapter locally once the server delete has answered. If no real
        // items remain, getContent reloads so contentItemSize can show the empty state; otherwise
        // only the header count is redrawn from itemRealCount.
        fun removeItem(item: ContentItem) {
            (binding.recyclerview.adapter as? LibraryAdapter<*>)?.let {
                it.removeItem(item)
                it.notifyDataSetChanged()
                if (it.itemRealCount == 0) {
                    getContent()
                } else {
                    context?.resources?.getQuantityString(
                        R.plurals.library_header_content_count_text,
                        it.itemRealCount,
                        it.itemRealCount
                    ).also {
                        bindingHeader?.itemLibraryHeaderText?.text = it
                    }
                }
            }
        }

        // Asks for confirmation first; on OK, libraryEnum picks the subscribed or the recent
        // delete endpoint. The row is removed and the delete logged only inside the callback given
        // to send, not right after the request is made.
        override fun onDelete(context: Context, item: ContentItem) {
            ConfirmDialogBuilder(context, false).set(
                R.string.dialog_delete_title,
                R.string.dialog_delete_description,
                R.string.dialog_delete_ok,
                R.string.dialog_delete_cancel,
                {
                    if (libraryEnum.isSubscribed) {
                        Api.service.deleteSubscribed(mutableListOf(ContentBody(item.id, item.type))).send({
                            nclick(NClick.LIBRARY_DELETE, item.id, contentType = item.type)
                            removeItem(item)
                        })
                    } else {
                        Api.service.deleteRecent(mutableListOf(ContentBody(item.id, item.type))).send({
                            nclick(NClick.LIBRARY_DELETE, item.id, contentType = item.type)
                            removeItem(item)
                        })
                    }
                }
            ).show()
        }

        // In edit mode a tap means delete. Otherwise the list position is saved (any error is
        // printed and ignored so navigation still happens), the click is logged, and
        // ContentActivity opens with the item's type and id as "contentType" and "contentId"
        // extras.
        override fun onItemClick(content: Context, item: ContentItem) {
            if (item.isEditModeFromLibrary) {
                onDelete(content, item)
            } else {
                try {
                    saveRecyclerViewState()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                nclick(NClick.CONTENT, item.id, contentType = item.type)
                Intent(content, ContentActivity::class.java).apply {
                    putExtras(bundleOf("contentType" to item.type, "contentId" to item.id))
                }.also { content.startActivity(it, null) }
            }
        }

        override fun scrollToPosition(pos: Int) {
            "@@@@ Dev Test: scrollToPosition　: $pos".trace()
            // Lets adapter rows move the list, e.g. after they change their own content.
            binding.recyclerview.scrollToPosition(pos)
        }
    }

    companion object {
        /**
         * The key is turned into text by a string template, so a null key becomes "null". onCreate
         * passes that text to the Library enum's valueOf, which throws for any name that isn't an
         * entry.
         */
        @JvmStatic
        fun newInstance(key: Any?, current: String): LibraryListFragment {
            return LibraryListFragment().apply {
                arguments = bundleOf("code" to "$key", "current" to current)
            }
        }
    }

    /**
     * Forwards scroll direction to the parent LibraryFragment as TYPE_SCROLL_DOWN or
     * TYPE_SCROLL_UP. Only moves larger than 10 px per callback count: dy = 15 sends down, dy =
     * -30 sends up, dy = -8 sends nothing.
     */
    private fun setupScrollListener() {
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastScrollY = 0
            private val scrollThreshold = 10

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrollY = lastScrollY + dy

                if (abs(dy) > scrollThreshold) {
                    if (dy > 0) {
                        parentFragment?.let {
                            if (it is LibraryFragment) {
                                it.dispatcherEvent(LibraryFragment.TYPE_SCROLL_DOWN)
                            }
                        }
                    } else if (dy < 0) {
                        parentFragment?.let {
                            if (it is LibraryFragment) {
                                it.dispatcherEvent(LibraryFragment.TYPE_SCROLL_UP)
                            }
                        }
                    }
                }

                lastScrollY = scrollY
            }
        })
    }

    /**
     * Called by LibraryViewModel with the total count, null being treated as 0. It reports the
     * pair code to count to the parent, hands the count to the adapter, then shows either the list
     * with its header or the empty state.
     */
    fun contentItemSize(size: Int?) {
        val itemTotalCount = size ?: 0
        totalCount = itemTotalCount
        dispatcherEvent(LibraryFragment.TYPE_RESULT_COUNT, code to itemTotalCount)
        binding.recyclerview.adapter?.apply {
            if (this is LibraryAdapter<*>) {
                setItemTotalCount(itemTotalCount)
            }
            // Lets RecyclerView apply pending saved scroll state now that the adapter has a count.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }

        // Only subscribed lists publish their size as an analytics user property.
        if (libraryEnum.isSubscribed) ga4UserProperty(
            Ga4Property.COUNT_OF_SUBSCRIBED,
            itemTotalCount.toString()
        )

        if (itemTotalCount > 0) {
            binding.recyclerviewBg.visibility = View.VISIBLE
            bindingHeader?.root?.visibility = View.VISIBLE
            binding.emptyview?.setVisible(false)
            binding.composeView.visibility = View.GONE
            binding.emptyComposeDivider.visibility = View.GONE
            hasListItem = true
            // The plural form is chosen from the raw count while the shown number is formatted for
            // the locale, e.g. 1234 appears as "1,234" in an English locale.
            bindingHeader?.itemLibraryHeaderText?.let { it ->
                context?.resources?.getQuantityString(
                    R.plurals.library_header_content_count_text,
                    itemTotalCount,
                    NumberFormat.getInstance().format(itemTotalCount)
                ).also { counter ->
                    it.text = counter
                }
            }
        } else {
            hasListItem = false
            // With a filter active the header stays visible, so the filter can still be changed
            // when it returns nothing.
            if (filterType.isEmpty()) {
                bindingHeader?.root?.visibility = View.GONE
            }
            binding.emptyview?.visibility = View.VISIBLE
            // for subscribed, show the first content section below the empty view
            if (libraryEnum.isSubscribed) {
                // only when the list area is tall enough on a phone
                if (MathUtil.pxToDp(binding.recyclerviewBg.measuredHeight) > 520 && Config.isPhone) {
                    binding.recyclerviewBg.setPadding(0.toPx, 0.toPx, 0.toPx, 0)
                    binding.recyclerviewHeaderLayout.setPadding(20.toPx, 0.toPx, 20.toPx, 0)
                    binding.recyclerviewBg.visibility = View.VISIBLE
                    // Fetches the first 10 entries of the same apiPath; only the first section is
                    // used, and it is drawn with Compose only when its elementUiType is
                    // "content_basic".
                    Api.service.getLibrary(apiPath, "", 0, 10).send({
                        it.data.sections?.firstOrNull()?.also {
                            if (it.elementUiType == "content_basic") {
                                binding.composeView.visibility = View.VISIBLE
                                binding.emptyComposeDivider.visibility = View.VISIBLE
                                binding.composeView?.setContent {
                                    HomeContentItem(
                                        it,
                                        Modifier.padding(top = 16.dp)
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Acts only when target is contained in this tab's code, so a target that is a substring of
     * code also matches. The confirmation leads to the recent delete-all request whichever tab
     * this is.
     */
    fun deleteAllListener(target: String) {
        // 他タブのメニューボタンがタップされたら何もしない
        if (code.contains(target)) {
            context?.let {
                ConfirmDialogBuilder(it, false).set(
                    R.string.library_dialog_delete_all_title,
                    R.string.library_dialog_delete_all_description,
                    R.string.dialog_delete_ok,
                    R.string.dialog_delete_cancel,
                    {
                        // Both callbacks given to send call getContent, so the list is reloaded
                        // from the server whichever one runs.
                        Api.service.deleteRecentAll().send({
                            nclick(NClick.LIBRARY_DELETE, keyword = "all")
                            getContent()
                        }, {
                            getContent()
                        })
                    }
                ).show()
            }
        }
    }

    /**
     * Returns at once unless the RecyclerView holds a LibraryAdapter. It sets the edit flag on
     * every item in the adapter's current snapshot, then rebinds every row so each one redraws
     * with the new flag.
     */
    fun editModeChange(isEditMode: Boolean) {
        // adapterのセットがされていない場合終了
        val adapter =
            binding.recyclerview.adapter.also { if (it == null || it !is LibraryAdapter<*>) return }

        adapter?.let {
            if (it is LibraryAdapter<*>) {
                // アダプターデータフラグセット
                it.snapshot().items.map { it.isEditModeFromLibrary = isEditMode }

                // 変更されている可能性のあるデータすべてrebind
                it.notifyItemRangeChanged(0, it.itemCount)
            }
        }
    }

    /**
     * The parent is notified and reset to default mode for every target; only the list change
     * depends on the code match.
     */
    fun editModeEndListener(target: String) {
        // すべて戻るをタップした時の処理
        dispatcherEvent(LibraryFragment.TYPE_ACTION_STATECHANGE, null)
        // 他タブのメニューボタンがタップされたら何もしない
        if (code.contains(target)) {
            editModeChange(false)
        }

        (parentFragment as? LibraryFragment)?.setDefaultMode()
    }

    /**
     * The parent is switched to edit mode for every target; only this list's rows depend on the
     * code match.
     */
    fun editModeStartListener(target: String) {
        // 他タブのメニューボタンがタップされたら何もしない
        if (code.contains(target)) {
            editModeChange(true)
        }

        (parentFragment as? LibraryFragment)?.setEditMode()
    }

    /**
     * Does nothing without a context. Each call reads the stored sort for this list and builds a
     * new LibraryViewModel from the page size, apiPath, sort and contentItemSize. It then replaces
     * the previous collector with one in lifecycleScope that submits each paging emission to
     * whatever LibraryAdapter is installed when it arrives.
     */
    fun getContent() {
        context?.also {
            ContentPreference.orderTypeLibrary(libraryEnum.name).also { sort ->
                LibraryViewModel(Config.pagedListPageSize, apiPath, sort, this::contentItemSize).also {
                    contentJob?.cancel()
                    contentJob = lifecycleScope.launch {
                        // collectLatest drops work on an older emission as soon as a newer one
                        // comes.
                        it.pagingData.collectLatest { list ->
                            (binding.recyclerview.adapter as? LibraryAdapter<*>)?.also {
                                if (libraryEnum.isUnlocked) {
                                    // Unlocked lists clear the adapter's removed-item list before
                                    // each new submission.
                                    it.resetRemoveItemList()
                                }
                                it.submitData(list)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the layout manager and header must exist before the adapter is
     * installed, and the event receivers are added last. Unlocked lists use a grid whose span
     * count comes from resources; the others use a linear list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (libraryEnum.isUnlocked) {
            resources.getInteger(R.integer.library_unlocked_span_count).also {
                GridLayoutManager(context, it).also { layoutManager ->
                    binding.recyclerview.addItemDecoration(SpaceItemDecoration(13.toPx, 20.toPx, it))
                    binding.recyclerview.layoutManager = layoutManager

                    setupScrollListener()
                }
            }
        } else {
            binding.recyclerview.addItemDecoration(SpaceItemDecoration(0, 12.toPx))

            LinearLayoutManager(context).also {
                binding.recyclerview.layoutManager = it

                setupScrollListener()
            }
        }

        // Header height: 56 dp in pixels, used for the header's layout params.
        val headerHeight = 56.toPx
        bindingHeader = ItemLibraryHeaderBinding.inflate(layoutInflater)
        // recent with at most one category: hide the header
        if (libraryEnum.isRecent && StoreInfo.instance.listContentCategory.size <= 1) {
            bindingHeader?.root?.visibility = View.GONE
        }

        // The header is added to recyclerviewHeaderLayout, not into the RecyclerView, so it stays
        // in place while the list scrolls.
        bindingHeader?.root?.let {
            headerSortView = it
            binding.recyclerviewBg.setVisible(true)

            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                headerHeight
            ).also { layoutParams ->
                binding.recyclerviewHeaderLayout.addView(headerSortView, layoutParams)
            }

            bindingHeader?.itemLibraryHeaderFilter?.let { filterView ->
                if (filterType.isEmpty()) {
                    // An empty filterType gives an outlined, transparent chip; a set filterType
                    // gives a filled chip with inverted text and icon colours.
                    filterView.setBackgroundDrawable(android.R.color.transparent, 2131099831, 1, 100f)
                    filterView.setCompoundDrawablesTint(R.color.colorText)
                    filterView.setTextColor(R.color.colorText.getToColorFromRes())
                } else {
                    filterView.setBackgroundDrawable(R.color.colorText, radius = 100f)
                    filterView.setCompoundDrawablesTint(R.color.fixedBackColor)
                    filterView.setTextColor(R.color.fixedBackColor.getToColorFromRes())
                }
            }

            bindingHeader?.itemLibraryHeaderSort?.setVisible(false)
            // not use recent sort feature
            if (libraryEnum.isSubscribed) {
                bindingHeader?.itemLibraryHeaderSort?.setVisible(true)
                // An empty stored sort falls back to the "updated" order code for the label and
                // the toggle.
                var sortCode = ContentPreference.orderTypeLibrary(libraryEnum.name)

                val sortList = arrayListOf(
                    BaseStoreInfo.LibraryOrderType.recent,
                    BaseStoreInfo.LibraryOrderType.updated
                )

                if (sortCode.isEmpty()) {
                    sortCode = BaseStoreInfo.LibraryOrderType.updated.code
                }

                BaseStoreInfo.LibraryOrderType.values().filter { it.code == sortCode }.getOrNull(0)
                    ?.let {
                        bindingHeader?.itemLibraryHeaderSort?.text = it.resId.getToStringFromRes()
                    }

                // Each tap moves to the next order in sortList and wraps: recent (index 0) goes to
                // 1, updated; updated (1) gives 2, equal to the size, so it wraps to 0. It then
                // saves the order, logs it, installs a fresh adapter and reloads.
                bindingHeader?.itemLibraryHeaderSort?.safeClick {
                    dispatcherEvent(LibraryFragment.TYPE_ACTION_DONE, code)

                    BaseStoreInfo.LibraryOrderType.values().filter { it.code == sortCode }
                        .getOrNull(0)?.also {
                            // A code missing from sortList gives indexOf -1, plus 1 = 0, so the
                            // toggle lands on recent.
                            sortList.indexOf(it).plus(1).also {
                                (if (it < sortList.size) it else 0).also {
                                    sortList.getOrNull(it)?.also {
                                        sortCode = it.code
                                        bindingHeader?.itemLibraryHeaderSort?.text =
                                            it.resId.getToStringFromRes()

                                        ContentPreference.orderTypeLibrary(libraryEnum.name, sortCode)

                                        nclick(NClick.LIBRARY_ORDER, keyword = sortCode)

                                        context?.also {
                                            LibraryAdapter(
                                                it,
                                                R.layout.item_library_recent,
                                                6,
                                                22 to libraryListener
                                            ).also {
                                                binding.recyclerview.adapter = it
                                            }
                                        }

                                        getContent()
                                    }
                                }
                            }
                        }
                }
            }

            // True when there are at least two categories. Then the filter chip is shown and the
            // plain count text hidden, and the reverse with fewer.
            val isMoreThanTwo = StoreInfo.instance.listContentCategory.size > 1
            bindingHeader?.itemLibraryHeaderFilter?.setVisible(isMoreThanTwo)
            bindingHeader?.itemLibraryHeaderText?.setVisible(!isMoreThanTwo)

            if (isMoreThanTwo) {
                // Restores this tab's last filter from LibraryFragment.mapFilterHistory. apiPath
                // is built before an empty filter is swapped for the "all" code, so the first load
                // has no filter prefix.
                filterType = LibraryFragment.mapFilterHistory[code] ?: ""
                apiPath = code
                if (filterType.isNotEmpty()) {
                    apiPath = "$filterType/$apiPath"
                }

                if (filterType.isEmpty()) {
                    filterType = BaseStoreInfo.ProvidedContentCategory.all.code
                }
                // valueOf throws for a code with no ProvidedContentCategory entry; the error is
                // ignored and the label keeps its current text.
                try {
                    bindingHeader?.itemLibraryHeaderFilter?.text =
                        BaseStoreInfo.ProvidedContentCategory.valueOf(filterType).resId.getToStringFromRes()
                } catch (e: Exception) {
                }

                bindingHeader?.itemLibraryHeaderFilter?.let { filterView ->
                    if (filterType.isEmpty()) {
                        filterView.setBackgroundDrawable(android.R.color.transparent, 2131099831, 1, 100f)
                        filterView.setCompoundDrawablesTint(R.color.colorText)
                        filterView.setTextColor(R.color.colorText.getToColorFromRes())
                    } else {
                        filterView.setBackgroundDrawable(R.color.colorText, radius = 100f)
                        filterView.setCompoundDrawablesTint(R.color.fixedBackColor)
                        filterView.setTextColor(R.color.fixedBackColor.getToColorFromRes())
                    }
                }

                // Opens a bottom sheet listing every category in StoreInfo order with its index as
                // id; the chosen index is looked up in that same list, so the two orders must
                // match.
                bindingHeader?.itemLibraryHeaderFilter?.safeClick {
                    dispatcherEvent(LibraryFragment.TYPE_ACTION_DONE, code)

                    val items = ArrayList<BottomSheetDialogItem>()
                    var cnt = 0

                    StoreInfo.instance.listContentCategory
                        .forEach {
                            items.add(BottomSheetDialogItem(it.resId.getToStringFromRes(), null, cnt))
                            cnt++
                        }

                    BottomSheetBuilder().apply {
                        this.items = items
                        titleRes = 2132017163
                    }.build().apply {
                        listener = { _, i ->
                            i?.apply {
                                StoreInfo.instance.listContentCategory
                                    .getOrNull(this)?.also {
                                        bindingHeader?.itemLibraryHeaderFilter?.text =
                                            it.resId.getToStringFromRes()

                                        // A new choice rebuilds apiPath from code, so an earlier
                                        // filter prefix never piles up.
                                        filterType = it.code
                                        apiPath = code
                                        if (filterType.isNotEmpty()) {
                                            apiPath = "$filterType/$apiPath"
                                        }
                                        bindingHeader?.itemLibraryHeaderFilter?.let { filterView ->
                                            if (filterType.isEmpty()) {
                                                filterView.setBackgroundDrawable(android.R.color.transparent, 2131099831, 1, 100f)
                                                filterView.setCompoundDrawablesTint(R.color.colorText)
                                                filterView.setTextColor(R.color.colorText.getToColorFromRes())
                                            } else {
                                                filterView.setBackgroundDrawable(R.color.colorText, radius = 100f)
                                                filterView.setCompoundDrawablesTint(R.color.fixedBackColor)
                                                filterView.setTextColor(R.color.fixedBackColor.getToColorFromRes())
                                            }
                                        }

                                        // Saved per tab code, so the choice survives this fragment
                                        // being rebuilt.
                                        LibraryFragment.mapFilterHistory[code] = filterType

                                        nclick(NClick.LIBRARY_FILTER, keyword = filterType)

                                        // The adapter swap and reload run later through delayed,
                                        // and only while the fragment still has an activity and a
                                        // context.
                                        delayed({
                                            activity?.also {
                                                context?.also {
                                                    LibraryAdapter(
                                                        it,
                                                        if (libraryEnum.isUnlocked) R.layout.item_library_unlocked else R.layout.item_library_recent,
                                                        6,
                                                        22 to libraryListener
                                                    ).also {
                                                        binding.recyclerview.adapter = it
                                                    }
                                                }

                                                getContent()
                                            }
                                        })
                                    }
                            }
                        }
                        // Shown through this fragment.
                        show(this@LibraryListFragment)
                    }
                }
            } else {
                // only one category: show the header layout unless this is the recent list
                binding.recyclerviewHeaderLayout.visibility =
                    if (!libraryEnum.isRecent) View.VISIBLE else View.GONE
            }
        }

        (binding.recyclerview.itemAnimator as? SimpleItemAnimator)?.let {
            // Change animations are turned off so the full rebinds from edit mode and deletes
            // don't flash.
            it.supportsChangeAnimations = false
        }

        context?.also {
            // Same adapter arguments as the filter and sort paths; only the row layout depends on
            // whether the list is unlocked.
            adapter = if (libraryEnum.isUnlocked) {
                LibraryAdapter(it, R.layout.item_library_unlocked, 6, 22 to libraryListener)
            } else {
                LibraryAdapter(it, R.layout.item_library_recent, 6, 22 to libraryListener)
            }
            binding.recyclerview.adapter = adapter
            // Removing the animator means submitted pages and removals appear without item
            // animations.
            binding.recyclerview.itemAnimator = null
        }

        // Account events reload the list; the parent's edit, done and delete-all events go to the
        // listeners above. onDestroy removes all five.
        addEventReceiver("REGIST_ACCOUNT_INFO", this::getContent)
        addEventReceiver("CHANGE_ACCOUNT_INFO", this::getContent)
        parentFragment?.addEventReceiver(LibraryFragment.TYPE_ACTION_EDIT, this::editModeStartListener)
        parentFragment?.addEventReceiver(LibraryFragment.TYPE_ACTION_DONE, this::editModeEndListener)
        parentFragment?.addEventReceiver(LibraryFragment.TYPE_ACTION_DELETE_ALL, this::deleteAllListener)
    }

    /**
     * Reads the tab code and current value from the arguments and derives apiPath and libraryEnum
     * from the code before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            code = it.getString("code") ?: ""
            current = it.getString("current") ?: ""
            apiPath = code
            libraryEnum = BaseCategories.Companion.Library.valueOf(code)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the view before onActivityCreated: the list background starts hidden, and the
        // linear layout manager set here is replaced there.
        binding = LayoutLibraryBinding.inflate(layoutInflater, container, false)

        binding.recyclerviewBg.visibility = View.GONE
        (binding.recyclerview.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Side margins of 20 dp in pixels, e.g. density 3.0 gives 60 px on each side.
            resources.displayMetrics.density.times(20).toInt().also {
                setMargins(it, 0, it, 0)
            }
        }.also {
            binding.recyclerview.layoutParams = it
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewBg.setPadding(0.toPx, 0.toPx, 0.toPx, 0)
        binding.recyclerviewHeaderLayout.setPadding(20.toPx, 0.toPx, 20.toPx, 0)

        // Subscribed and recent tabs get their own empty-state texts; every other tab shares the
        // generic library text, and each uses its own icon.
        if (libraryEnum.isSubscribed || libraryEnum.isRecent) {
            binding.emptyview?.showIconEmptyState(
                messageIcon = libraryEnum.noTitleIconId,
                messageCaption = if (libraryEnum.isSubscribed) {
                    R.string.no_subscribed_title
                } else {
                    R.string.no_recent_title
                },
                messageDescription = if (libraryEnum.isSubscribed) {
                    R.string.no_subscribed_description
                } else {
                    R.string.no_recent_description
                }
            )
        } else {
            binding.emptyview?.showIconEmptyState(
                messageIcon = libraryEnum.noTitleIconId,
                messageCaption = R.string.no_library_title,
                messageDescription = R.string.no_library_description
            )
        }

        return binding.root
    }

    /**
     * Unregisters with the same bound member references that onActivityCreated registered, so the
     * event receivers can match them.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver("REGIST_ACCOUNT_INFO", this::getContent)
        removeEventReceiver("CHANGE_ACCOUNT_INFO", this::getContent)
        parentFragment?.removeEventReceiver(LibraryFragment.TYPE_ACTION_EDIT, this::editModeStartListener)
        parentFragment?.removeEventReceiver(LibraryFragment.TYPE_ACTION_DONE, this::editModeEndListener)
        parentFragment?.removeEventReceiver(LibraryFragment.TYPE_ACTION_DELETE_ALL, this::deleteAllListener)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Both branches reload, so the list is fetched again on every resume, including the return
     * from ContentActivity.
     */
    override fun onResume() {
        super.onResume()
        if (recyclerViewState == null) {
            getContent()
            recyclerViewState = null
        } else {
            getContent()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        "onSaveInstanceState ".trace()
    }

    /**
     * Layout manager state captured just before ContentActivity is opened.
     */
    private var recyclerViewState: Parcelable? = null

    fun saveRecyclerViewState() {
        // Asks the layout manager for its state; this is null when no layout manager is set.
        recyclerViewState = binding.recyclerview.layoutManager?.onSaveInstanceState()
    }

    fun setSavedRecyclerViewState() {
    }

    /**
     * On phones, an empty subscribed list shows the Compose section and its divider again after a
     * configuration change; on other devices both stay hidden.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Config.isPhone) {
            if (totalCount == 0 && libraryEnum.isSubscribed) {
                binding.composeView.visibility = View.VISIBLE
                binding.emptyComposeDivider.visibility = View.VISIBLE
            }
        } else {
            binding.composeView.visibility = View.GONE
            binding.emptyComposeDivider.visibility = View.GONE
        }
    }

    /**
     * Callbacks that LibraryAdapter rows use to reach this fragment: delete, open, and scroll the
     * list.
     */
    interface OnLibraryListener {
        fun onDelete(content: Context, item: ContentItem)
        fun onItemClick(content: Context, item: ContentItem)
        fun scrollToPosition(pos: Int)
    }
}

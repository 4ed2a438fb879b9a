/*
 * Shows one library tab as a paged grid of content items, under a header that picks a category
 * filter (or a hidden-items filter) and cycles the sort order. Filter and sort choices set apiPath
 * and a stored order type. getContent then builds a new LibraryGrigViewModel from them and submits
 * its paging data to the LibraryGridAdapter. The view model calls back contentItemSize and
 * itemRedraw, which update the count, header, empty view and edit flags on the loaded items. Edit
 * mode is switched by events from the parent LibraryFragment; in edit mode a tap opens a hide or
 * unhide confirmation instead of ContentActivity.
 */
package io.drasavia.ui.main.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.analysis.nclick
import io.drasavia.analysis.Ga4Property
import io.drasavia.core.BaseCategories
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ItemLibraryHeaderBinding
import io.drasavia.databinding.LayoutRecyclerviewBinding
import io.drasavia.library.extensions.*
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.BottomSheetBuilder
import io.drasavia.ui.main.library.paging.LibraryGridAdapter
import io.drasavia.ui.main.library.paging.LibraryGrigViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.NumberFormat

class LibraryGridFragment : BaseFragment() {

    /**
     * Holds the "code" argument. onCreate passes it to Library.valueOf, it keys
     * LibraryFragment.mapFilterHistory, and edit-mode event targets are matched against it with
     * startsWith.
     */
    var code: String = ""
    var current: String = ""
    lateinit var binding: LayoutRecyclerviewBinding
    private var bindingHeader: ItemLibraryHeaderBinding? = null
    /**
     * Layout manager state captured by saveRecyclerViewState just before an item opens
     * ContentActivity.
     */
    private var recyclerViewState: Parcelable? = null
    private var headerSortView: View? = null

    /**
     * Request path given to the view model: the bare code, "filter/code" for a category with a
     * non-empty code, or "unlocked/hidden" for the hidden filter. For example, filterType "abc"
     * with code "subscribed" gives "abc/subscribed".
     */
    var apiPath: String = ""
    var adapter: LibraryGridAdapter<*>? = null
    /**
     * True for any category filter and false for the hidden filter. It picks hide versus unhide in
     * onDelete, the empty-state icon, sort visibility and the edit icon.
     */
    var isMainType = true
    /**
     * Holds the selected category code, "hidden", or empty. Only an empty value gives the outlined
     * header chip style.
     */
    var filterType: String = ""
    /**
     * True only when the last count reported by contentItemSize was above zero.
     */
    var hasListItem = false
    var isEditMode = false
    /**
     * Placeholder until onCreate replaces it with the value named by code.
     */
    private var libraryEnum = BaseCategories.Companion.Library.subscribed

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. Each onCreate resets it to
         * false, and editModeChange writes it.
         */
        var isGridEditMode = false

        @JvmStatic
        fun newInstance(type: Any?, current: String) = LibraryGridFragment().apply {
            arguments = bundleOf("code" to type.toString(), "current" to current)
        }
    }

    /**
     * Passed to every LibraryGridAdapter this fragment creates, paired with 22, so the adapter's
     * rows call back into these methods.
     */
    var libraryListener: OnLibraryListener = object : OnLibraryListener {
        override fun onItemClick(content: Context, item: ContentItem) {

            // In edit mode the adapter marks items with isEditModeFromLibrary, so a tap becomes a
            // hide or unhide request instead of navigation.
            if (item.isEditModeFromLibrary) {
                onDelete(content, item)
            } else {
                // A failure while saving the scroll state is only printed, so opening the content
                // still goes ahead.
                try {
                    saveRecyclerViewState()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                nclick(NClick.CONTENT, item.id, contentType = item.type)
                content.startActivity(
                    Intent(
                        content,
                        ContentActivity::class.java
                    ).putExtras(
                        bundleOf(
                            "contentType" to item.type,
                            "contentId" to item.id
                        )
                    ),
                    null
                )
            }
        }

        override fun onDelete(context: Context, item: ContentItem) {
            // Shortens long names for the dialog message. A 35-character name becomes its first 28
            // characters plus "...", which is 31 characters; names of 30 characters or fewer stay
            // whole.
            val title = run {
                if (item.name.length > 30) item.name.substring(0, 28) + "..."
                else item.name
            }
            // Main-type lists offer hiding through postHidden; the hidden list offers unhiding
            // through deleteHidden. Both dialogs use the same two button labels, and the final
            // lambda issues the request.
            if (isMainType) {
                ConfirmDialogBuilder(context, false).set(
                    2131952166.toStringFromRes,
                    resources.getString(2131952167, title.toString()),
                    2131952684.toStringFromRes,
                    2131951789.toStringFromRes,
                    {
                        // The logging and the list refresh run only in the success callback given
                        // to send, so a failed request leaves the grid as it is.
                        Api.service.postHidden(item.type, item.id).send({
                            nclick(NClick.LIBRARY_HIDE, item.id, contentType = item.type)
                            removeItem(item)
                        })
                    }
                ).show()
            } else {
                ConfirmDialogBuilder(context, false).set(
                    2131953143.toStringFromRes,
                    resources.getString(
                        2131953144,
                        title.toString()
                    ),
                    2131952684.toStringFromRes,
                    2131951789.toStringFromRes,
                    {
                        Api.service.deleteHidden(item.type, item.id).send({
                            nclick(NClick.LIBRARY_UNHIDE, item.id, contentType = item.type)
                            removeItem(item)
                        })
                    }
                ).show()
            }
        }

        // Acts only when the RecyclerView's current adapter is a LibraryGridAdapter.
        fun removeItem(item: ContentItem) {
            binding.recyclerview?.apply {
                adapter?.apply {
                    if (this is LibraryGridAdapter<*>) {
                        getContent()
                    }
                }
            }
        }

        override fun scrollToPosition(pos: Int) {
            trace("@@@@ Alex Test: scrollToPosition　: $pos")
            // Lets adapter-side code move the grid directly to a position.
            binding.recyclerview.scrollToPosition(pos)
        }
    }

    /**
     * Sets filter state, restyles the header chip and empty view, records the choice, then
     * reloads. A null category selects the hidden filter; any other category makes isMainType
     * true.
     */
    fun changeFilter(category: BaseStoreInfo.ProvidedContentCategory?) {
        // A null category selects the hidden-items filter
        isMainType = category != null
        // ifNull runs its first lambda when category is null and its second with the non-null
        // category as it.
        category.ifNull({
            bindingHeader?.itemLibraryHeaderFilter?.setText(2131952110.toStringFromRes)
            filterType = "hidden"
            apiPath = "unlocked/hidden"
        }, {
            bindingHeader?.itemLibraryHeaderFilter?.setText(it.resId.toStringFromRes)
            filterType = it.code
            // apiPath is reset to the bare code first, so an earlier filter prefix never stacks. A
            // category whose code is empty leaves the path unprefixed.
            apiPath = code
            if (filterType.isNotEmpty()) "$filterType/$apiPath".also { path -> apiPath = path }
        })

        // With no filter, the chip is transparent with a stroke and tundora text. With a filter,
        // it is filled tundora with whiteFour text and icons.
        bindingHeader?.itemLibraryHeaderFilter?.apply {
            if (filterType.isEmpty()) {
                setBackgroundDrawable(
                    colorNormalResId = android.R.color.transparent,
                    strokeColorResId = 2131099831,
                    strokeWidth = 1,
                    radius = 100f
                )
                setCompoundDrawablesTint(R.color.tundora)
                setTextColor(R.color.tundora.toColorFromRes)
            } else {
                setBackgroundDrawable(
                    colorNormalResId = R.color.tundora,
                    radius = 100f
                )
                setCompoundDrawablesTint(R.color.whiteFour)
                setTextColor(R.color.whiteFour.toColorFromRes)
            }
        }
        // The sort control appears only for main-type lists, so the hidden list has no sort
        // control.
        bindingHeader?.itemLibraryHeaderSort?.setVisible(isMainType)
        binding.emptyview?.apply {
            showIconEmptyState(
                messageIcon = if (isMainType) libraryEnum.noTitleIconId else R.drawable.ic_empty_hidden,
                messageCaption = R.string.no_title_title,
                messageDescription = R.string.no_title_desc,
            )
        }
        nclick(NClick.LIBRARY_FILTER, keyword = filterType)
        // Saved per tab code so onActivityCreated can restore this filter when the view is
        // rebuilt.
        LibraryFragment.mapFilterHistory[code] = filterType

        // The reload is posted for later, and the activity check skips it if the fragment has been
        // detached by then.
        delayed({
            if (activity != null) {
                getContent()
            }
        })
    }

    /**
     * Count callback from the view model; a null size counts as 0. The count goes to the parent
     * unless edit mode is on with a non-zero result, so during editing only an empty result is
     * reported.
     */
    fun contentItemSize(size: Int?) {
        val resultSize = size ?: 0
        if (!isEditMode || resultSize == 0) {
            dispatcherEvent(
                LibraryFragment.TYPE_RESULT_COUNT,
                Pair(code, resultSize)
            )
        }
        (binding.recyclerview.adapter as? LibraryGridAdapter<*>)?.apply {
            itemTotalCount = resultSize
            // Reapplies edit flags 100 ms later so items loaded with this result also show the
            // edit state.
            if (isEditMode) delayed(100) { editModeChange(true) }
        }
        // ALLOW lets the RecyclerView restore pending layout state at once instead of waiting for
        // the adapter to fill.
        binding.recyclerview.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.ALLOW

        // Sends the count as a GA4 user property on every call, whichever tab or filter produced
        // it.
        ga4UserProperty(Ga4Property.COUNT_OF_UNLOCKED, resultSize.toString())

        if (resultSize > 0) {
            binding.emptyview?.setVisible(false)
            bindingHeader?.root?.visibility = View.VISIBLE
            hasListItem = true

            // The plural form is chosen by the raw count, and the shown number is formatted for
            // the default locale. For example, 1234 is shown as "1,234" in an English locale.
            bindingHeader?.itemLibraryHeaderText?.text = context?.resources?.getQuantityString(R.plurals.supplement_publisher_title, resultSize, NumberFormat.getInstance().format(resultSize))
        } else {
            hasListItem = false
            binding.emptyview?.visibility = View.VISIBLE
            // Only with no filter is the header hidden on an empty result; with a category or
            // hidden filter the header, and so the filter chip, stays visible.
            if (filterType.isEmpty())
                bindingHeader?.root?.visibility = View.GONE
        }
        itemRedraw(size)
    }

    /**
     * Copies isEditMode onto each item in the adapter snapshot, which holds only pages loaded so
     * far. It sets the edit icon only for unlocked libraries and then rebinds every row. map is
     * used here only for its side effects.
     */
    fun itemRedraw(size: Int?) {
        (binding.recyclerview.adapter as? LibraryGridAdapter<*>)?.apply {
            snapshot().items.map { item ->
                item.isEditModeFromLibrary = isEditMode
                if (libraryEnum.isUnlocked) {
                    item.editModeIconResource =
                        if (isMainType) R.drawable.ic_delete_item_circle else 2131231349
                }
            }
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The header height in pixels. The grid gets the same top padding so its first row starts
        // below the header overlaid in recyclerviewHeaderLayout.
        val standardHeight = 56.toPx
        val columnCount = resources.getInteger(R.integer.library_grid_column_count)
        val layoutManager =
            GridLayoutManager(context, columnCount)
        binding.recyclerview.addItemDecoration(
            SpaceItemDecoration(
                13.toPx,
                20.toPx,
                columnCount
            )
        )
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerviewBg.setPadding(20.toPx, 0.toPx, 20.toPx, 0)

        bindingHeader = ItemLibraryHeaderBinding.inflate(layoutInflater)
        bindingHeader?.root?.let { root ->
            headerSortView = root
            binding.recyclerview.setPadding(0, standardHeight, 0, 0)
            binding.recyclerviewHeaderLayout.setVisible(true)

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                standardHeight
            )
            binding.recyclerviewHeaderLayout.addView(headerSortView, layoutParams)

            bindingHeader?.itemLibraryHeaderSort?.setVisible(false)

            bindingHeader?.itemLibraryHeaderSort?.setVisible(true)

            // The sort order is stored in preferences per library name. An empty value falls back
            // to unlocked on the next lines.
            var libType = ContentPreference.orderTypeLibrary(libraryEnum.name)
            val libs = arrayOf(
                BaseStoreInfo.LibraryOrderType.unlocked,
                BaseStoreInfo.LibraryOrderType.updated
            )
            val defLib = BaseStoreInfo.LibraryOrderType.unlocked
            // Sort cycle used by the sort click: unlocked, then updated, then back to unlocked.
            val arrOrder = arrayListOf(*libs)

            bindingHeader?.itemLibraryHeaderFilter?.apply {
                if (filterType.isEmpty()) {
                    setBackgroundDrawable(
                        colorNormalResId = android.R.color.transparent,
                        strokeColorResId = 2131099831,
                        strokeWidth = 1,
                        radius = 100f
                    )
                    setCompoundDrawablesTint(R.color.tundora)
                    setTextColor(R.color.tundora.toColorFromRes)
                } else {
                    setBackgroundDrawable(
                        colorNormalResId = R.color.tundora,
                        radius = 100f
                    )
                    setCompoundDrawablesTint(R.color.whiteFour)
                    setTextColor(R.color.whiteFour.toColorFromRes)
                }
            }

            if (libType.isEmpty()) libType = defLib.code

            // Looks up the entry whose code matches the stored value. An unknown stored code
            // leaves the sort label untouched.
            BaseStoreInfo.LibraryOrderType.values().filter { it.code == libType }.getOrNull(0)?.let {
                bindingHeader?.itemLibraryHeaderSort?.setText(
                    it.resId.toStringFromRes
                )
            }

            // Cycles to the next sort order and reloads the list
            bindingHeader?.itemLibraryHeaderSort?.safeClick {
                // Ends edit mode through the parent before the order changes.
                dispatcherEvent(LibraryFragment.TYPE_ACTION_DONE, code)
                val sort = BaseStoreInfo.LibraryOrderType.values().filter { it.code == libType }.getOrNull(0)
                if (sort != null) {
                    // Picks the next order in arrOrder. From unlocked (index 0) the next index is
                    // 1, which is updated. From updated (index 1) the next index is 2, which
                    // equals the size and wraps to 0. An order not in arrOrder gives indexOf -1
                    // plus 1, so it selects unlocked.
                    val changeIndex = arrOrder.indexOf(sort).plus(1)
                    val changeSort =
                        arrOrder.getOrNull(if (changeIndex < arrOrder.size) changeIndex else 0)
                    if (changeSort != null) {
                        libType = changeSort.code
                        bindingHeader?.itemLibraryHeaderSort?.setText(
                            changeSort.resId.toStringFromRes
                        )
                        ContentPreference.orderTypeLibrary(libraryEnum.name, libType)

                        nclick(NClick.LIBRARY_ORDER, keyword = libType)

                        // A new adapter replaces the old one before reloading, so items in the old
                        // order are not shown under the new one.
                        context?.let { ctx ->
                            adapter =
                                LibraryGridAdapter(ctx, R.layout.bind_library_grid, 6, 22 to libraryListener)
                            binding.recyclerview.adapter = adapter
                        }
                        getContent()
                    }
                }
            }

            // Makes sure the category list holds at least the "all" entry before the filter chip
            // is set up.
            if (StoreInfo.instance.listContentCategory.size == 0) {
                StoreInfo.instance.listContentCategory.add(BaseStoreInfo.ProvidedContentCategory.all)
            }

            val enabled = StoreInfo.instance.listContentCategory.size > 0
            bindingHeader?.itemLibraryHeaderFilter?.setVisible(enabled)
            bindingHeader?.itemLibraryHeaderText?.setVisible(!enabled)

            if (enabled) {
                // Restores the last filter for this tab. "hidden" maps to the null filter and an
                // empty value to "all". A value that is not a ProvidedContentCategory name makes
                // valueOf throw; the exception is ignored and changeFilter is not called.
                filterType = LibraryFragment.mapFilterHistory[code].orEmpty()
                if (filterType == "hidden") {
                    changeFilter(null)
                } else {
                    if (filterType.isEmpty()) filterType = BaseStoreInfo.ProvidedContentCategory.all.code
                    try {
                        changeFilter(
                            BaseStoreInfo.ProvidedContentCategory.valueOf(
                                filterType
                            )
                        )
                    } catch (ignore: java.lang.Exception) {
                    }
                }

                bindingHeader?.itemLibraryHeaderFilter?.apply {
                    if (filterType.isEmpty()) {
                        setBackgroundDrawable(
                            colorNormalResId = android.R.color.transparent,
                            strokeColorResId = 2131099831,
                            strokeWidth = 1,
                            radius = 100f
                        )
                        setCompoundDrawablesTint(R.color.tundora)
                        setTextColor(R.color.tundora.toColorFromRes)
                    } else {
                        setBackgroundDrawable(
                            colorNormalResId = R.color.tundora,
                            radius = 100f
                        )
                        setCompoundDrawablesTint(R.color.whiteFour)
                        setTextColor(R.color.whiteFour.toColorFromRes)
                    }
                }

                // Category list plus a trailing "hidden" entry
                bindingHeader?.itemLibraryHeaderFilter?.safeClick {
                    dispatcherEvent(LibraryFragment.TYPE_ACTION_DONE, code)
                    val items = ArrayList<BottomSheetDialogItem>()
                    StoreInfo.instance.listContentCategory.forEachIndexed { index, category ->
                        items.add(BottomSheetDialogItem(category.resId.toStringFromRes, null, index))
                    }
                    items.add(
                        BottomSheetDialogItem(
                            2131952110.toStringFromRes,
                            null,
                            items.size
                        )
                    )
                    val builder = BottomSheetBuilder(0)
                    builder.items = items
                    builder.titleRes = 2132017163
                    val dialog = builder.build()
                    // A null index does nothing. Any chosen index swaps in a new adapter and
                    // applies the matching filter.
                    dialog.listener = { _, categoryIndex ->
                        if (categoryIndex != null) {
                            context?.let { ctx ->
                                adapter =
                                    LibraryGridAdapter(ctx, R.layout.bind_library_grid, 6, 22 to libraryListener)
                                binding.recyclerview.adapter = adapter
                            }
                            changeFilter(StoreInfo.instance.listContentCategory.getOrNull(categoryIndex))
                        }
                    }
                    dialog.show(this)
                }
            }
        }

        (binding.recyclerview.itemAnimator as? SimpleItemAnimator)?.apply {
            // Turning off change animations means the full-range notifyItemRangeChanged calls in
            // itemRedraw and editModeChange rebind rows without a crossfade.
            supportsChangeAnimations = false
        }
        context?.let {
            // Installs the initial adapter. getContent fills it later, from onResume or from the
            // delayed reload in changeFilter.
            adapter = LibraryGridAdapter(it, R.layout.bind_library_grid, 6, 22 to libraryListener)
            binding.recyclerview.adapter = adapter
            binding.recyclerview.itemAnimator = null
        }

        // Account registration or changes reload the list with the current path and order.
        addEventReceiver("REGIST_ACCOUNT_INFO", ::getContent)
        addEventReceiver("CHANGE_ACCOUNT_INFO", ::getContent)

        // Edit events are received through the parent fragment; onDestroy removes these same
        // bindings.
        parentFragment?.addEventReceiver(LibraryFragment.TYPE_ACTION_EDIT, ::editModeStartListener)
        parentFragment?.addEventReceiver(LibraryFragment.TYPE_ACTION_DONE, ::editModeEndListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            code = it.getString("code").orEmpty()
            current = it.getString("current").orEmpty()
            apiPath = code
            isMainType = true
            isGridEditMode = false
            // valueOf throws IllegalArgumentException if code is not a Library entry name.
            // libraryEnum then drives the stored sort key, icons and the unlocked check.
            libraryEnum = BaseCategories.Companion.Library.valueOf(apiPath)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so any use of it before this line, such as a getContent callback,
        // would throw.
        binding = LayoutRecyclerviewBinding.inflate(layoutInflater, container, false)

        binding.emptyview?.apply {
            showIconEmptyState(
                messageIcon = libraryEnum.noTitleIconId,
                messageCaption = R.string.no_title_title,
                messageDescription = R.string.no_title_desc,
            )
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver("REGIST_ACCOUNT_INFO", ::getContent)
        removeEventReceiver("CHANGE_ACCOUNT_INFO", ::getContent)
        parentFragment?.removeEventReceiver(LibraryFragment.TYPE_ACTION_EDIT, ::editModeStartListener)
        parentFragment?.removeEventReceiver(LibraryFragment.TYPE_ACTION_DONE, ::editModeEndListener)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reloads the list on every resume, which picks up items hidden or opened elsewhere.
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

    /**
     * Only fragments whose code starts with target leave edit mode. For example, target "sub"
     * matches code "subscribed". Every receiving instance still asks the parent to return to
     * default mode.
     */
    fun editModeEndListener(target: String) {
        dispatcherEvent(LibraryFragment.TYPE_ACTION_STATECHANGE, null)
        if (code.startsWith(target)) editModeChange(false)
        (parentFragment as? LibraryFragment)?.setDefaultMode()
    }

    /**
     * The prefix match mirrors editModeEndListener; the parent is switched to edit mode whether or
     * not this tab matched.
     */
    fun editModeStartListener(target: String) {
        if (code.startsWith(target)) editModeChange(true)
        (parentFragment as? LibraryFragment)?.setEditMode()
    }

    /**
     * Sets both this tab's flag and the shared companion flag, then marks the loaded items the
     * same way itemRedraw does, but with the given mode.
     */
    fun editModeChange(mode: Boolean) {
        isEditMode = mode
        isGridEditMode = mode
        binding.recyclerview?.apply {
            adapter?.apply {
                if (this is LibraryGridAdapter<*>) {
                    snapshot().items.map { item ->
                        item.isEditModeFromLibrary = mode
                        if (libraryEnum.isUnlocked) {
                            item.editModeIconResource =
                                if (isMainType) R.drawable.ic_delete_item_circle else 2131231349
                        }
                    }
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        }
    }

    /**
     * Each call builds a new view model that reads the sort order from preferences at that moment,
     * so a sort change takes effect on the next reload. It does nothing when the fragment has no
     * context.
     */
    fun getContent() {
        context?.let {
            val libType = ContentPreference.orderTypeLibrary(libraryEnum.name)
            val viewModel = LibraryGrigViewModel(
                Config.pagedListPageSize,
                apiPath,
                libType,
                ::contentItemSize,
                ::itemRedraw
            )

            lifecycleScope.launch {
                viewModel.pagingData.collectLatest { pagingData ->
                    binding.recyclerview?.apply {
                        adapter?.apply {
                            if (this is LibraryGridAdapter<*>) {
                                // The adapter's removed-item list is reset before the new paging
                                // data is submitted.
                                resetRemoveItemList()
                                submitData(pagingData)
                            }
                        }
                    }
                }
            }
        }
    }

    fun saveRecyclerViewState() {
        // Yields null when no layout manager is set.
        recyclerViewState = binding.recyclerview.layoutManager?.onSaveInstanceState()
    }

    /**
     * Implemented by libraryListener and passed to LibraryGridAdapter. Its first parameter is the
     * Context used to start activities and show dialogs.
     */
    interface OnLibraryListener {
        fun onDelete(content: Context, item: ContentItem)
        fun onItemClick(content: Context, item: ContentItem)
        fun scrollToPosition(pos: Int)
    }
}

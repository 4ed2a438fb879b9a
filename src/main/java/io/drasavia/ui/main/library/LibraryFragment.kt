/*
 * Runs the library screen: a tab bar over a ViewPager with one page per entry in
 * Categories.instance.library, an edit/done text button in the app bar, and a floating card that
 * opens the read-later screen. Pager callbacks and string-keyed events received through
 * addEventReceiver both feed two visibility rules. The first rule shows the edit button from
 * per-page result counts in mapResultCount. The second shows the card from the current page and
 * the read-later item count in ReadLaterViewModel. The plain, count-driven and scroll-driven
 * show/hide paths share isFabVisible and isFabAnimating, and all setup runs in onActivityCreated
 * after onCreateView has inflated binding.
 */
package io.drasavia.ui.main.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Categories
import io.drasavia.databinding.FragmentLibraryViewpagerBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.pageChangeListener
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.readlater.ReadLaterFragment
import io.drasavia.ui.readlater.ReadLaterViewModel
import io.drasavia.utils.applyOnlyStatusBarInsets
import io.drasavia.utils.getContext as drasaviaContext
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * When schemeType is non-empty it picks the start page by matching a category scheme; it is also
 * passed to every page fragment the adapter creates.
 */
class LibraryFragment(var schemeType: String = "") : BaseFragment() {

    companion object {
        val TYPE_RESULT_COUNT = "TYPE_RESULT_COUNT"
        val TYPE_ACTION_EDIT = "TYPE_ACTION_EDIT"
        val TYPE_ACTION_DONE = "TYPE_ACTION_DONE"
        val TYPE_ACTION_DELETE_ALL = "TYPE_ACTION_DELETE_ALL"
        val TYPE_ACTION_STATECHANGE = "TYPE_ACTION_STATECHANGE"
        val TYPE_SCROLL_UP = "TYPE_SCROLL_UP"
        val TYPE_SCROLL_DOWN = "TYPE_SCROLL_DOWN"

        /**
         * Shared by all instances and kept after the fragment is gone; onCreateView replaces it
         * with an empty map when AppPreference.isLogout is set.
         */
        var mapFilterHistory = HashMap<String, String>()
    }

    private val readLaterViewModel: ReadLaterViewModel by viewModels()
    /**
     * True from the start of any FAB animation until its end action runs; scrollUpListener and
     * scrollDownListener ignore events while it is true.
     */
    private var isFabAnimating: Boolean = false
    /**
     * Holds the target state and is set before the animation starts, so a second show or hide call
     * during an animation returns early.
     */
    private var isFabVisible: Boolean = false
    /**
     * Result count per category code; seeded with 0 for every code in onActivityCreated and
     * overwritten by TYPE_RESULT_COUNT events.
     */
    private var mapResultCount: HashMap<String, Int> = HashMap()

    lateinit var binding: FragmentLibraryViewpagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flag is cleared at once, so the shared filter history is emptied only on the first
        // view creation after a logout.
        if (AppPreference.isLogout) {
            mapFilterHistory = HashMap()
            AppPreference.isLogout = false
        }
        binding = FragmentLibraryViewpagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.root.applyOnlyStatusBarInsets()

        binding.fragmentAppbar.appbarTitle.setText(R.string.library_appbar_title)
        binding.fragmentAppbar.appbar.setAppbarStyle(false, false, R.color.black_444, true)

        // Gives every page a count of 0, so the edit button stays hidden until a page reports
        // results.
        Categories.instance.library?.map {
            mapResultCount[it.code] = 0
        }

        binding.viewpager.adapter = LibraryPageAdapter(childFragmentManager, schemeType)

        binding.fragmentAppbar.appbarTabbar.run {
            visibility = View.VISIBLE
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START
            setupWithViewPager(binding.viewpager)
        }
        // A limit equal to the page count keeps every page fragment alive, so pages that are off
        // screen still report counts and receive events.
        binding.viewpager.offscreenPageLimit = Categories.instance.library.size

        binding.viewpager.pageChangeListener(
            { state ->
                // 스크롤 상태에 따라 edit버튼 처리
                when (state) {
                    // Idle recomputes the button from the current page's count; dragging first
                    // sends TYPE_ACTION_DONE for the page being left, then hides the button.
                    ViewPager.SCROLL_STATE_IDLE -> checkVisibleEditButton()
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        pageChangeListener()
                        stateChangeEditButton(false)
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> stateChangeEditButton(false)
                }
            },
            { position ->
                pageChangeListener()
                // pageChangeListener has just run with currentItem already set to the new
                // position, so its TYPE_ACTION_DONE goes to the newly selected page.
                pageSelectListener(position)
                updateFabVisibility(position)
                // 현재 페이지 인덱스 저장
                AppPreference.libraryCurrentPageIndex = position
            }
        )

        // A scheme start page wins over the index saved by the page-selected callback above.
        if (schemeType.isNotEmpty()) {
            setCurrentPage(schemeType)
        } else {
            binding.viewpager.currentItem = AppPreference.libraryCurrentPageIndex
        }

        // MAIN_SCHEME delivers a Pair whose String part is a scheme, handled like the
        // constructor's schemeType.
        addEventReceiver("MAIN_SCHEME", this::mainSchemeListener)
        addEventReceiver(TYPE_RESULT_COUNT, this::resultCountListener)
        addEventReceiver(TYPE_ACTION_STATECHANGE, this::checkVisibleEditButton)
        addEventReceiver(TYPE_SCROLL_UP, this::scrollUpListener)
        addEventReceiver(TYPE_SCROLL_DOWN, this::scrollDownListener)

        // FAB 초기 설정
        setupFab()

        // FAB은 초기에 보이지 않는 상태로 시작
        initializeFabHidden()
        // 초기 FAB 상태 업데이트
        updateFabVisibility(binding.viewpager.currentItem)
        
        // ViewModel 데이터 변경 관찰
        observeReadLaterData()
    }

    fun mainSchemeListener(pair: Pair<Int, String>) {
        setCurrentPage(pair.second)
    }

    /**
     * Compares type with each category's scheme and moves the pager to a matching index; with no
     * match the page is left unchanged.
     */
    fun setCurrentPage(type: String) {
        Categories.instance.library.forEachIndexed { index, componentItem ->
            if (componentItem.scheme == type) {
                binding.viewpager.currentItem = index
                return@forEachIndexed
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the visible page again on each return, then reloads read-later contents, whose
        // uiState is collected in observeReadLaterData to refresh the FAB.
        Categories.instance.library.getOrNull(binding.viewpager.currentItem)?.let {
            lcs(LCS.LIBRARY, keyword = it.code)
        }
        // 돌아올 때 서버 데이터 새로고침
        readLaterViewModel.loadReadLaterContents()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * For example, if the current page is "recent" and mapResultCount holds 3 for it, the button
     * is shown; with 0, or on "rented", it is hidden.
     */
    fun checkVisibleEditButton() {
        // 만약에 바로 대여에 들어온 경우에 state관리가 필요없다.
        Categories.instance.library.getOrNull(binding.viewpager.currentItem)?.let {
            if (it.code == "rented") {
                stateChangeEditButton(false)
            } else {
                val resultCount: Int = mapResultCount[it.code] ?: 0
                stateChangeEditButton(resultCount > 0)
            }
        }
    }

    fun pageSelectListener(position: Int) {

        Categories.instance.library.getOrNull(position)?.let {
            lcs(LCS.LIBRARY, keyword = it.code)
            // Pages receive the selected page's code, not its index.
            dispatcherEvent("PAGE_SELECTED", it.code)
        }
    }

    private fun pageChangeListener() {
        // PAGE_CHANGED carries no code; TYPE_ACTION_DONE then goes only to the page at
        // currentItem.
        dispatcherEvent("PAGE_CHANGED")

        Categories.instance.library.getOrNull(binding.viewpager.currentItem)?.let {
            dispatcherEvent(TYPE_ACTION_DONE, it.code)
        }
    }

    /**
     * For example, the pair ("recent", 5) stores 5 under "recent" and then re-checks the edit
     * button for whichever page is current.
     */
    fun resultCountListener(pair: Pair<String, Int>) {
        val (type, count) = pair
        mapResultCount[type] = count
        checkVisibleEditButton()
    }

    /**
     * Visibility of appbarItemText is the stored state: if it already equals state, nothing
     * changes and the existing click listener stays in place.
     */
    fun stateChangeEditButton(state: Boolean) {
        Categories.instance.library.getOrNull(binding.viewpager.currentItem)?.let {
            val type = it.code
            val fragmentAppbar = binding.fragmentAppbar

            val currentState = fragmentAppbar.appbarItemText.visibility == View.VISIBLE
            // This return leaves stateChangeEditButton itself, because let is inline.
            if (currentState == state) {
                return
            }

            fragmentAppbar.apply {
                appbarItemTextLeft.visibility = View.GONE
                appbarItemText.visibility = if (state) View.VISIBLE else View.GONE
                // The tag is read at click time, so setDefaultMode and setEditMode decide whether
                // a click sends TYPE_ACTION_EDIT or TYPE_ACTION_DONE; type is captured when the
                // listener is attached.
                appbarItemText.safeClick {
                    nclick(NClick.LIBRARY_EDIT, keyword = appbarItemText.tag.toString())
                    val isEdit = appbarItemText.tag == "edit"
                    dispatcherEvent(if (isEdit) TYPE_ACTION_EDIT else TYPE_ACTION_DONE, type)
                    // recent 편집 모드에서만 전체 삭제 버튼 표시
                    appbarItemTextLeft.visibility = if (type == "recent" && isEdit) View.VISIBLE else View.GONE
                    // The delete-all button appears only on the "recent" page when the click was
                    // made in edit mode; in every other case it is hidden again.
                    if (appbarItemTextLeft.visibility == View.VISIBLE) {
                        appbarItemTextLeft.text = 2131951955.toStringFromRes
                        appbarItemTextLeft.setTextColor(2131100431.toColorFromRes)
                        appbarItemTextLeft.safeClick {
                            dispatcherEvent(TYPE_ACTION_DELETE_ALL, type)
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag "edit" makes the next click on the button send TYPE_ACTION_EDIT.
     */
    fun setDefaultMode() {
        // Edit마크를 Tag로 구분한다.
        binding.fragmentAppbar.appbarItemText.tag = "edit"
        binding.fragmentAppbar.appbarItemText.text = R.string.common_edit.toStringFromRes
        binding.fragmentAppbar.appbarItemTextLeft.visibility = View.GONE
    }

    /**
     * The tag "done" makes the next click send TYPE_ACTION_DONE and hide the delete-all button.
     */
    fun setEditMode() {
        binding.fragmentAppbar.appbarItemText.tag = "done"
        binding.fragmentAppbar.appbarItemText.text = R.string.common_done.toStringFromRes
    }

    /**
     * Builds one page per library category, choosing a grid or list fragment by the category's
     * code.
     */
    class LibraryPageAdapter(fm: FragmentManager, val schemeType: String) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // A position outside the list gives an empty code and therefore a list page.
            val code = Categories.instance.library.getOrNull(position)?.code ?: ""

            return when (code) {
                // unlocked는 GRID형태
                "unlocked" -> {
                    LibraryGridFragment.newInstance(code, schemeType)
                }
                // 다른 값은 List형태
                else -> {
                    LibraryListFragment.newInstance(code, schemeType)
                }
            }
        }

        override fun getCount(): Int {
            Categories.instance.library?.let {
                return it.size
            }
            return 0
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        /**
         * With one category or fewer the title is "", so the single tab shows no label.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            Categories.instance.library?.let {
                if (it.size > 1) {
                    Categories.instance.library?.get(position)?.label?.let { label ->
                        return label
                    }
                }
            }
            return ""
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the pager recreate every page whenever the adapter is notified
            // of a change.
            return POSITION_NONE
        }
    }

    private fun setupFab() {
        // FAB 카드 클릭 시 나중에 보기 화면으로 이동
        binding.fabCard.setOnClickListener {
            // Sends TYPE_ACTION_DONE to the current page before the read-later screen opens.
            lcs(LCS.LIBRARY, keyword = "later")
            Categories.instance.library.getOrNull(binding.viewpager.currentItem)?.let {
                dispatcherEvent(TYPE_ACTION_DONE, it.code)
            }
            val bundle = Bundle()
            bundle.putString("FRAGMENT", ReadLaterFragment::class.java.canonicalName)
            val context = WeakReference(drasaviaContext())
            val intent = Intent(context.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context from
            // drasaviaContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.get()?.startActivity(intent)
        }

        // 초기 카운트 설정
        updateFabWithServerData(0)
    }

    /**
     * 서버에서 받은 데이터로 FAB 업데이트
     * 
     * @param count 서버에서 받은 보관함 아이템 개수
     */
    internal fun updateFabWithServerData(count: Int) {
        // 100 이상이면 99+ 로 표시
        val displayText = if (count >= 100) "99+" else "$count"
        // For example, 7 shows "7", 99 shows "99", and 100 or 250 show "99+".
        binding.fabCount.text = displayText
    }

    /**
     * ViewModel의 데이터 변경 관찰
     */
    private fun observeReadLaterData() {
        // collectLatest drops the work for an older state when a newer one arrives; each state
        // sets the count text and then the visibility from the same item count.
        lifecycleScope.launch {
            readLaterViewModel.uiState.collectLatest { state ->
                // 보관함 아이템 개수 업데이트
                val itemCount = state.items.size
                updateFabWithServerData(itemCount)
                updateFabVisibilityBasedOnCount(itemCount)
            }
        }
    }

    /**
     * FAB 표시 애니메이션
     */
    private fun showFab() {
        // showFab returns the container to its resting place and full alpha; it leaves the scale
        // as it is.
        if (isFabVisible) return

        isFabVisible = true
        isFabAnimating = true
        binding.fabContainer.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300L)
            .withEndAction { isFabAnimating = false }
            .start()
    }

    /**
     * FAB 숨김 애니메이션
     */
    private fun hideFab() {
        if (!isFabVisible) return

        isFabVisible = false
        isFabAnimating = true

        // FAB 컨테이너 높이 + 하단 여백만큼 아래로 이동
        val translationY = binding.fabContainer.height.plus(32.toPx).toFloat()

        // The container slides down by its height plus 32.toPx; for a 150 px container with
        // 32.toPx giving 96, that is 246 px.
        binding.fabContainer.animate()
            .translationY(translationY)
            .alpha(0f)
            .setDuration(300L)
            .withEndAction { isFabAnimating = false }
            .start()
    }

    /**
     * 페이지에 따른 FAB 표시/숨김 처리
     */
    private fun updateFabVisibility(position: Int) {
        // The card is always hidden on the last page and on the "unlocked" page; elsewhere it
        // shows only if the ViewModel's current state holds any items.
        val lastPageIdx = position == Categories.instance.library.size - 1
        val isUnlockedPage = Categories.instance.library.getOrNull(position)?.code == "unlocked"

        if (lastPageIdx || isUnlockedPage) {
            hideFab()
        } else {
            // 데이터가 있을 때만 보여주기 (확인 후 showFab 결정은 observer에서 하지만 여기서도 즉시 처리)
            if (readLaterViewModel.uiState.value.items.isNotEmpty()) {
                showFab()
            } else {
                hideFab()
            }
        }
    }

    /**
     * 아이템 개수에 따른 FAB 표시/숨김 처리
     */
    internal fun updateFabVisibilityBasedOnCount(itemCount: Int) {
        // Same page rule as updateFabVisibility, but driven by the emitted count; the visibility
        // checks only avoid a call that showFab or hideFab would ignore anyway.
        val position = binding.viewpager.currentItem
        val lastPageIdx = position == Categories.instance.library.size - 1
        val isUnlockedPage = Categories.instance.library.getOrNull(position)?.code == "unlocked"

        if (lastPageIdx || isUnlockedPage) {
            if (isFabVisible) hideFab()
        } else {
            if (itemCount == 0) {
                if (isFabVisible) hideFab()
            } else {
                if (!isFabVisible) showFab()
            }
        }
    }

    /**
     * 스크롤 다운 전용 FAB 숨김 애니메이션 (축소 + 페이드)
     */
    private fun hideFabWithScroll() {
        // Scroll hiding fades the card and shrinks it to 80% in place instead of sliding it down,
        // and it takes half as long as hideFab.
        if (!isFabVisible) return

        isFabVisible = false
        isFabAnimating = true

        // 스케일 축소와 함께 페이드 아웃
        binding.fabContainer.animate()
            .translationY(0f) // 버튼 위치 유지
            .alpha(0f)
            .scaleX(0.8f) // 80%로 축소 (살짝 작아짐)
            .scaleY(0.8f) // 80%로 축소 (살짝 작아짐)
            .setDuration(150L)
            .withEndAction { isFabAnimating = false }
            .start()
    }

    /**
     * 스크롤 업 전용 FAB 표시 애니메이션 (확대 + 페이드)
     */
    private fun showFabWithScroll() {
        // Applies the same page and item-count rules as updateFabVisibility before showing the
        // card, because scroll events arrive from any page.
        val position = binding.viewpager.currentItem
        val lastPageIdx = position == Categories.instance.library.size - 1
        val isUnlockedPage = Categories.instance.library.getOrNull(position)?.code == "unlocked"

        if (lastPageIdx || isUnlockedPage) {
            return // 마지막 페이지나 unlocked 페이지에서는 표시하지 않음
        }

        // ViewModel의 데이터가 없으면 FAB를 표시하지 않음
        val itemCount = readLaterViewModel.uiState.value.items.size
        if (itemCount == 0) {
            return
        }

        // Only after both rules pass does the animation grow the card back to full size and alpha.
        if (isFabVisible) return

        isFabVisible = true
        isFabAnimating = true

        // 스케일 확대와 함께 페이드 인
        binding.fabContainer.animate()
            .translationY(0f)
            .alpha(1f)
            .scaleX(1f) // 100%로 정상 크기로 확대
            .scaleY(1f) // 100%로 정상 크기로 확대
            .setDuration(200L) // 200ms
            .withEndAction { isFabAnimating = false }
            .start()
    }

    /**
     * FAB을 초기 상태에서 숨김 (화면 하단으로 이동)
     */
    private fun initializeFabHidden() {
        // FAB 숨김 초기 설정
        binding.fabContainer.alpha = 0f
        // 레이아웃 후 높이를 알 수 있도록 post 사용
        binding.fabContainer.post {
            // Height is 0 before layout, so the offset is applied in post, after the container has
            // been measured.
            val translationY = binding.fabContainer.height.plus(32.toPx).toFloat()
            binding.fabContainer.translationY = translationY
        }
        // Starting as not visible lets the updateFabVisibility call that follows in
        // onActivityCreated run showFab.
        isFabVisible = false
    }

    /**
     * 스크롤 다운 시 FAB 숨김
     */
    fun scrollDownListener() {
        // Scroll events during any FAB animation are dropped, so a running show or hide finishes
        // before the next one starts.
        if (isFabAnimating) return

        hideFabWithScroll()
    }

    /**
     * 스크롤 업 시 FAB 표시
     */
    fun scrollUpListener() {
        // Like scrollDownListener, this does nothing while a FAB animation runs.
        if (isFabAnimating) return

        showFabWithScroll()
    }
}

/**
 * Plain look of the library app bar: an opaque or see-through background, the logo shown or not,
 * the title in [titleColor], and the bottom border line shown or not.
 */
private fun io.drasavia.ui.component.CGAppBarLayout.setAppbarStyle(
    isTransparent: Boolean,
    isLogo: Boolean,
    @androidx.annotation.ColorRes titleColor: Int,
    isBorder: Boolean,
) {
    // A false isTransparent leaves the current background alone; the logo, title and border are
    // looked up by id and skipped if the layout lacks them.
    if (isTransparent) setBackgroundColor(android.graphics.Color.TRANSPARENT)
    findViewById<View>(R.id.appbar_logo)?.visibility = if (isLogo) View.VISIBLE else View.GONE
    findViewById<android.widget.TextView>(R.id.appbar_title)?.setTextColor(titleColor.toColorFromRes(context))
    findViewById<View>(R.id.appbar_border)?.visibility = if (isBorder) View.VISIBLE else View.GONE
}

/*
 * Hosts the timeline as a Compose screen inside a fragment, wiring ViewModel state to
 * TimelineScreen. Each user action becomes an analytics event plus navigation or a ViewModel call.
 * onCreateView collects the paged timeline, the selected sort and the banners, and the first
 * banner supplies the header image, aspect ratio and click target. Profile, my-page and
 * list-detail taps build an EmptyActivity intent whose bundle names the target fragment class
 * under "FRAGMENT". Two reload paths exist: the list-editor result through refreshTrigger and the
 * ViewModel's reloadTimelineFromMyPage flow. Both refresh the items and reset the sort to NEW.
 */
package io.drasavia.ui.community.timeline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.moloco.sdk.internal.publisher.t
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.model.SnsData
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.screens.mylist.comment.myListCommentOpen
import io.drasavia.ui.screens.mylist.share.MyListShareView
import io.drasavia.ui.screens.mylist.share.ShareContentSource
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import app.vector.ActivityStarter
import io.drasavia.ui.community.common.startWithBundle
import app.theme.DrasaviaThemeLocals as ThemeLocals
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference
import java.util.UUID

@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * the fragment's removal.
     */
    val viewModel: TimelineViewmodel by viewModels()

    /** MyList 作成画面から戻ったときにタイムラインの再読み込みを通知する */
    private val refreshTrigger = MutableStateFlow<String?>(null)

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val myListEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK with this extra set to true triggers a reload. A missing extra
                // defaults to false, and cancelled results are ignored.
                if (result.data?.getBooleanExtra(REQUEST_RELOAD_BY_CREATE_LIST, false) == true) {
                    // A fresh UUID always differs from the previous value, so the StateFlow emits
                    // again and the LaunchedEffect keyed on it restarts even after repeated saves.
                    refreshTrigger.value = UUID.randomUUID().toString()
                }
            }
        }

    // MyList 作成画面を開く
    private fun onCreateListClick() {
        val userId = UserPreference.userId
        // A blank user ID is sent as a null keyword rather than as an empty string.
        nclick(NClick.OSHICOMIC_TOP_CREATE, keyword = userId.takeIf { it.isNotBlank() })
        val intent = t.j(requireContext(), ComposableScreen.SCREEN_MYLIST_EDIT)
        // Launching through myListEditLauncher routes the editor's result back to the callback
        // registered above.
        myListEditLauncher.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, not the fragment's, so it is
            // disposed with the view and rebuilt when the view is recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Collecting here gives the LaunchedEffects below the same paging instance the
                // screen renders, so their items.refresh() reloads what is shown.
                val items = viewModel.timeline.collectAsLazyPagingItems()
                val selectedSort by viewModel.selectedSort.collectAsStateWithLifecycle()
                val banners by viewModel.banners.collectAsStateWithLifecycle()
                val firstBanner = banners.firstOrNull()
                // Width over height of the first banner; for example, 750x375 gives 2.0. A missing
                // dimension, a zero height or no banner at all falls back to 2f.
                val bannerAspectRatio =
                    firstBanner
                        ?.let {
                            val w = it.width
                            val h = it.height
                            if (w != null && h != null && h != 0) w.toFloat() / h.toFloat() else null
                        } ?: 2f

                // MyList 作成後はタイムラインを再読み込みし、並び順を新着に戻す
                val currentRefresh = refreshTrigger.collectAsStateWithLifecycle()
                // The initial null starts this effect once without reloading; only later UUID
                // values pass the null check.
                LaunchedEffect(currentRefresh.value) {
                    if (currentRefresh.value != null) {
                        items.refresh()
                        viewModel.setSort(SortType.NEW)
                    }
                }

                // MyPage からの再読み込み要求でタイムラインを再取得
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so the collector starts once and stays active while this
                    // composition lives. Each emission refreshes the list and resets the sort to
                    // NEW.
                    viewModel.reloadTimelineFromMyPage.collect {
                        items.refresh()
                        viewModel.setSort(SortType.NEW)
                    }
                }

                // Logs a view event on first composition and again each time the selected sort
                // changes.
                LaunchedEffect(selectedSort) {
                    lcs(LCS.OSHICOMIC_TOP, keyword = selectedSort.toAnalyticsCode())
                }

                // darkTheme is fixed to false here rather than following the system setting.
                ThemeLocals.DrasaviaTheme(darkTheme = false) {
                    // Both values are remembered across recompositions. The share sheet shows only
                    // while both are non-null, and dismissing it clears both.
                    var shareTargetId by remember { mutableStateOf<Int?>(null) }
                    var shareData by remember { mutableStateOf<SnsData?>(null) }

                    // Every callback logs an nclick event before acting. onLikeToggled reads
                    // isLiked as the state before the tap, so true logs "unlike", and it passes
                    // the same flag to toggleMyList.
                    TimelineScreen(
                        bannerImageUrl = firstBanner?.imgUrl,
                        bannerAspectRatio = bannerAspectRatio,
                        items = items,
                        selectedSort = selectedSort,
                        onUserIconClick = { openMyPage(this) },
                        onCloseClick = {
                            activity?.finish()
                        },
                        onBannerClick = firstBanner?.let { banner ->
                            {
                                val contentId = banner.getContentId
                                val contentType = banner.getContentType
                                // The keyword joins only the parts that are present; for example,
                                // id 5 and area "top" give "bannerId=5&area=top". With neither,
                                // the blank string becomes null.
                                nclick(
                                    NClick.OSHICOMIC_TOP_BANNER,
                                    contentId = contentId,
                                    keyword = listOfNotNull(
                                        banner.id?.let { "bannerId=$it" },
                                        banner.area?.let { "area=$it" }
                                    ).joinToString("&").takeIf { it.isNotBlank() },
                                    contentType = contentType
                                )
                                // Without an app link URL or an attached context, the tap only
                                // logs.
                                banner.appLinkUrl?.let { url ->
                                    context?.let { ctx -> ctx.openScheme(url) }
                                }
                            }
                        },
                        onSortSelected = { sort ->
                            nclick(NClick.OSHICOMIC_TOP_SORT, keyword = sort.toAnalyticsCode())
                            viewModel.setSort(sort)
                        },
                        onUserIconClickWithId = { userId ->
                            userId?.let {
                                // Reached only for a non-null userId; a null ID skips logging and
                                // navigation alike.
                                nclick(
                                    NClick.OSHICOMIC_TOP_PROFILE,
                                    keyword = userId
                                )
                                // A null bundle from getBundle falls back to an empty one, so the
                                // FRAGMENT key can still be added.
                                val userPageBundle =
                                    UserPageFragment.getBundle(userId) ?: Bundle()
                                userPageBundle.putString(
                                    "FRAGMENT",
                                    UserPageFragment::class.java.canonicalName
                                )
                                val userPageWeakReference = WeakReference(this.getContext())
                                val startIntent = Intent(
                                    userPageWeakReference.get(),
                                    EmptyActivity::class.java
                                )
                                // startActivity runs only when startWithBundle returns non-null;
                                // otherwise the tap only logs.
                                startWithBundle(
                                    startIntent,
                                    userPageBundle,
                                    Intent.FLAG_ACTIVITY_NEW_TASK,
                                    userPageWeakReference
                                )?.startActivity(startIntent)
                            }
                        },
                        onCommentClick = { listId ->
                            nclick(NClick.OSHICOMIC_TOP_COMMENT, keyword = listId.toString())
                            activity?.myListCommentOpen(listId)
                        },
                        onLikeToggled = { isLiked, listId, _ ->
                            val action = if (isLiked) "unlike" else "like"
                            nclick(
                                NClick.OSHICOMIC_TOP_GOOD,
                                keyword = "listId=$listId&action=$action"
                            )
                            viewModel.toggleMyList(isLiked, listId)
                        },
                        onShareClick = { listId, sns ->
                            nclick(NClick.OSHICOMIC_TOP_SHARE, keyword = "listId=$listId")
                            shareTargetId = listId
                            shareData = sns
                        },
                        onComicListClick = { listId ->
                            nclick(NClick.OSHICOMIC_TOP_ITEM, keyword = listId.toString())
                            val comicListDetailBundle = ComicListDetailFragment.getBundle(listId) ?: Bundle()
                            comicListDetailBundle.putString(
                                "FRAGMENT",
                                ComicListDetailFragment::class.java.canonicalName
                            )
                            val weakReference = WeakReference(this.getContext())
                            val startIntent = Intent(weakReference.get(), EmptyActivity::class.java)
                            startWithBundle(
                                startIntent,
                                comicListDetailBundle,
                                Intent.FLAG_ACTIVITY_NEW_TASK,
                                weakReference
                            )?.startActivity(startIntent)
                        },
                        onCreateListClick = { onCreateListClick() }
                    )

                    // Both values were just checked for null, and the !! below rely on that check.
                    if (shareTargetId != null && shareData != null) {
                        // visible is fixed to true. Hiding works by clearing the state in
                        // onDismiss, which drops this call from the composition.
                        MyListShareView(
                            visible = true,
                            source = ShareContentSource.MyList(shareTargetId!!),
                            snsData = shareData!!,
                            imageUrl = shareData?.imageUrl,
                            onDismiss = {
                                shareTargetId = null
                                shareData = null
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the signed-in user's own page the same way a profile tap opens another user's page. It
     * logs MYPAGE with the user ID, or with null when the ID is blank.
     */
    private fun openMyPage(view: ComposeView) {
        val userId = UserPreference.userId
        nclick(NClick.OSHICOMIC_TOP_MYPAGE, keyword = userId.takeIf { it.isNotBlank() })
        val myPageBundle = UserPageFragment.getBundle(UserPreference.userId) ?: Bundle()
        myPageBundle.putString("FRAGMENT", UserPageFragment::class.java.canonicalName)
        val weakReference = WeakReference(view.getContext())
        val startIntent = Intent(weakReference.get(), EmptyActivity::class.java)
        val intent = startWithBundle(
            startIntent,
            myPageBundle,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            weakReference
        )
        // Nothing is started when startWithBundle returns null.
        intent?.startActivity(startIntent)
    }

    companion object {
        /**
         * Result extra read by myListEditLauncher; only the value true triggers a reload.
         */
        const val REQUEST_RELOAD_BY_CREATE_LIST = "request_reload_by_create_list"

        /**
         * getBundle returns an empty bundle, and newInstance stores whatever bundle it receives,
         * null included, as the fragment's arguments.
         */
        @JvmStatic
        fun getBundle(): Bundle = bundleOf()

        @JvmStatic
        fun newInstance(bundle: Bundle?): TimelineFragment {
            val fragment = TimelineFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

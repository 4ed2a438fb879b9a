/*
 * Hosts the Compose user page inside a fragment. The user id comes from the fragment arguments and
 * goes to the view model in onCreate. The composition then collects the view model's paged posts,
 * page owner and selected tab. Clicks send analytics events and then either update the view model,
 * finish the activity, or start EmptyActivity with a bundle that names the fragment to show. When
 * the list-editing screen returns with a reload flag, the result launcher writes a new UUID into
 * refreshTrigger, and the composition reacts by refreshing the posts and the timeline.
 */
package io.drasavia.ui.community.userpage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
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
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.model.SnsData
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.screens.mylist.comment.myListCommentOpen
import io.drasavia.ui.screens.mylist.share.MyListShareView
import io.drasavia.ui.screens.mylist.share.ShareContentSource
import io.drasavia.utils.getContext
import io.drasavia.ui.community.common.startWithBundle
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import app.vector.ActivityStarter
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

class UserPageFragment : Hilt_UserPageFragment() {

    /**
     * The view model is shared between onCreate, which sets the user id, and the composition,
     * which reads its flows and sends tab, like and refresh requests.
     */
    val viewModel by viewModels<UserPageViewmodel>()

    // マイリスト作成画面から戻ってきたときにリストを再取得するトリガー
    private val refreshTrigger = MutableStateFlow<String?>(null)

    // マイリスト作成画面のランチャー
    private val myListEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Refresh happens only for RESULT_OK with the extra present and true. Missing data or
            // a missing extra counts as false, so nothing reloads.
            result.data?.getBooleanExtra("request_reload_by_create_list", false)?.let {
                if (it) {
                    // UUIDを生成してtrueを検知して発火する
                    refreshTrigger.value = UUID.randomUUID().toString()
                }
            }
        }
    }

    /**
     * getBundle builds the argument bundle under USER_ID, and onCreate and onCreateView read that
     * key back.
     */
    companion object {
        const val USER_ID = "user_id"
        @JvmStatic
        fun newInstance(args: Bundle?): UserPageFragment {
            return UserPageFragment().also {
                it.arguments = args
            }
        }

        @JvmStatic
        fun getBundle(userId: String): Bundle {
            return bundleOf(USER_ID to userId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to an empty string, so the view model gets "" rather
        // than null.
        val userId = arguments?.getString(USER_ID) ?: ""
        viewModel.setUserId(userId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is read again here so the analytics effect can use the same id, with the same
        // empty-string fallback.
        val userId = arguments?.getString(USER_ID) ?: ""
        // The composition is disposed when the view tree's lifecycle is destroyed. It therefore
        // ends with the fragment's view, not with the fragment.
        return ComposeView(requireContext()).also { view ->
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            view.setContent {
                val userPagePosts = viewModel.userPageFlow.collectAsLazyPagingItems()
                val user      by viewModel.pageOwner.collectAsStateWithLifecycle()
                val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()

                // remember without keys keeps the first value for the life of this composition,
                // even if the captured userId changes on a later recomposition.
                val rememberedUserId = remember { userId }   // 初回コンポジション時に固定

                // マイリスト作成から戻ってきたらリストを再取得する
                val refreshByCreate by refreshTrigger.collectAsStateWithLifecycle()
                // The effect is keyed on the trigger value. Each reload writes a fresh UUID, so
                // even back-to-back reloads restart it. The initial null is skipped.
                LaunchedEffect(refreshByCreate) {
                    if (refreshByCreate != null) {
                        // The paging list refreshes first, then the view model refreshes the
                        // timeline.
                        userPagePosts.refresh()
                        viewModel.refreshTimeline()
                    }
                }

                // タブが変わるたびにログ送信
                LaunchedEffect(rememberedUserId, selectedTab) {
                    // The effect is keyed on user id and tab, so it logs once on first composition
                    // and again on each tab change. For example, switching to LIKED sends the
                    // keyword "good" with the user id.
                    lcs(
                        LCS.OSHICOMIC_PAGE
                            .oshicomicLcs(selectedTab.toAnalyticsKeyword()),
                        keyword = rememberedUserId,
                    )
                }

                AppTheme(false) {
                    // シェア中のマイリスト情報
                    var sharingMyListId by remember { mutableStateOf<Int?>(null) }
                    // The share dialog below appears only when both the list id and the SnsData
                    // are non-null. onClickShare sets both, and onDismiss clears both together.
                    var sharingSnsData by remember { mutableStateOf<SnsData?>(null) }

                    // Callbacks first log an analytics event with the clicked id as the keyword
                    // and then act.
                    UserPageScreen(
                        user = user,
                        selectedTab = selectedTab,
                        userPagePosts = userPagePosts,
                        onClickBack = {
                            activity?.finish()
                        },
                        onClickCreate = {
                            nclick(NClick.OSHICOMIC_PAGE_CREATE)
                            myListEditLauncher.launch(
                                t.j(
                                    requireContext(),
                                    ComposableScreen.SCREEN_MYLIST_EDIT,
                                )
                            )
                        },
                        onClickProfile = { clickedUserId: String ->
                            clickedUserId?.let { id ->
                                if (id != user?.userId) {
                                    // This runs only when the clicked id differs from the page
                                    // owner's id, so tapping the owner's own profile does nothing.
                                    // If the owner is still null, any id passes.
                                    nclick(NClick.OSHICOMIC_PAGE_PROFILE, keyword = id)
                                    // The bundle carries the user id plus this fragment's
                                    // canonical class name under "FRAGMENT". The same pattern is
                                    // used below for the list detail screen.
                                    val args = getBundle(id)
                                    args.putString(
                                        "FRAGMENT",
                                        UserPageFragment::class.java.canonicalName
                                    )
                                    // The view's context is wrapped in a WeakReference for
                                    // startWithBundle. startActivity is called only if that
                                    // result, cast to Context, is non-null.
                                    val context = WeakReference(view.getContext())
                                    val intent = Intent(context.get(), EmptyActivity::class.java)
                                    (startWithBundle(
                                        intent,
                                        args,
                                        Intent.FLAG_ACTIVITY_NEW_TASK,
                                        context
                                    ) as Context?)?.startActivity(intent)
                                }
                            }
                        },
                        onClickComments = { listId: Int ->
                            nclick(NClick.OSHICOMIC_PAGE_COMMENT, keyword = "$listId")
                            activity?.myListCommentOpen(listId)
                        },
                        onClickLike = { isCurrentFollowingState: Boolean, listId: Int, _: Int ->
                            val state = if (isCurrentFollowingState) "unlike" else "like"
                            nclick(NClick.OSHICOMIC_PAGE_GOOD, keyword = "listId=$listId&action=$state")
                            viewModel.toggleMyList(liked = isCurrentFollowingState, id = listId)
                        },
                        onClickShare = { listId: Int, snsData: SnsData ->
                            nclick(NClick.OSHICOMIC_PAGE_SHARE, keyword = "listId=$listId")
                            sharingMyListId = listId
                            sharingSnsData = snsData
                        },
                        onClickTimelinePost = { listId: Int ->
                            nclick(NClick.OSHICOMIC_PAGE_ITEM, keyword = "$listId")
                            val args = ComicListDetailFragment.getBundle(listId) ?: Bundle()
                            args.putString(
                                "FRAGMENT",
                                ComicListDetailFragment::class.java.canonicalName
                            )
                            val context = WeakReference(view.getContext())
                            val intent = Intent(context.get(), EmptyActivity::class.java)
                            (startWithBundle(
                                intent,
                                args,
                                Intent.FLAG_ACTIVITY_NEW_TASK,
                                context,
                            ) as Context?)?.startActivity(intent)
                        },
                        onClickTab = { tab: UserPageTab ->
                            viewModel.setTab(tab)
                        },
                    )

                    // シェアダイアログ表示
                    sharingSnsData?.let { snsData ->
                        sharingMyListId?.let { myListId ->
                            MyListShareView(
                                visible = true,
                                source = ShareContentSource.MyList(myListId),
                                snsData = snsData,
                                imageUrl = snsData.imageUrl,
                                onDismiss = {
                                    sharingMyListId = null
                                    sharingSnsData = null
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

package io.drasavia.community

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.ComposeUiStateError
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.model.ListDetailData
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel
import io.drasavia.ui.community.timeline.SortType
import io.drasavia.ui.community.timeline.TimelineFragment
import io.drasavia.ui.community.timeline.TimelineViewmodel
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.community.userpage.UserPageViewmodel
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.main.MainActivity
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The community's user lists: the timeline (oshicomi/top), a user's page and a list's detail. */
class CommunityListsTest : AppTest() {

    /** Opens [path] through the app's deep links and returns the screen EmptyActivity hosts. */
    private fun <T : Fragment> openLink(main: MainActivity, path: String): T {
        // The prefix scheme comes from the current store's info, so the link matches what this
        // build accepts.
        main.openScheme("${StoreInfo.instance.prefixScheme}://$path")
        return hosted(nextStarted())
    }

    /**
     * T is erased, so a wrong fragment type fails where the caller uses the result, not on this
     * line.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> hosted(intent: Intent): T {
        // This fails early if the link opened a screen other than EmptyActivity.
        assertEquals(EmptyActivity::class.java.name, intent.component!!.className)
        return launch(EmptyActivity::class.java, intent).supportFragmentManager.findFragmentById(R.id.main_content) as T
    }

    private fun detail(main: MainActivity, id: Int): ComicListDetailViewModel {
        val model = ViewModelProvider(openLink<ComicListDetailFragment>(main, "oshicomi/detail/$id"))[ComicListDetailViewModel::class.java]
        // The loaded state is CoinHistorySuccessEvent, and shown() casts to it. Reading the list
        // before this fails.
        awaitMain { model.listDetailLoadingState.value is CoinHistorySuccessEvent }
        return model
    }

    private fun ComicListDetailViewModel.shown() =
        ((listDetailLoadingState.value as CoinHistorySuccessEvent).data as ListDetailData).mylist

    @Test
    fun theTimelineShowsTheListsAndAUsersPageTheirOwn() {
        val main = startMain()
        val timeline = ViewModelProvider(openLink<TimelineFragment>(main, "oshicomi/top"))[TimelineViewmodel::class.java]
        val posts = firstPage(timeline.timeline)
        // Default order puts the newer list first. "Weekend reads" (id 1) is the older one.
        assertEquals(listOf("Action picks", "Weekend reads"), posts.map { it.title })

        // The timeline's user icon: UserPageFragment in EmptyActivity with that user's id.
        val owner = posts.last().user
        // getBundle lacks the "FRAGMENT" extra EmptyActivity needs to choose its screen, so it is
        // added here.
        val bundle = UserPageFragment.getBundle(owner.userId!!).apply { putString("FRAGMENT", UserPageFragment::class.java.canonicalName) }
        val page = hosted<UserPageFragment>(Intent(main, EmptyActivity::class.java).putExtras(bundle))
        val userPage = ViewModelProvider(page)[UserPageViewmodel::class.java]
        assertEquals(listOf("Weekend reads"), firstPage(userPage.userPageFlow).map { it.title })
        // The page's owner loads apart from its lists, so its arrival is awaited.
        awaitMain { userPage.pageOwner.value != null }
        assertEquals("Sample Reader", userPage.pageOwner.value!!.nickname)
    }

    @Test
    fun aUsersPageTabsShowTheListsTheyLikedAndCommentedOn() {
        val main = startMain()
        signInSeedReader()
        val list = detail(main, 2)
        // liked = false means the list is not liked yet, so the toggle likes it.
        list.toggleMyList(liked = false, id = 2)
        awaitMain { list.likeStatus.value[2]?.liked == true }
        var posted = false
        // The comment is posted straight through the API. The callback runs only on success.
        Api.service.postMyListComment(2, "Great picks", null, null).send { posted = true }
        awaitMain { posted }
        // A fresh detail reads the comment count from the server.
        assertEquals(1, detail(main, 2).shown().totalComments)

        // "mypage" opens the signed-in member's own page.
        val page = openLink<UserPageFragment>(main, "oshicomi/mypage")
        val userPage = ViewModelProvider(page)[UserPageViewmodel::class.java]
        assertEquals(listOf("Weekend reads"), firstPage(userPage.userPageFlow).map { it.title })
        // The page's tabs, tapped.
        for (tab in listOf(UserPageTab.LIKED, UserPageTab.COMMENTED)) {
            ScreenTaps.tap(page.getString(tab.label), page.requireActivity())
            awaitMain { userPage.selectedTab.value == tab }
            // The tab's name labels the assertion, so a failure shows which tab it was.
            assertEquals(tab.name, listOf("Action picks"), firstPage(userPage.userPageFlow).map { it.title })
        }
    }

    @Test
    fun aLikeOnAListsDetailIsCountedAndTakenBack() {
        val main = startMain()
        val list = detail(main, 2)
        list.toggleMyList(liked = false, id = 2)
        awaitMain { list.likeStatus.value[2]?.liked == true }
        assertEquals(1, detail(main, 2).shown().totalLikes)

        list.toggleMyList(liked = true, id = 2)
        awaitMain { list.likeStatus.value[2]?.liked == false }
        assertEquals(0, detail(main, 2).shown().totalLikes)
    }

    @Test
    fun onlyTheOwnerDeletesAList() {
        val main = startMain()
        val other = detail(main, 1)
        other.deleteMyList(1)
        // Before sign-in, deleting the seed reader's list 1 ends in an error state.
        awaitMain { other.deleteListLoadingState.value is ComposeUiStateError }

        signInSeedReader()
        val mine = detail(main, 1)
        mine.deleteMyList(1)
        awaitMain { mine.deleteListLoadingState.value is CoinHistorySuccessEvent }
        val timeline = ViewModelProvider(openLink<TimelineFragment>(main, "oshicomi/top"))[TimelineViewmodel::class.java]
        assertTrue(firstPage(timeline.timeline).none { it.id == 1 })
    }

    @Test
    fun theTimelineSortsByLikesAndByViews() {
        val main = startMain()
        val timeline = ViewModelProvider(openLink<TimelineFragment>(main, "oshicomi/top"))[TimelineViewmodel::class.java]
        assertEquals(listOf("Action picks", "Weekend reads"), firstPage(timeline.timeline).map { it.title })
        // Opening the older list's detail reads it once; its like button there.
        val weekend = detail(main, 1)
        weekend.toggleMyList(liked = false, id = 1)
        awaitMain { weekend.likeStatus.value[1]?.liked == true }

        for (sort in listOf(SortType.LIKES, SortType.VIEWS)) {
            timeline.setSort(sort)
            // setSort reloads on the main looper. Idling runs that load before the check.
            shadowOf(Looper.getMainLooper()).idle()
            // List 1 now leads on both sorts, with one like and one view from the detail above.
            assertEquals(sort.name, listOf("Weekend reads", "Action picks"), firstPage(timeline.timeline).map { it.title })
        }
    }
}

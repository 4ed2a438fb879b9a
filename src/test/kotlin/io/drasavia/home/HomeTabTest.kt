/*
 * Tests the Home tab against the test server mostly through its view models: HomeBannerState holds
 * the feed state, the genre grid and the reload handling, and HomeThemeItem holds the theme
 * filter. loadedHome waits until the feed state is Success and returns it, so tests read the
 * server's sections from there. Compose pieces such as HomeRecommendedCard, HomeContinueSnackbar
 * and CheckHomeWatching are hosted alone on the main activity and found by their text after a
 * draw. Preferences set before a call choose which popup or tooltip appears, and the tests check
 * the screen started as well as the preference left behind.
 */
package io.drasavia.home

import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.Config
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.Group
import io.drasavia.model.item.GroupItem
import io.drasavia.model.item.SectionItem
import io.drasavia.network.base.NETWORK_EXCEPTION
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.screens.home.CheckHomeWatching
import io.drasavia.ui.screens.home.GroupSelectionHandler
import io.drasavia.ui.screens.home.HomeContinueSnackbar
import io.drasavia.ui.screens.home.HomeFragment
import io.drasavia.ui.screens.home.compose.HomeRecommendedCard
import io.drasavia.ui.screens.home.model.ContentStatus
import io.drasavia.ui.screens.home.model.ErrorStatus
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.model.LoadedSectionType
import io.drasavia.ui.screens.home.model.MainHomeUiState
import io.drasavia.ui.screens.home.model.MessageText
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels
import io.drasavia.utils.schemeParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import v7.ContinueItem

/** The Home tab's feed, its theme filter, the continue snackbar and the tutorial popup. */
class HomeTabTest : HomePartTest() {
    /**
     * The Home tab is whatever fragment fills fragmentFrame; the call throws if that frame is
     * empty.
     */
    private fun homeTab(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.fragmentFrame)!!

    private fun loadedHome(main: MainActivity): MainHomeUiState.Success {
        // The view model is scoped to the tab fragment, so this returns the instance the tab
        // already uses, not a new one.
        val home = ViewModelProvider(homeTab(main))[HomeBannerState::class.java]
        awaitMain { home.homeState.value is MainHomeUiState.Success }
        return home.homeState.value as MainHomeUiState.Success
    }

    @Test
    fun homeTabShowsTheFeedAndATitleOpensItsPage() {
        val main = startMain()
        assertTrue(homeTab(main) is HomeFragment)
        val sections = loadedHome(main).response.data.sections!!
        assertEquals("Updated this week", sections.first().title)
        // The title's card on the Home, tapped.
        awaitMain { ScreenTaps.draw(); ScreenTaps.shows(sections.first().elements!!.first().title!!) }
        ScreenTaps.tap(sections.first().elements!!.first().title!!)
        val next = nextStarted(ContentActivity::class.java)
        assertEquals(ContentActivity::class.java.name, next.component!!.className)
        // contentId 1 is the first title of the first section in the server's feed.
        assertEquals(1, next.getIntExtra("contentId", 0))
    }

    @Test
    fun aChosenThemeFiltersTheHomeAndDeletingItClearsTheFilter() {
        val main = startMain()
        val themes = ViewModelProvider(homeTab(main))[HomeThemeItem::class.java]
        // The themes are loaded first so the chosen theme's id comes from the server.
        themes.loadThemeFromServer()
        awaitMain { themes.state.value.state is ContentStatus }
        val adventure = themes.state.value.themeData!!.themes.first { it.title == "Adventure" }
        // Saving joins the genres with commas into homeFilter, so fantasy and action become
        // "fantasy,action".
        themes.saveThemeToServer(adventure.id, adventure.title, listOf("fantasy", "action"))
        awaitMain { UserPreference.homeFilter == "fantasy,action" }
        assertEquals(adventure.id, member().themeId)
        // The next home load asks for the theme's genres only: of "Updated this week" only the fantasy title stays.
        ViewModelProvider(homeTab(main))[HomeBannerState::class.java].loadMainHome()
        // The home is loaded again because the first load ran before the filter was set.
        val names = loadedHome(main).response.data.sections!!.first().elements!!.map { it.title }
        assertEquals(listOf("The Lantern Keeper"), names)

        themes.deleteTheme()
        // Deleting clears the local filter at once, asserted without waiting, while the server's
        // record is awaited below.
        assertEquals("", UserPreference.homeFilter)
        assertNull(themes.state.value.toastMessage)
        awaitMain { member().themeId == null }
    }

    @Test
    fun aRecommendedCatalogWithAGroupOfNoTitlesYetStillShows() {
        val main = startMain()
        val title = loadedHome(main).response.data.sections!!.first().elements!!.first()
        // A recommend_catalog section as the Home draws it, whose second group has no titles yet.
        val section = SectionItem(
            id = 99, elementUiType = "recommend_catalog", sectionDataType = "content", title = "Picked for you",
            elements = listOf(title),
            groups = Group(items = listOf(GroupItem(1, "Fantasy", listOf(title)), GroupItem(2, "Romance", emptyList())))
        )
        // The card is hosted alone inside the app theme, so the check covers only this section
        // drawn with Romance's empty list.
        host(main) { DrasaviaTheme.AppTheme(false) { HomeRecommendedCard(section) } }
        awaitMain { ScreenTaps.draw(); ScreenTaps.shows("Picked for you") }
    }

    @Test
    fun theContinueSnackbarOffersTheChapterLeftOff() {
        val main = startMain()
        // What the viewer stores when the reader leaves chapter 2 midway.
        ContentPreference.continueScheme = ContentPreference.createContinueScheme("comic", 1, 2)
        var offered: ContinueItem? = null
        // createContinueScheme built the link for content 1, chapter 2, which schemeParser reads
        // back by the template here.
        val chapter = schemeParser(ContentPreference.continueScheme.toUri(), "{contentType}/{contentId}/chapter/{chapterId}")!!
        // The snackbar looks the chapter up and hands what it offers to the callback.
        host(main) { HomeContinueSnackbar(chapter, main) { offered = it } }
        awaitMain { offered != null }
        assertEquals("The Lantern Keeper", offered!!.name)
        assertEquals(2, offered!!.chapterId)
        // The stored scheme is emptied once offered, so the same chapter is not offered twice.
        assertEquals("", ContentPreference.continueScheme)
    }

    @Test
    fun theFirstHomeVisitOpensTheHomeTutorial() {
        val main = startMain()
        // true asks for the tutorial; after the popup starts the flag is null, which the
        // read-later test uses to stand for tutorials already seen.
        AppPreference.showHomeTutorial = true
        host(main) { CheckHomeWatching(null, 0) }
        val popup = nextStarted(ComposePopupActivity::class.java)
        assertEquals("tutorial_home", popup.getStringExtra("intentPopupType"))
        assertNull(AppPreference.showHomeTutorial)
        // Launching the popup with its intent shows that it stays open for this type.
        assertTrue(!launch(ComposePopupActivity::class.java, popup).isFinishing)
    }

    @Test
    fun theReadLaterTooltipHidesItselfOnALaterVisit() {
        val main = startMain()
        // The tutorials were seen on an earlier visit; one title waits in read later.
        AppPreference.showHomeTutorial = null
        // The note popup is also marked hidden, so the tooltip is what CheckHomeWatching shows;
        // the 1 passed to it below is the read-later count.
        ContentPreference.hideTutorialNotePopup()
        // Not yet shown in this session (an earlier test's Home may have shown it).
        Config.isReadLaterTooltipShown = false
        host(main) { CheckHomeWatching(null, 1) }
        awaitMain { ScreenTaps.draw(); ScreenTaps.shows("Sections tooltip") }
        // The tooltip must first appear and then go without any input, which shows it hides
        // itself.
        awaitMain { ScreenTaps.draw(); !ScreenTaps.shows("Sections tooltip") }
        // The session flag stays set, so the tooltip is not shown again in this session.
        assertTrue(Config.isReadLaterTooltipShown)
    }

    @Test
    fun aRefreshWithoutTheServerShowsTheNetworkError() {
        val main = startMain()
        val home = ViewModelProvider(homeTab(main))[HomeBannerState::class.java]
        awaitMain { home.homeState.value is MainHomeUiState.Success }
        server.stop()
        // With the server stopped the request fails, and the state becomes Error with the network
        // code.
        home.loadMainHome()
        awaitMain { home.homeState.value is MainHomeUiState.Error }
        assertEquals(NETWORK_EXCEPTION, (home.homeState.value as MainHomeUiState.Error).errorCode)
    }

    @Test
    fun aThemeTheServerRefusesLeavesTheFilterAsItWas() {
        val main = startMain()
        val themes = ViewModelProvider(homeTab(main))[HomeThemeItem::class.java]
        // Theme 42 is not on the server, which refuses it with the message checked below.
        themes.saveThemeToServer(42, "Gone", listOf("fantasy"))
        awaitMain { themes.state.value.state is ErrorStatus }
        assertEquals(MessageText("Unknown theme: 42"), themes.state.value.toastMessage)
        // Neither the local filter nor the member's theme on the server changes.
        assertEquals("", UserPreference.homeFilter)
        assertNull(member().themeId)
    }

    @Test
    fun aLaterVisitShowsTheReleaseNoteOnce() {
        val main = startMain()
        // The home tutorial was shown on an earlier visit.
        ContentPreference.visibleTutorialPopup(TutorialPopupModels.firstPopup.id)
        // The first popup was marked seen just before, which makes this a later visit.
        host(main) { CheckHomeWatching(null, 0) }
        assertEquals("release_note", nextStarted(ComposePopupActivity::class.java).getStringExtra("intentPopupType"))
        // Asking for the third popup now returns false, which the test takes as the release note
        // being used up.
        assertTrue(!ContentPreference.visibleTutorialPopup(TutorialPopupModels.thirdPopup.id))
    }

    @Test
    fun aResumeAfterAReloadRequestLoadsTheHomeAgainOnce() {
        val main = startMain()
        val home = ViewModelProvider(homeTab(main))[HomeBannerState::class.java]
        awaitMain { home.homeState.value is MainHomeUiState.Success }
        val first = home.homeState.value
        AppPreference.isReloadHomeScreen = true
        // What the screen's lifecycle observer passes on when Home comes back.
        home.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The flag is cleared by the resume itself, before the new load finishes.
        assertEquals(false, AppPreference.isReloadHomeScreen)
        // !== checks identity: a new Success object proves a second load rather than the first
        // state still held.
        awaitMain { home.homeState.value is MainHomeUiState.Success && home.homeState.value !== first }
        val second = home.homeState.value
        home.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // A second resume without the flag keeps the same state object, so no further load ran.
        assertTrue(home.homeState.value === second)
    }

    @Test
    fun theGenreGridShowsTheFirstGenreAndATapLoadsAnother() {
        val main = startMain()
        val home = ViewModelProvider(homeTab(main))[HomeBannerState::class.java]
        // The category_type_list section carries the genre groups and the address its grid loads
        // from.
        val section = loadedHome(main).response.data.sections!!.first { it.elementUiType == "category_type_list" }
        // Mystery has only a mature title, which a guest does not see.
        assertEquals(listOf("Fantasy", "Romance"), section.groups!!.items.map { it.title })
        fun shown() = home.genreFlow.value.elements.orEmpty().map { (it as ElementItem).title }
        // What the section does when drawn while idle: it loads its first genre.
        home.loadGenreElements(section.urlHttp!!)
        // The loaded state is awaited before the titles are read, so they are the first genre's.
        awaitMain { home.genreFlow.value.loadState == LoadedSectionType }
        assertEquals(listOf("The Lantern Keeper", "Crown of Glass"), shown())

        // Picking group 1, Romance, passes its path and index, so the grid reloads with that genre
        // and records the index.
        GroupSelectionHandler(home, section).invoke(section.groups!!.items[1].path, 1)
        // Waits for both the loaded state and the new titles, since the state alone could still
        // belong to the earlier genre.
        awaitMain { home.genreFlow.value.loadState == LoadedSectionType && shown() == listOf("Crown of Glass", "Letters to the Tide") }
        assertEquals(1, home.genreFlow.value.selectedGenreIndex)
    }
}

package io.drasavia.home

import io.drasavia.ScreenTaps
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.drasavia.R
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.MainHomeUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The theme and genre filter sheet, opened from the Home top bar's filter button. */
class HomeThemeSheetTest : HomePartTest() {
    private fun homeTab(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.fragmentFrame)!!

    /** Main on the loaded Home, and its feed holder. */
    private fun loadedHome(): Pair<MainActivity, HomeBannerState> {
        val main = startMain()
        val home = ViewModelProvider(homeTab(main))[HomeBannerState::class.java]
        awaitMain { home.homeState.value is MainHomeUiState.Success }
        return main to home
    }

    /** The Home top bar's filter icon: the clickable right of the search field, in its row. */
    private fun tapFilterButton(main: MainActivity) {
        // The search field is the clickable that carries the "Search…" text itself or in one of
        // its children.
        ScreenTaps.tapClickable(homeTab(main).requireView()) { clickables ->
            val search = clickables.firstOrNull { field ->
                field.children.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Search…" } } ||
                    field.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Search…" }
            } ?: return@tapClickable null
            // Only clickables starting at or right of the search field's right edge, with their
            // vertical centre inside its top..bottom, qualify. Of those the leftmost wins, so a
            // button below the row is never picked.
            clickables.filter {
                it.boundsInRoot.left >= search.boundsInRoot.right &&
                    it.boundsInRoot.center.y in search.boundsInRoot.top..search.boundsInRoot.bottom
            }.minByOrNull { it.boundsInRoot.left }
        }
    }

    private fun firstSectionTitles(home: HomeBannerState): List<String?> =
        (home.homeState.value as MainHomeUiState.Success).response.data.sections!!.first().elements!!.map { it.title }

    @Test
    fun aThemeTappedInTheSheetFiltersTheHomeAndTheSheetsDeleteClearsIt() {
        val (main, home) = loadedHome()
        tapFilterButton(main)
        ScreenTaps.tap("Adventure")
        awaitMain { UserPreference.homeFilter == "fantasy,action" }
        // 2 is the id the server gives Adventure.
        assertEquals(2, member().themeId)
        // The sheet closes and the home loads again with the theme's genres only.
        awaitMain {
            ScreenTaps.draw()
            // Both the closed sheet and a finished reload with the filtered list must hold in the
            // same pass.
            !ScreenTaps.shows("Adventure") && home.homeState.value is MainHomeUiState.Success &&
                firstSectionTitles(home) == listOf("The Lantern Keeper")
        }

        tapFilterButton(main)
        // The hide button clears the filter at once. The member's theme is cleared later, by the
        // server.
        ScreenTaps.tap(main.getString(R.string.theme_hide_btn))
        assertEquals("", UserPreference.homeFilter)
        awaitMain { member().themeId == null }
        assertNull(member().themeId)
    }

    @Test
    fun theCustomThemeIsEditedGenreByGenre() {
        // The member already reads with the custom theme on romance and drama.
        val (main, _) = loadedHome()
        // Set on the server record before the sheet opens, so the sheet starts from these genres.
        member().themeId = 9999
        member().themeGenres.addAll(listOf("romance", "drama"))
        tapFilterButton(main)
        // The custom card opens the genre list with the saved genres ticked.
        ScreenTaps.tap("Custom")
        awaitMain { ScreenTaps.draw(); ScreenTaps.shows("테마 모드 실행하기") }
        ScreenTaps.tap("Comedy")
        ScreenTaps.tap("테마 모드 실행하기")
        // Comedy is appended after the saved genres, in order, and the custom theme's id stays
        // 9999.
        awaitMain { member().themeGenres == listOf("romance", "drama", "comedy") }
        assertEquals(9999, member().themeId)
        // The filter keeps the same genre order as the server's list.
        awaitMain { UserPreference.homeFilter == "romance,drama,comedy" }
    }
}

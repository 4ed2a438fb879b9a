package io.drasavia

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import io.drasavia.datastore.dataStore
import io.drasavia.ui.screens.mylist.edit.MyListEditDraftStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The my-list draft that the edit screen keeps in DataStore between visits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyListDraftTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedDraftComesBackWithAKnownLayout() = runBlocking {
        // The app's store outlives earlier tests in the same JVM, so each test starts by clearing
        // it.
        MyListEditDraftStore.clear(context)
        val draft = MyListEditDraftStore.Draft(
            title = "Rainy day reads", point = "Quiet stories", selectedIds = listOf(3, 7),
            selectedTitles = listOf("One", "Two"), selectedOriginals = listOf(true, false), layout = "Z"
        )
        MyListEditDraftStore.save(context, draft)
        // The unknown layout "Z" loads as "a"; every other field comes back as saved.
        assertEquals(draft.copy(layout = "a"), MyListEditDraftStore.load(context))
    }

    @Test
    fun storedIdsDropBlanksNumbersBelowOneAndText() = runBlocking {
        MyListEditDraftStore.clear(context)
        // Written straight to the key as stored text: "3, x,0,7" loads as [3, 7].
        context.dataStore.edit { it[stringPreferencesKey("selected_ids")] = "3, x,0,7" }
        assertEquals(listOf(3, 7), MyListEditDraftStore.load(context)!!.selectedIds)
    }

    @Test
    fun aDraftWithoutTitlePointOrIdsIsNoDraft() = runBlocking {
        MyListEditDraftStore.clear(context)
        // A layout and background colour alone do not make a draft.
        MyListEditDraftStore.save(context, MyListEditDraftStore.Draft(layout = "b", bgColor = 0))
        assertNull(MyListEditDraftStore.load(context))
    }
}

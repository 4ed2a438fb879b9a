package io.drasavia

import io.drasavia.account.AccountAppTest
import io.drasavia.ui.screens.mylist.edit.MyListEditDraftStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** What the app keeps per member when another member signs in on the device. */
class MemberSwitchTest : AccountAppTest() {
    @Test
    fun anotherMemberSigningInDropsTheFormerMembersMyListDraft() {
        registerGuest()
        val app = RuntimeEnvironment.getApplication()
        // Saved while the guest is signed in; the null load after the reader's sign-in shows the
        // switch cleared it.
        runBlocking { MyListEditDraftStore.save(app, MyListEditDraftStore.Draft(title = "Rainy day reads")) }
        signInAsReader()
        assertNull(runBlocking { MyListEditDraftStore.load(app) })
    }
}

package io.drasavia.viewer

import android.content.Intent
import android.os.Bundle
import androidx.media.CollectedResult
import io.drasavia.entertainment.BooksMediaBrowserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The books media browser (tablets' entertainment space) on the stand-in's data. */
@Config(qualifiers = "sw600dp")
class BooksBrowserTest : ViewerAppTest() {
    @Test
    fun recommendationRootListsTheClustersAndDiscoverItsBooks() {
        // A media browser finds the service by the browser service action.
        val found = RuntimeEnvironment.getApplication().packageManager
            .queryIntentServices(Intent("android.media.browse.MediaBrowserService"), 0)
        // Exactly one service answers the browser action.
        assertEquals(listOf(BooksMediaBrowserService::class.java.name), found.map { it.serviceInfo.name })
        val service = Robolectric.setupService(BooksMediaBrowserService::class.java)
        val hints = Bundle().apply { putBoolean("com.google.android.mediahome.books.RECOMMENDATION", true) }
        // The recommendation hint selects the recommendation root. The caller's package and uid
        // are not checked here.
        assertEquals("recommand_root_id", service.onGetRoot("com.example.browser", 1, hints)!!.rootId)

        val root = CollectedResult()
        service.onLoadChildren("recommand_root_id", root)
        // The children are sent asynchronously, so items stay null until the result is sent.
        awaitMain { root.items != null }
        // Discover comes first, then one cluster per genre.
        assertEquals(listOf("Discover", "Fantasy", "Drama", "Comedy", "Romance"), root.items!!.map { it.description.title.toString() })

        val discover = CollectedResult()
        // This root answers without waiting, so its items are read at once.
        service.onLoadChildren("discover_books", discover)
        assertEquals(listOf("The Lantern Keeper", "Seven Spoons Diner", "Crown of Glass", "Letters to the Tide", "Paper Moon Courier"),
            discover.items!!.map { it.description.title.toString() })
    }

    @Test
    @Config(qualifiers = "sw360dp")
    fun phonesGetNoRoot() {
        val service = Robolectric.setupService(BooksMediaBrowserService::class.java)
        val hints = Bundle().apply { putBoolean("com.google.android.mediahome.books.RECOMMENDATION", true) }
        // On a phone-sized screen the service returns no root, which refuses the connection.
        assertNull(service.onGetRoot("com.example.browser", 1, hints))
    }
}

package io.drasavia.community

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import io.drasavia.AppTest
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.share.ShareManager
import io.drasavia.share.ShareManager.ShareTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Sharing a title or a list: the share sheet (MyListShareView) asks the server for the share link
 * of the chosen target and hands it to ShareManager; its buttons are Compose clicks, which do not
 * run here, so this takes the same two steps.
 */
class ShareTest : AppTest() {

    @Test
    fun aTitlesShareLinkIsCopiedOrOpensTheServicesSharePage() {
        val main = startMain()
        var link: String? = null
        // The target's id goes to the server, which names it in utm_source. The error handler does
        // nothing because the test waits on link.
        Api.service.postShareComics("comic", 1, ShareTarget.LINK_COPY.id()).sendWithMessage({ link = it.data.url }, { _, _, _ -> })
        awaitMain { link != null }
        // The link is passed as the assertion message, so a failure shows it.
        assertTrue(link!!, link!!.endsWith("comic/1?utm_source=link_copy"))

        // LINK_COPY reports success after putting the link on the clipboard.
        assertTrue(ShareManager.share(main, "Read this", link!!, ShareTarget.LINK_COPY))
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // X is not installed here: its web share page opens instead; Instagram has none.
        assertTrue(ShareManager.share(main, "Read this", link!!, ShareTarget.X))
        // The share page is opened as an ACTION_VIEW intent whose URL carries the link.
        val opened = nextStarted()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, opened.dataString!!.startsWith("https://twitter.com/intent/tweet?url="))
        // share returns false for a target with no way to share.
        assertFalse(ShareManager.share(main, "Read this", link!!, ShareTarget.INSTAGRAM))
    }

    @Test
    fun aListThatDoesNotExistHasNoShareLink() {
        startMain()
        var code: Int? = null
        // Success sets 200, so an unexpected success fails the 404 check instead of leaving
        // awaitMain waiting.
        Api.service.postShareMyList(99, ShareTarget.LINE.id()).sendWithMessage({ code = 200 }, { _, c, _ -> code = c })
        awaitMain { code != null }
        assertEquals(404, code)
    }
}

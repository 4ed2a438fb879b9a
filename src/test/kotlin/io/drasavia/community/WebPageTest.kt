package io.drasavia.community

import android.app.Activity
import android.os.Looper
import android.view.View.MeasureSpec
import android.webkit.RoboCookieManager
import io.drasavia.AppTest
import io.drasavia.core.StoreInfo
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.webview.GCWebView
import io.drasavia.utils.openScheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCookieManager
import org.robolectric.util.ReflectionHelpers

/** Web pages (WebViewFragment with GCWebView in EmptyActivity): documents from the server and signed-in pages. */
class WebPageTest : AppTest() {

    /** Opens the link, lays the screen out once (no frames run here) and returns its web view. */
    private fun openPage(main: MainActivity, link: String): GCWebView {
        main.openScheme("${StoreInfo.instance.prefixScheme}://$link")
        val activity = launch(EmptyActivity::class.java, nextStarted())
        layOut(activity)
        return firstIn(activity.window.decorView, GCWebView::class.java)!!
    }

    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        awaitMain { root.isAttachedToWindow }
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aDocumentLinkShowsTheServersDocument() {
        val page = openPage(startMain(), "document/terms-of-use")
        awaitMain { shadowOf(page).lastLoadDataWithBaseURL != null }
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Coins cannot be exchanged for money."))
    }

    @Test
    fun aSignedInPageOpensOnlyAfterTheSignInRelay() {
        val main = startMain()
        val link = "webview/https://api.drasavia.io/event?relaySignin=true"
        // A guest gets no relay token from the server, so the page does not open.
        val guestPage = openPage(main, link)
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertNull(shadowOf(guestPage).lastLoadedUrl)

        signInSeedReader()
        // Robolectric's RoboCookieManager files a cookie under its URL's host and drops domain=, so getCookie cannot
        // show the relay cookies' domain: a manager that records the cookie lines stands in for it.
        val cookies = mutableListOf<String>()
        ReflectionHelpers.setStaticField(ShadowCookieManager::class.java, "cookieManager", object : RoboCookieManager() {
            override fun setCookie(url: String, value: String) { cookies += value; super.setCookie(url, value) } })
        val page = openPage(main, link)
        awaitMain { shadowOf(page).lastLoadedUrl != null }
        assertEquals("https://api.drasavia.io/event", shadowOf(page).lastLoadedUrl)
        // The relay's cookies are for the app's own server.
        assertEquals(setOf("NEO_SES", "NEO_CHK", "APP_IMM_ID"), cookies.filter { "; domain=.api.drasavia.io;" in it }.map { it.substringBefore('=') }.toSet())
    }

    @Test
    fun anOutsidePageOpensWithoutTheSignInRelay() {
        // A guest gets no relay token, so the page opens only if no relay is asked for.
        val page = openPage(startMain(), "webview/https://www.example.com/event?relaySignin=true")
        awaitMain { shadowOf(page).lastLoadedUrl != null }
        assertEquals("https://www.example.com/event", shadowOf(page).lastLoadedUrl)
    }
}

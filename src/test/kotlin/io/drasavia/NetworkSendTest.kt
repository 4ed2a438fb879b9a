package io.drasavia

import android.os.Looper
import io.drasavia.core.isDebugMode
import io.drasavia.network.Api
import io.drasavia.network.base.NETWORK_EXCEPTION
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.stub.StubApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The app's own request path (Api.service and the send helpers) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlatformStartApplication::class)
class NetworkSendTest {
    private lateinit var server: StubApiServer

    @Before
    fun start() {
        server = StubApiServer.start(0)
        isDebugMode = true
        AppPreference.serverDomain = server.baseUrl()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun errorAnswerReachesTheCallersFailWithTheServersCode() {
        var failure: Pair<String, Int>? = null
        // No member yet: the profile needs one, so the server answers with an error result.
        Api.service.getMemberProfile().sendWithMessage(
            { fail("a profile without a member was answered") },
            { url, code, _ -> failure = url to code }
        )
        awaitMain { failure != null }
        assertEquals(401, failure!!.second)
        assertTrue(failure!!.first, failure!!.first.endsWith("member/profile"))
    }

    @Test
    fun unreachableServerReachesFailWithTheNetworkCode() {
        server.stop()
        var code: Int? = null
        Api.service.getConfig().sendWithMessage({ fail("no server, yet an answer") }, { _, resultCode, _ -> code = resultCode })
        awaitMain { code != null }
        assertEquals(NETWORK_EXCEPTION, code)
    }

    companion object {
        /** Runs the main looper until [done] holds, as the answers come back through it. */
        fun awaitMain(seconds: Long = 10, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "no answer within $seconds s" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }
    }
}

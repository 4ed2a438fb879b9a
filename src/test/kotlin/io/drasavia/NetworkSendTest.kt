package io.drasavia

import io.drasavia.network.Api
import io.drasavia.network.base.NETWORK_EXCEPTION
import io.drasavia.AppTest.Companion.awaitMain
import io.drasavia.network.sendWithMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The app's own request path (Api.service and the send helpers) against the stand-in server. */
class NetworkSendTest : AppTest() {
    @Test
    fun errorAnswerReachesTheCallersFailWithTheServersCode() {
        var failure: Pair<String, Int>? = null
        // No member yet: the profile needs one, so the server answers with an error result.
        Api.service.getMemberProfile().sendWithMessage(
            { fail("a profile without a member was answered") },
            { url, code, _ -> failure = url to code }
        )
        awaitMain { failure != null }
        // The code the server gives a profile request without a member.
        assertEquals(401, failure!!.second)
        // The URL is the failure message, so a wrong path shows up in the report.
        assertTrue(failure!!.first, failure!!.first.endsWith("member/profile"))
    }

    @Test
    fun unreachableServerReachesFailWithTheNetworkCode() {
        // Stopped before the request, so the call fails to connect and fail() gets
        // NETWORK_EXCEPTION rather than an HTTP code.
        server.stop()
        var code: Int? = null
        Api.service.getConfig().sendWithMessage({ fail("no server, yet an answer") }, { _, resultCode, _ -> code = resultCode })
        awaitMain { code != null }
        assertEquals(NETWORK_EXCEPTION, code)
    }
}

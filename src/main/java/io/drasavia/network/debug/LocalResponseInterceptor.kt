/*
 * Answers debug requests from bundled JSON in the fake assets folder instead of the network.
 * Requests to localhost, or every request while maintenance debug mode is on, are mapped to an
 * asset name built from the method, the path and the optional scenario prefix, then answered with
 * status 200. Other requests pass down the OkHttp chain unchanged. Setting scenario changes which
 * assets later requests read.
 */
package io.drasavia.network.debug

import android.annotation.SuppressLint
import android.content.Context
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import java.io.InputStream
import java.net.URLConnection
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

class LocalResponseInterceptor(ctx: Context) : Interceptor {
    private val context = ctx

    @SuppressLint("DiscouragedApi")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl()
        val requestPath = request.method + url.path
        // Maps the request to a bundled fake response under assets/fake
        val resourceId = if ((url.host == "localhost") || AppPreference.isDebugMaintenanceMode) {
            // The key is the method plus the path. For example, GET /ranking/list gives
            // "GET/ranking/list", and with scenario "a" it becomes "a_GET/ranking/list".
            val replacePath = (scenario?.let { "${it}_" } ?: "") + requestPath
            // Branches are tried top to bottom and the first match wins. Each test flattens
            // slashes to underscores and lowercases the key, so "get_ranking_list" hits
            // get_ranking.json. The scenario form "a_get_ranking_list" fails every prefix test.
            when {
                // Maintenance mode is checked first, so it answers every request on any host with
                // the same file.
                AppPreference.isDebugMaintenanceMode -> {
                    "maintenance.json"
                }

                replacePath.replace("/", "_").lowercase(Locale.ROOT).startsWith("get_ranking") ->
                    "get_ranking.json"

                replacePath.replace("/", "_").lowercase(Locale.ROOT).startsWith("post_chapter") ->
                    "post_chapter.json"

                replacePath.replace("/", "_").lowercase(Locale.ROOT).startsWith("get_comic_93_") ->
                    "get_chapter.json"

                replacePath.replace("/", "_").lowercase(Locale.ROOT).startsWith("get_comic_1_chapter_1") ->
                    "get_comic_1_chapter_1.json"
                
                replacePath.replace("/", "_").lowercase(Locale.ROOT).contains("read-with-ticket") ||
                replacePath.replace("/", "_").lowercase(Locale.ROOT).contains("read-for-free") ||
                replacePath.replace("/", "_").lowercase(Locale.ROOT).contains("unlock-all") ||
                replacePath.replace("/", "_").lowercase(Locale.ROOT).contains("unlock") ->
                    "post_unlock.json"

                replacePath.replace("/", "_").lowercase(Locale.ROOT).contains("read_finished") ->
                    "read_finished.json"

                replacePath.replace("/", "_").lowercase(Locale.ROOT) == "get_dailyrewards" ->
                    "daily_rewards.json"

                replacePath.replace("/", "_").lowercase(Locale.ROOT) == "get_dailymission" ->
                    "daily_mission.json"

                else -> {
                    replacePath
                        .replace("/", "_")
                        .lowercase(Locale.ROOT) + ".json"
                }
            }
        } else {
            return chain.proceed(request)
        }

        // Throws IOException when no asset has that name, which fails the call.
        val responseBody: InputStream = context.assets.open("fake/${resourceId}")
        trace("@@@@@@@@@@ LocalResponseInterceptor: fake/${resourceId}")
        // When no type is recognized from the stream, the result is null and falls back to
        // application/json.
        val contentType = URLConnection.guessContentTypeFromStream(responseBody) ?: "application/json"

        val buffer = Buffer().readFrom(responseBody)

        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("")
            .body(buffer.size.let { buffer.asResponseBody(contentType.toMediaTypeOrNull(), it) })
            .build()
    }

    /**
     * Joined to the request key with "_"; null adds no prefix.
     */
    var scenario: String? = null
}

/*
 * Declares one GET request that fetches limited coin items, putting the site id into the path and
 * every other argument into query parameters.
 */
package io.drasavia.appdriver

import io.drasavia.model.LimitCoinItems
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppDriverApi {
    /**
     * The site id forms the whole relative path, so the request URL is the base URL plus that id,
     * followed by the query string.
     */
    @GET("{site_id}")
    fun fetchLimitCoinItems(
        @Path("site_id") siteId: String,
        @Query("media_id") mediaId: String,
        @Query("identifier") identifier: String,
        @Query("appfrom") appFrom: String,
        @Query("ifa") ifa: String,
        @Query("w") width: Int,
        @Query("h") height: Int,
        @Query("install_date") installDate: String,
        @Query("charge_times") chargeTimes: Int,
        @Query("last_charge_date") lastChargeDate: Long,
        @Query("movie_view_times") movieViewTimes: Int,
        @Query("free_coin") freeCoin: Int,
        @Query("paid_coin") paidCoin: Int,
        @Query("digest") digest: String,
    ): Call<LimitCoinItems>
}

/*
 * Declares one GET call that takes its full URL per call and returns a string body.
 */
package io.drasavia.analysis

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface Service {
    @GET
    fun send(@Url path: String): Call<String>
}

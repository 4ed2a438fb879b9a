/*
 * Wraps an HttpRequest whose headers, method, URL, attributes and coroutine context are read from
 * origin on each access. Nothing is cached, so anything visible through origin is seen here as
 * well.
 */
package app.http

import app.client.HttpRequest
import io.ktor.client.call.c
import io.ktor.http.C
import io.ktor.http.m
import io.ktor.http.s
import io.ktor.util.e_2
import kotlin.coroutines.CoroutineContext

// Both variants forward every member to origin; the call is only required to be present.
class DelegatingRequest : HttpRequest {
    /**
     * Set to 0 by the DelegatingCall constructor and to 1 by the c constructor; neither
     * constructor stores the call argument.
     */
    @JvmField
    val mode: Int

    @JvmField
    val origin: HttpRequest

    constructor(call: c, origin: HttpRequest) {
        mode = 1
        this.origin = origin
    }

    /**
     * Both branches return the same value, so mode never changes the result.
     */
    override fun headers(): m = when (mode) {
        0 -> origin.headers()
        else -> origin.headers()
    }

    override fun method(): s = when (mode) {
        0 -> origin.method()
        else -> origin.method()
    }

    override val coroutineContext: CoroutineContext
        get() = when (mode) {
            0 -> origin.coroutineContext
            else -> origin.coroutineContext
        }

    override val url: C
        get() = when (mode) {
            0 -> origin.url
            else -> origin.url
        }

    override fun attributes(): e_2 = when (mode) {
        0 -> origin.attributes()
        else -> origin.attributes()
    }

    constructor(call: DelegatingCall, origin: HttpRequest) {
        mode = 0
        this.origin = origin
    }
}

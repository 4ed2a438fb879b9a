/*
 * Wraps a response so its call and content come from the given values, while every other member is
 * read from origin.
 */
package app.http

import app.time.Timestamp
import io.ktor.client.call.a_2
import io.ktor.client.statement.c
import io.ktor.http.m
import io.ktor.http.t
import io.ktor.http.u
import io.ktor.utils.io.b_2
import io.ktor.utils.io.e_2
import kotlin.coroutines.CoroutineContext

class CallResponse(
    @JvmField val call: DelegatingCall,
    @JvmField val content: b_2,
    @JvmField val origin: c
): c() {

    /**
     * Read from origin once, at construction, not on each access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    override fun a(): m = origin.a()

    override fun b(): a_2 = call

    override fun c(): e_2 = content

    override fun e(): Timestamp = origin.e()

    override fun f(): Timestamp = origin.f()

    override fun g(): u = origin.g()

    override fun i(): t = origin.i()
}

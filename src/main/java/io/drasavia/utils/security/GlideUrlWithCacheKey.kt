package io.drasavia.utils.security

import U4.b_2

import androidx.compose.runtime.internal.StabilityInferred

import y0.h_2

@StabilityInferred(parameters = 0)
class GlideUrlWithCacheKey(url: String, cacheKey: String?) :
    h_2(url) {
    private val url: String
    private val cacheKey: String
    override fun getCacheKey(): String {
        return cacheKey
    }

    override fun toString(): String {
        return url
    }

    init {
        this.url = b_2.j(url)
        b_2.i(url)
        this.cacheKey = b_2.j(cacheKey)
        b_2.i(cacheKey)
    }
}

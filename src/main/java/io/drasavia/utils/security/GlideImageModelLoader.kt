package io.drasavia.utils.security

import androidx.compose.runtime.internal.StabilityInferred

import java.io.InputStream

import r0.g_2

import y0.B_2
import y0.h_2
import y0.r
import y0.t
import y0.u

import z0.a_2

@StabilityInferred(parameters = 0)
class GlideImageModelLoader(opls: t?, lru: r?) : a_2<String>(opls, lru) {
    override fun getUrl(imageUrl: String, width: Int, height: Int, options: g_2): String {
        return imageUrl
    }

    override fun handles(imageUrl: String): Boolean {
        return true
    }

    @StabilityInferred(parameters = 0)
    class Factory : u {
        private val urlCache = r(150L)
        override fun build(multiFactory: B_2): t {
            return GlideImageModelLoader(multiFactory.c(h_2::class.java, InputStream::class.java), urlCache)
        }

        override fun teardown() {}
    }
}

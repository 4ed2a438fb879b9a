/*
 * An RxJava mapping that ignores its input string, connects to epubUrl and returns the reported
 * content length, or -1 when the server gives none.
 */
package jp.drasavia.ui.detail.store

import io.reactivex.functions.Function
import java.io.IOException
import java.net.URL

class FragmentLoadDataFunction(private val epubUrl: String) : Function<String, Int> {
    @Throws(IOException::class)
    override fun apply(s: String): Int {
        val url = URL(epubUrl)
        val conexion = url.openConnection()
        conexion.connect()
        return conexion.getContentLength()
    }
}

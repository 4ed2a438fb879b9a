/*
 * Forwards each PixelCopy result code, together with the stored flag and target, to m9.a.
 */
package app.dispatch2

import android.view.PixelCopy

import com.inmobi.media.m9

import kotlin.jvm.internal.Ref

class PixelCopyListener(val flag: Ref.BooleanRef, val target: m9) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(request: Int) {
        m9.a(flag, target, request)
    }
}

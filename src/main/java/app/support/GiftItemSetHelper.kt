/*
 * Implements many unrelated callback, cache, encoder and listener interfaces in one class, with
 * the kind field choosing behavior in createRequestManager and setRetrieverSource. Most interface
 * methods return fixed values or do nothing: getFromCache misses, putInCache discards the bitmap,
 * and the user-ID callbacks only trace. The paths with real work are encode, which writes an
 * animated GIF's raw bytes to a file, the two lazily created shared instances, and the retriever
 * setup, where kind must match the type of data passed in.
 */
package app.support

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.compose.ui.unit.Density
import app.bytes.ByteBufferFiles
import ad.actions.AppComponents
import app.dimens.AppDimens
import app.gif.GifImageDrawable
import app.lifecycle.LifecycleCallback
import app.lifecycle.LifecycleSource
import app.lifecycle.RequestTreeNode
import app.load.LoadOptions
import app.load.ResourceFileEncoder
import app.memory.CachedBitmap
import app.memory.SizedBitmapCache
import app.pager.OverScrollEffect
import app.pager.PagerScrollListener
import app.pager.PagerSelectListener
import app.render.RenderCallback
import app.resource.LoadedResource
import app.seek.SeekController
import app.snapshot.StateSnapshot
import app.transition.AppDriverReward
import coil.memory.MemoryCache
import com.bumptech.glide.load.EncodeStrategy
import com.tapjoy.TJSetUserIDListener
import io.drasavia.library.extensions.trace
import io.drasavia.utils.GlideRequests
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale

class GiftItemSetHelper(val kind: Int) : RetrieverInitializer, TJSetUserIDListener, ResourceFileEncoder, LifecycleSource,
    RequestTreeNode, SizedBitmapCache, RenderCallback,
    PagerScrollListener, PagerSelectListener, SeekController,
    coil.network.d {

    /**
     * With kind 28, createRequestManager returns GlideRequests and setRetrieverSource expects a
     * ParcelFileDescriptor.
     */
    constructor(timeProviderService: GiftItemSetHelper) : this(28) {
    }

    override fun createState(): StateSnapshot {
        error("not implemented")
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Reports the start to the callback synchronously, within this call.
     */
    override fun startAnimation(callback: LifecycleCallback) {
        callback.onStart()
    }

    override fun reset() {

    }

    override fun seekTo(f: Float): Boolean {
        error("not implemented")
    }

    override fun removeCallback(callback: LifecycleCallback) {

    }

    override fun canSeek(f: Float): Boolean {
        return false
    }

    override fun onBitmapReady(bitmap: Bitmap?, drawData: AppDriverReward?) {

    }
    override fun b(): Boolean {
        return true
    }

    override fun onFrameChanged(
        effect: OverScrollEffect?, oldFrame: Int, newframe: Float,
    ) {

    }
    override fun onSizeChanged(effect: OverScrollEffect?, width: Int, height: Int) {

    }

    override fun onResult(result: Any?) {

    }

    /**
     * Returns null for every key, so lookups here always miss.
     */
    override fun getFromCache(key: MemoryCache.Key): CachedBitmap? {
        return null
    }

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        val boolean = try {
            // data must be a LoadedResource wrapping a GifImageDrawable. Only IOException is
            // turned into false below, so a failed cast propagates to the caller.
            val gifDrawable = (data as LoadedResource<*>).get() as GifImageDrawable
            val buffer = gifDrawable.state.loader.decoder.buffer
            // The read-only duplicate shares the decoder's bytes but has its own position and
            // limit, so writing it out does not move the decoder buffer's position.
            val contents = buffer.asReadOnlyBuffer()
            ByteBufferFiles.writeToFile(contents, file)
            true
        } catch (e: IOException) {
            // The warning is logged only when the GifEncoder tag is loggable at WARN; false is
            // returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }


        return boolean
    }

    /**
     * SOURCE tells Glide to cache the original data, which matches encode writing the undecoded
     * GIF bytes.
     */
    override fun getEncodeStrategy(options: LoadOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun onSetUserIDSuccess() {
        trace("### Tapjoy.onSetUserIDSuccess")
    }

    override fun onSetUserIDFailure(error: String?) {
        trace("### Tapjoy.onSetUserIDFailure : $error")
    }

    override fun shutdown() {
    }

    override fun getEmptyKeys(): Set<MemoryCache.Key>? {
        return emptySet()
    }

    override fun putInCache(key: MemoryCache.Key, value: Bitmap, extras: Map<String, Any?>, size: Int) {

    }

    override fun getScale(): Float {
        return 1.0f
    }

    override fun onEvent(i: Int) {

    }

    override fun getDefaultFloat(): Float {
        return 0.0f
    }

    companion object {
        @JvmStatic
        fun isCoinOrTicket(item: String): Boolean {
            // This is an exact, case-sensitive match against the lowercase words. "coin" and
            // "ticket" return true, while "COIN" or " coin" return false.
            return if (
                ("COIN".lowercase(Locale.ROOT) == item) || ("TICKET".lowercase(Locale.ROOT) == item))
            true else false
        }
    }

    fun createRequestManager(
        glide: com.bumptech.glide.b_2,
        lifecycle: LifecycleSource,
        treeNode: RequestTreeNode,
        context: Context,
    ): com.bumptech.glide.j {
        // Kind 13 builds the base request manager class directly. Every other kind gets
        // GlideRequests, which the declared return type requires to be a subtype of it.
        return when (kind) {
            13->{
                com.bumptech.glide.j(glide, lifecycle, treeNode, context)
            }
            else -> GlideRequests(glide, lifecycle, treeNode, context)
        }

    }


    // Lazily creates the shared instance, checking again under the lock
    fun getDefaultInstance(): AppComponents {
        return AppComponents.instance ?: synchronized(this) {
            AppComponents.instance ?: AppComponents().also { AppComponents.instance = it }
        }
    }


    fun getDensityInstance(globalDensity:Density): AppDimens {
        // globalDensity is used only when no shared instance exists yet. Later calls return that
        // first instance whatever density they pass.
        return AppDimens.instance ?: synchronized(this) {
            AppDimens.instance ?: AppDimens(globalDensity).also { AppDimens.instance = it }
        }
    }

    fun setRetrieverSource(retriever: MediaMetadataRetriever?, data: Any?) {
        // The type of data must match kind: 1 takes an AssetFileDescriptor and reads only its
        // startOffset/length region, 2 takes a ByteBuffer wrapped in ByteBufferDataSource, and any
        // other kind takes a whole ParcelFileDescriptor. A mismatch throws ClassCastException, and
        // a null retriever throws NullPointerException at the !! operator.
        when (kind){
            1->{
                val invoke = data as AssetFileDescriptor
                retriever!!.setDataSource(invoke.fileDescriptor, invoke.startOffset, invoke.length)
            }
            2->{
                val buffer = data as ByteBuffer

                retriever!!.setDataSource(ByteBufferDataSource(buffer))
            }
            else->{
                val invoke = data as ParcelFileDescriptor

                retriever!!.setDataSource(invoke.fileDescriptor)
            }

        }

    }

}
